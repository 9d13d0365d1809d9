// Stand-in for VasSonic's SonicRuntime (com.tencent.sonic.sdk), a page-preloading engine, not served:
// the app-side context the engine runs with.
package com.tencent.sonic.sdk;

import android.content.Context;

public abstract class SonicRuntime {

    protected final Context context;

    public SonicRuntime(Context context) {
        this.context = context;
    }
}
