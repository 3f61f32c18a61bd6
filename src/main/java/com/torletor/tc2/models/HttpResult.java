package com.torletor.tc2.models;

/**
 * Answer of requests whose data nobody reads.
 */
public class HttpResult {
}
