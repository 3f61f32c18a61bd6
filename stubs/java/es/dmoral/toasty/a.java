/*
 * Stand-in for Toasty (not served by any registry) under its obfuscated class name: the same static
 * methods as Toasty, which some callers reach through this name.
 */
package es.dmoral.toasty;

public class a extends Toasty {
}
