/*
 * Reads the server base URL and the signing secret from system properties, falling back to
 * built-in defaults.
 */
package com.brasano.common.api;

/**
 * Where the app's server is and the secret its requests are signed with. Both are settings: the
 * system properties ljl.base_url and ljl.sign_secret override the defaults (the stand-in server in
 * stubs/ reads the same secret from here).
 */
public final class ApiSettings {

    /**
     * Read on every call, so a property set later applies from the next call on; a caller that
     * kept an earlier value keeps using it.
     */
    public static String baseUrl() {
        return System.getProperty("ljl.base_url", "http://api.example/");
    }

    public static String signSecret() {
        return System.getProperty("ljl.sign_secret", "ljl-sign-secret");
    }

    private ApiSettings() {
    }
}
