package com.brasano.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

class CountDownTimerUtil$2 extends CountDownTimer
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
    public void onTick(long l)
    {
        long l1 = l / 1000L;
        l = l1 / 60L;
        long l2 = l / 60L;
        l %= 60L;
        l1 = l1 % 60L % 60L;
        String s;
        // Hours never wrap, so 100 hours or more print three digits.
        if (l2 > 9L)
        {
            s = (new StringBuilder()).append(l2).append(":").toString();
        } else
        {
            s = (new StringBuilder()).append("0").append(l2).append(":").toString();
        }
        if (l > 9L)
        {
            s = (new StringBuilder()).append(s).append(l).append(":").toString();
        } else
        {
            s = (new StringBuilder()).append(s).append("0").append(l).append(":").toString();
        }
        if (l1 > 9L)
        {
            s = (new StringBuilder()).append(s).append(l1).toString();
        } else
        {
            s = (new StringBuilder()).append(s).append("0").append(l1).toString();
        }
        textView.setText(s);
    }

    protected CountDownTimerUtil$2()
    {
        super(0L, 0L);
    }
}
