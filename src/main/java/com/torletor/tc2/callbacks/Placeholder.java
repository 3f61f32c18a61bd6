/*
 * An empty class with no fields and no methods.
 */
package com.torletor.tc2.callbacks;

public class Placeholder {
}
