package com.brasano.common.utils;

import android.os.CountDownTimer;
import android.text.Html;
import android.widget.TextView;

class CountDownTimerUtil$4 extends CountDownTimer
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
        textView.setText(Html.fromHtml(util.formatText(resId, new String[] {
            "00:00:00"
        })));
    }

    /**
     * The time is built as hh:mm:ss, inserted into resId's format string and rendered as HTML. For
     * example, 61000 ms gives 00:01:01.
     */
    public void onTick(long l)
    {
        long l1 = l / 1000L;
        l = l1 / 60L;
        long l2 = l / 60L;
        l %= 60L;
        l1 = l1 % 60L % 60L;
        String s;
        if (l2 > 9L)
        {
            s = String.valueOf(l2);
        } else
        {
            s = (new StringBuilder()).append("0").append(l2).toString();
        }
        if (l > 9L)
        {
            s = StringUtils.concat(new String[] {
                s, ":", String.valueOf(l), ":"
            });
        } else
        {
            s = StringUtils.concat(new String[] {
                s, ":", (new StringBuilder()).append("0").append(l).toString(), ":"
            });
        }
        if (l1 > 9L)
        {
            s = StringUtils.concat(new String[] {
                s, String.valueOf(l1)
            });
        } else
        {
            s = StringUtils.concat(new String[] {
                s, (new StringBuilder()).append("0").append(l1).toString()
            });
        }
        textView.setText(Html.fromHtml(util.formatText(resId, new String[] {
            s
        })));
    }

    protected CountDownTimerUtil$4()
    {
        super(0L, 0L);
    }
}
