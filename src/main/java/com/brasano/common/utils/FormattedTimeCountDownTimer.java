/*
 * Countdown that shows the remaining time as hh:mm:ss inside a resource format string, rendered as
 * HTML into a TextView. The constructor passes zero durations, and util, textView and resId must
 * all be set before the timer ticks.
 */
package com.brasano.common.utils;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

class FormattedTimeCountDownTimer extends CountDownTimer
{
    /**
     * formatText is package-private and is reached through this instance.
     */
    CountDownTimerUtil util;
    TextView textView;
    int resId;

    /**
     * At the end, resId's text is filled with 00:00:00 and rendered as HTML.
     */
    public void onFinish()
    {
        textView.setText(Html.fromHtml(util.formatText(resId, "00:00:00")));
    }

    /**
     * The time is built as hh:mm:ss, inserted into resId's format string and rendered as HTML. For
     * example, 61000 ms gives 00:01:01.
     */
    public void onTick(long millisUntilFinished)
    {
        // Integer division truncates, so 61999 ms still shows 00:01:01 until a tick drops below
        // 61000.
        long seconds = millisUntilFinished / 1000L;
        long minutes = seconds / 60L;
        long hours = minutes / 60L;
        minutes %= 60L;
        seconds %= 60L;
        String text;
        // Hours above 9 are printed without padding and never wrap: 36000000 ms gives 10 hours and
        // 360000000 ms gives 100.
        if (hours > 9L)
        {
            text = String.valueOf(hours);
        } else
        {
            text = "0" + hours;
        }
        if (minutes > 9L)
        {
            text = StringUtils.concat(text, ":", String.valueOf(minutes), ":");
        } else
        {
            text = StringUtils.concat(text, ":", "0" + minutes, ":");
        }
        if (seconds > 9L)
        {
            text = StringUtils.concat(text, String.valueOf(seconds));
        } else
        {
            text = StringUtils.concat(text, "0" + seconds);
        }
        textView.setText(Html.fromHtml(util.formatText(resId, text)));
    }

    protected FormattedTimeCountDownTimer()
    {
        super(0L, 0L);
    }
}
