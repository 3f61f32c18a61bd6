/*
 * Declares UserActionManagementApi, a class with no members.
 */
package com.torletor.tc2.net.api.user;

public class UserActionManagementApi {

}
