/*
 * Restores the activity window to full opacity when a popup closes, then forwards the dismissal to
 * the PopWindowUtil's own listener if one is set. The context must be an Activity because it is
 * cast without a check.
 */
package com.zalsalix.ljl.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopWindowDismissListener implements PopupWindow.OnDismissListener {
    PopWindowUtil popWindowUtil;
    Context context;

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = 1f;
        ((Activity)context).getWindow().setAttributes(lp);
        if (popWindowUtil.dismissListener != null) {
            popWindowUtil.dismissListener.onDismiss();
        }
    }

}
