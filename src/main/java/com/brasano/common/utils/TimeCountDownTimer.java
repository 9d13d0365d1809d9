/*
 * Countdown that renders the remaining time as hh:mm:ss in a TextView on each tick and 00:00:00 at
 * the end. textView is package-private and must be set before the timer runs, since the
 * constructor passes zero durations.
 */
package com.brasano.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

class TimeCountDownTimer extends CountDownTimer
{
    TextView textView;

    public void onFinish()
    {
        textView.setText("00:00:00");
    }

    /**
     * Splits the remaining time into hh:mm:ss, with each part padded to two digits. For example,
     * 3725000 ms gives 01:02:05.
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
        // Hours never wrap, so 100 hours or more print three digits.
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

    protected TimeCountDownTimer()
    {
        super(0L, 0L);
    }
}
