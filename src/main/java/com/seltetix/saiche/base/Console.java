/*
 * Groups four public static string constants for an app id, a key and two secrets, read without an
 * instance.
 */
package com.seltetix.saiche.base;

public class Console {
    public static final String APP_ID_API = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";
    public static final String APP_SECRET = "YOUR_APP_SECRET";
    public static final String APP_SECRET_API = "YOUR_APP_SECRET_API";
}
