/*
 * Countdown that writes the remaining time as plain hh:mm:ss into a TextView and 00:00:00 when it
 * finishes. The constructor passes zero durations, and textView must be set before the timer
 * ticks.
 */
package com.brasano.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

class PlainTimeCountDownTimer extends CountDownTimer
{
    TextView textView;

    public void onFinish()
    {
        textView.setText("00:00:00");
    }

    /**
     * Same hh:mm:ss split as a plain timer. For example, 59000 ms gives 00:00:59 and 3600000 ms
     * gives 01:00:00.
     */
    public void onTick(long millisUntilFinished)
    {
        // Division truncates, so 999 ms remaining shows 00:00:00 while the timer is still running.
        long seconds = millisUntilFinished / 1000L;
        long minutes = seconds / 60L;
        long hours = minutes / 60L;
        minutes %= 60L;
        seconds %= 60L;
        String text;
        // Values of 9 or less get a leading zero, for example 5 becomes 05.
        if (hours > 9L)
        {
            text = hours + ":";
        } else
        {
            text = "0" + hours + ":";
        }
        if (minutes > 9L)
        {
            text = text + minutes + ":";
        } else
        {
            text = text + "0" + minutes + ":";
        }
        if (seconds > 9L)
        {
            text = text + seconds;
        } else
        {
            text = text + "0" + seconds;
        }
        textView.setText(text);
    }

    protected PlainTimeCountDownTimer()
    {
        super(0L, 0L);
    }
}
