// Stand-in for VasSonic's SonicEngine (com.tencent.sonic.sdk), not served: the process-wide engine,
// created once; pages load through the plain WebView.
package com.tencent.sonic.sdk;

public class SonicEngine {

    private static SonicEngine instance;

    /**
     * True once the engine exists.
     */
    public static synchronized boolean isGetInstanceAllowed() {
        return instance != null;
    }

    public static synchronized SonicEngine createInstance(SonicRuntime runtime, SonicConfig config) {
        if (instance == null) {
            instance = new SonicEngine();
        }
        return instance;
    }
}
