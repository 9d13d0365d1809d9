package com.brasano.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

class CountDownTimerUtil$3 extends CountDownTimer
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
    public void onTick(long l)
    {
        long l1 = l / 1000L;
        l = l1 / 60L;
        long l2 = l / 60L;
        l %= 60L;
        l1 = l1 % 60L % 60L;
        String s;
        // Values of 9 or less get a leading zero, for example 5 becomes 05.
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

    protected CountDownTimerUtil$3()
    {
        super(0L, 0L);
    }
}
