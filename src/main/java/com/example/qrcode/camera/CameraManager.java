/*
 * Holds a context and lazily derives the on-screen scan rectangle from the display metrics, then
 * returns that same Rect on every later call.
 */
package com.example.qrcode.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Stand-in for the qrcode module's camera manager: the camera is a device, not part of this
 * source. It offers what ScannerView reads, the framing rect, here a centred square of 5/8 of the
 * screen's shorter side.
 */
public class CameraManager {

    private final Context context;
    private Rect framingRect;

    public CameraManager(Context context) {
        this.context = context;
    }

    public Rect getFramingRect() {
        // Computed only on the first call, so a later change of display size leaves it as it was.
        if (framingRect == null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            // For example, a 1080x1920 screen gives size 675, left 202 and top 622, so the rect is
            // (202, 622, 877, 1297).
            int size = Math.min(metrics.widthPixels, metrics.heightPixels) * 5 / 8;
            int left = (metrics.widthPixels - size) / 2;
            int top = (metrics.heightPixels - size) / 2;
            framingRect = new Rect(left, top, left + size, top + size);
        }
        return framingRect;
    }
}
