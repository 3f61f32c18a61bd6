/*
 * Declares no fields or methods and only implements Serializable.
 */
package com.torletor.tc2.models;

import java.io.Serializable;

public class PriceUnite implements Serializable {
}
