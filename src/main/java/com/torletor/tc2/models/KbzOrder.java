package com.torletor.tc2.models;

/**
 * Answer of a KBZ order.
 */
public class KbzOrder {
}
