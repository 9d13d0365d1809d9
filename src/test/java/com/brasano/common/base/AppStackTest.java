/*
 * Checks that AppManager's activity stack follows the activity lifecycle under Robolectric. Each
 * activity built with setup() becomes the current one, a destroyed one drops out so the previous
 * one is current again, and finishAllActivities finishes every activity still held. The steps
 * share the AppManager singleton, so their order matters.
 */
package com.brasano.common.base;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** AppManager's stack follows the screens, so the current screen, sign-out and exit find them. */
@RunWith(RobolectricTestRunner.class)
public class AppStackTest {

    @Test
    public void stackFollowsTheScreensAndFinishesThemAll() {
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        assertSame(second.get(), AppManager.getInstance().currentActivity());

        second.get().finish();
        // Only after destroy() has run must the first activity be current again, so the stack
        // entry has to be dropped by the time the destroy callbacks finish.
        second.destroy();
        assertSame(first, AppManager.getInstance().currentActivity());

        Activity third = Robolectric.buildActivity(Activity.class).setup().get();
        AppManager.getInstance().finishAllActivities();
        assertTrue(first.isFinishing() && third.isFinishing());
    }
}
