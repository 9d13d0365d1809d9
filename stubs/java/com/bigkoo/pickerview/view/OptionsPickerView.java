// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view), not served. Shown
// over the activity's content: a dimmed backdrop (a tap on it cancels when outside-cancelable) and,
// at the bottom, a cancel / confirm bar over a wheel of the options. Dragging the wheel, or tapping
// a row, brings an option to the centre; confirm hands its index to the listener and closes.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView {

    private final Context context;
    private final FrameLayout root;
    private final Wheel wheel;

    public OptionsPickerView(OptionsPickerBuilder options) {
        context = options.context;
        float density = context.getResources().getDisplayMetrics().density;
        root = new FrameLayout(context);
        root.setBackgroundColor(0x60000000);
        root.setOnClickListener(v -> {
            if (options.outSideCancelable) {
                dismiss();
            }
        });

        LinearLayout panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        panel.setClickable(true);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barButton("取消", Gravity.LEFT | Gravity.CENTER_VERTICAL, density);
        TextView submit = barButton("确定", Gravity.RIGHT | Gravity.CENTER_VERTICAL, density);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(0, (int) (44 * density), 1f));
        wheel = new Wheel(context, options, density);
        panel.addView(bar);
        panel.addView(wheel);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            options.listener.onOptionsSelect(wheel.selected, 0, 0, v);
            dismiss();
        });
    }

    private TextView barButton(String text, int gravity, float density) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(0xFF057DFF);
        button.setGravity(gravity);
        button.setPadding((int) (16 * density), 0, (int) (16 * density), 0);
        return button;
    }

    public void setPicker(List<?> options) {
        wheel.items = new ArrayList<Object>(options);
        wheel.selected = 0;
        wheel.invalidate();
    }

    public boolean isShowing() {
        return root.getParent() != null;
    }

    public void show() {
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        content.addView(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void dismiss() {
        // The panel is removed at once with no exit animation, unlike the library, which animates
        // the picker out before removing it.
        if (isShowing()) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /**
     * Five rows: the selected option in the centre between two dividers, its neighbours above and
     * below (wrapping round when cyclic).
     */
    private static final class Wheel extends View {
        private static final int VISIBLE_ROWS = 5;
        private final OptionsPickerBuilder options;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final float rowHeight;
        private final int touchSlop;
        List<Object> items = new ArrayList<>();
        int selected;
        private float lastY;
        private float downY;
        private float dragged;

        Wheel(Context context, OptionsPickerBuilder options, float density) {
            super(context);
            this.options = options;
            paint.setTextSize(options.contentTextSize * density);
            paint.setTextAlign(Paint.Align.CENTER);
            rowHeight = options.contentTextSize * density * 2.2f;
            touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (rowHeight * VISIBLE_ROWS));
        }

        private int indexAt(int offset) {
            int index = selected + offset;
            if (options.cyclic && !items.isEmpty()) {
                return ((index % items.size()) + items.size()) % items.size();
            }
            return index;
        }

        private void move(int rows) {
            if (items.isEmpty()) {
                return;
            }
            int index = indexAt(rows);
            selected = Math.max(0, Math.min(items.size() - 1, index));
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float centerY = getHeight() / 2f;
            for (int offset = -VISIBLE_ROWS / 2; offset <= VISIBLE_ROWS / 2; offset++) {
                int index = indexAt(offset);
                if (index < 0 || index >= items.size()) {
                    continue;
                }
                paint.setColor(offset == 0 ? options.textColorCenter : 0xFFA8A8A8);
                float baseline = centerY + offset * rowHeight - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(String.valueOf(items.get(index)), getWidth() / 2f, baseline, paint);
            }
            paint.setColor(options.dividerColor);
            canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, paint);
            canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downY = lastY = event.getY();
                    dragged = 0;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                // The wheel steps by whole rows as the finger moves and stops when it lifts,
                // unlike the library's wheel, which scrolls smoothly and keeps going after a
                // fling.
                case MotionEvent.ACTION_MOVE:
                    // Dragging up by a row's height brings the next option to the centre.
                    dragged += lastY - event.getY();
                    lastY = event.getY();
                    int rows = (int) (dragged / rowHeight);
                    if (rows != 0) {
                        move(rows);
                        dragged -= rows * rowHeight;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (Math.abs(event.getY() - downY) < touchSlop) {
                        move(Math.round((event.getY() - getHeight() / 2f) / rowHeight));
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
    }
}
