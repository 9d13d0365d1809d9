// Stand-in for the marquee view library's SimpleMF (com.gongwen.marqueen), not served: makes one
// single-line text view per item for a SimpleMarqueeView.
package com.gongwen.marqueen;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF<E> {

    private final Context context;
    private final List<E> data = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<E> data) {
        this.data.clear();
        this.data.addAll(data);
    }

    List<TextView> createViews() {
        List<TextView> views = new ArrayList<>();
        for (E item : data) {
            TextView view = new TextView(context);
            view.setText(String.valueOf(item));
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setGravity(Gravity.CENTER_VERTICAL);
            views.add(view);
        }
        return views;
    }
}
