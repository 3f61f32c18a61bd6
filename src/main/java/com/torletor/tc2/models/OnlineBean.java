/*
 * Declares an empty class with no fields or methods.
 */
package com.torletor.tc2.models;

public class OnlineBean {
}
