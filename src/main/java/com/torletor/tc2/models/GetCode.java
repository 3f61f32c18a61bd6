package com.torletor.tc2.models;

/**
 * Answer of the bind-phone code request.
 */
public class GetCode {
}
