/*
 * Stand-in for update-app's UpdateCallback (not served by any registry) under its obfuscated name:
 * b = noNewApp(message), called when the update answer offers no new version or cannot be had.
 */
package com.vector.update_app;

public class c_2 {
    public void b(String error) {
    }
}
