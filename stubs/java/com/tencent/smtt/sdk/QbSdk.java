// Stand-in for Tencent X5's QbSdk (com.tencent.smtt.sdk), a browser engine, not served. There is no X5
// core here: initialisation reports at once that the system WebView is in use.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {

    public static void initX5Environment(Context context, PreInitCallback callback) {
        if (callback != null) {
            // Both callbacks run at once on the caller's thread, while the real SDK reports them
            // asynchronously.
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5Core);
    }
}
