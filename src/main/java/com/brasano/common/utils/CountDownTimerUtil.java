/*
 * Drives a resend-code countdown on a TextView. start() disables the view and shows the remaining
 * seconds on each tick, then re-enables it with a retry label when the timer finishes. The timer
 * lives in a static field that every instance shares.
 */
package com.brasano.common.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerUtil {
    // One SMS countdown runs at a time, so create().cancel() stops the one create().start() began.
    private static CountDownTimer timer;
    private CountDownTimerUtil(){

    }

    public void cancel(){
        if(null!=timer){
            timer.cancel();
            timer = null;
        }
    }

    public  static CountDownTimerUtil create(){
        return new CountDownTimerUtil();
    }

    public void start(TextView textView,long total){
        // total is in seconds, so 60 becomes 60000 ms with 1000 ms ticks; a new start overwrites
        // the field without cancelling an earlier timer.
        timer = new CountDownTimer(total * 1000, 1000) {
            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
            }
            @Override
            public void onTick(long l) {
                textView.setEnabled(false);
                // Integer division truncates, so 59400 ms remaining shows as 59.
                textView.setText(l/1000+"秒后重试");
            }
        };
        timer.start();
    }

    String formatText(int resId,String... args){
        // Fills the resource string's format specifiers with args in order.
        return String.format(Utils.getString(resId),args);
    }
}
