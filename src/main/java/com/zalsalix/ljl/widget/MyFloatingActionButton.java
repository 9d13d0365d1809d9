/*
 * Makes a layout draggable within its parent and snaps it to a side when released. Touch-down
 * records the raw pointer position and the parent's size. Each move shifts the view by the pointer
 * delta, clamped inside the parent. A release away from a side edge animates the view to the left
 * or right edge, by which half the pointer is in. Touches that don't end at an edge are consumed;
 * at an edge without dragging, the event goes to normal handling.
 */
package com.zalsalix.ljl.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

public class MyFloatingActionButton extends RelativeLayout {
    //    获取触摸点的坐标值
    private int lastRawX, lastRawY;
    private boolean isDrag;
    //父控件的宽高
    private int parentWidth;
    private int parentHeight;

    public MyFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public MyFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyFloatingActionButton(Context context) {
        super(context);
    }


    /**
     * 判断浮动按钮是否在边缘
     */
    private boolean isAtEdge() {
        return (!isDrag) && ((getX() == 0) || (getX() == parentWidth - getWidth()));
    }

    /**
     * 重写触屏事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                isDrag = false;
                // Stops the parent from taking over the gesture, for example a scrolling parent
                // intercepting the move events.
                getParent().requestDisallowInterceptTouchEvent(true);

                //刚开始触摸设置开始触点
                lastRawX = rawX;
                lastRawY = rawY;
                //获取该浮动按钮所在父控件的大小，便于判断浮动按钮是否出屏幕
                if (getParent() != null) {
                    ViewGroup viewGroup = (ViewGroup) getParent();
                    parentHeight = viewGroup.getHeight();
                    parentWidth = viewGroup.getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //判断浮动按钮是否完成布局
                if (parentHeight <= 0 || parentWidth == 0) {
                    isDrag = false;
                    break;
                }
                //标记为拖动状态
                isDrag = true;
                int dx = rawX - lastRawX;
                int dy = rawY - lastRawY;
                //根据坐标差计算两点间的距离
                int distance = (int) Math.sqrt(dx * dx + dy * dy);
                if (distance == 0) {
                    isDrag = false;
                    break;
                }
                float x = getX() + dx;
                float y = getY() + dy;
                //检测是否到达边缘 左上右下
                x = x < 0 ? 0 : x > parentWidth - getWidth() ? parentWidth - getWidth() : x;
                if (y < 50) {
                    y = 50;
                } else y = y + getHeight() > parentHeight ? parentHeight - getHeight() : y;
                setX(x);
                setY(y);
                lastRawX = rawX;
                lastRawY = rawY;
                break;
            case MotionEvent.ACTION_UP:
                if (!isAtEdge()) {
                    setPressed(false);
                    // The side is chosen by the raw pointer x against half the parent width; e.g.
                    // parent 1080, view 150 at x 900 moves right by 1080 - 150 - 900 = 30.
                    if (rawX >= parentWidth / 2) {
                        //靠右吸附
                        animate().setInterpolator(new DecelerateInterpolator())
                                .setDuration(500)
                                .xBy(parentWidth - getWidth() - getX())
                                .start();
                    } else {
                        //靠左吸附
                        ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0);
                        oa.setInterpolator(new DecelerateInterpolator());
                        oa.setDuration(500);
                        oa.start();
                    }
                }
                break;
        }
        return !isAtEdge() || super.onTouchEvent(event);
    }
}
