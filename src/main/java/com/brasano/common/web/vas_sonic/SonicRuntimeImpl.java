/*
 * Subclass of the Sonic SDK's runtime that only passes the context up to its base class.
 */
package com.brasano.common.web.vas_sonic;

import android.content.Context;

import com.tencent.sonic.sdk.SonicRuntime;

/**
 * The app's runtime for the Sonic engine (InitializeService creates the engine with it).
 */
public class SonicRuntimeImpl extends SonicRuntime {

    public SonicRuntimeImpl(Context context) {
        super(context);
    }
}
