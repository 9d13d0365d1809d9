package com.zalsalix.ljl.mine;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

/**
 * Clicks as a user does: one tap, then the main looper runs what it queued (ButterKnife takes
 * clicks again only once its queued re-enable has run).
 */
final class Clicks {

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Clicks() {
    }
}
