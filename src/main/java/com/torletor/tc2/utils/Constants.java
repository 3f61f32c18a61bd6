package com.torletor.tc2.utils;

/**
 * Authority of the app's FileProvider (declared in the manifest).
 */
public class Constants {
    public static final String FILE_PROVIDER_AUTHORITY = "com.torletor.app.ht";
}
