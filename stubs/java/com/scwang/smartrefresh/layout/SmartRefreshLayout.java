// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), not served.
// A ViewGroup hosting its content (its first child) under a refresh header: pulling the content
// down past the header's height, or autoRefresh(), shows the header and calls the refresh
// listener; finishRefresh(delay) puts the content back after the delay.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private RefreshHeader header;
    private View content;
    private int[] primaryColors;
    private OnRefreshListener refreshListener;
    private boolean refreshing;
    private float downY;
    private float pulled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child is always taken as the content here, while the library also accepts a
        // header or footer declared among the layout's children.
        content = getChildCount() > 0 ? getChildAt(0) : null;
        header = headerCreator != null ? headerCreator.createRefreshHeader(getContext(), this)
                : new ClassicsHeader(getContext());
        if (primaryColors != null) {
            header.setPrimaryColors(primaryColors);
        }
        addView(header.getView(), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        primaryColors = colors;
        if (header != null) {
            header.setPrimaryColors(colors);
        }
    }

    /**
     * Starts a refresh as if pulled: the header shows and the listener is called from the main
     * queue. Returns false while a refresh is still running.
     */
    public boolean autoRefresh() {
        if (refreshing) {
            return false;
        }
        refreshing = true;
        header.onRefreshing();
        // The header jumps straight to its full height, unlike the library, which animates the
        // pull before refreshing.
        moveSpinner(header.getView().getMeasuredHeight());
        handler.post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public void finishRefresh(int delayed) {
        handler.postDelayed(() -> {
            refreshing = false;
            // The content snaps back at once, unlike the library, which animates the header
            // closed.
            moveSpinner(0);
        }, delayed);
    }

    private void moveSpinner(float offset) {
        pulled = offset;
        if (content != null) {
            content.setTranslationY(offset);
        }
        header.getView().setTranslationY(offset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(header.getView(), widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (content != null) {
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        View headerView = header.getView();
        headerView.layout(0, -headerView.getMeasuredHeight(), r - l, 0);
        moveSpinner(refreshing ? headerView.getMeasuredHeight() : pulled);
    }

    /**
     * Takes over a downward drag once the content can scroll up no further.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return !refreshing && event.getY() - downY > touchSlop
                    && content != null && !content.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int headerHeight = header.getView().getMeasuredHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (!refreshing) {
                    // The content follows the finger at half its distance.
                    moveSpinner(Math.max(0, (event.getY() - downY) / 2));
                    header.onPulling(pulled >= headerHeight);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && pulled >= headerHeight) {
                        autoRefresh();
                    } else {
                        moveSpinner(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
