/*
 * Stand-in for update-app's UpdateCallback (not served by any registry): noNewApp(message), called
 * when the update answer offers no new version or cannot be had.
 */
package com.vector.update_app;

public class UpdateCallback {
    public void noNewApp(String error) {
    }
}
