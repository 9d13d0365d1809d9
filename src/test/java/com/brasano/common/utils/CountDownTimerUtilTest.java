/*
 * Runs CountDownTimerUtil against a Button on Robolectric's main looper, moving the clock forward
 * by hand. While counting, the button is disabled and shows the remaining seconds. When time runs
 * out it is enabled again with the retry text. A cancel made through a fresh create() call must
 * stop the countdown begun by the earlier call, freezing the button as it was.
 */
package com.brasano.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The SMS code button's countdown, as the code screens start it and cancel it when they close. */
@RunWith(RobolectricTestRunner.class)
public class CountDownTimerUtilTest {

    @Test
    public void countdownEndsAndReenablesTheButtonUnlessCancelled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Button button = new Button(activity);
        CountDownTimerUtil.create().start(button, 3L);
        // idle() runs queued work without moving the clock, so the first display must show all 3
        // seconds.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(button.isEnabled());
        assertEquals("3秒后重试", button.getText().toString());
        // Three seconds of looper time reach the end of the 3-second countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());

        CountDownTimerUtil.create().start(button, 60L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CountDownTimerUtil.create().cancel();
        // The text at the moment of cancelling is kept, so any later tick would show up as a
        // change.
        String shown = button.getText().toString();
        // 61 seconds is past the whole 60-second countdown, so a countdown still running would
        // have finished and enabled the button again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertFalse(button.isEnabled());
        assertEquals(shown, button.getText().toString());
    }
}
