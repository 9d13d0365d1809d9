/*
 * Wraps an AlertDialog around a caller's view. The constructor creates the dialog with the
 * picDialog style and immediately shows it centered, with a transparent background, at 80% of the
 * screen width and with the keyboard requested visible. show() shows it again, and dismiss()
 * cancels it and drops the reference, after which show() does nothing. Dismiss events are
 * forwarded to dismissListener when that field is set.
 */
package com.brasano.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.brasano.common.R;

public class DialogUtil {
    private Context context;
    private Window window;
    private AlertDialog dialog;
    private OnDialogDismissListener dismissListener;

    public DialogUtil(Context context, View view) {
        this.context = context;
        dialog = new AlertDialog.Builder(context,R.style.picDialog).create();
        try {
            // Any failure during setup is printed and swallowed, so construction never throws even
            // if the dialog ends up only partly configured.
            showDialog(view,Gravity.CENTER);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void showDialog(View view, int gravity) throws Throwable {
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // The dialog is shown before setContentView because AlertDialog installs its own layout on
        // first show; setting the content afterwards replaces that layout with the caller's view.
        dialog.show();

        // A view can have only one parent, so a view still attached elsewhere is detached first;
        // otherwise setContentView would throw IllegalStateException.
        if (view.getParent() != null) {
            ((ViewGroup)view.getParent()).removeView(view);
        }
        dialog.setContentView(view);

        window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(gravity);

        //修改Dialog宽度为屏幕的80%
        WindowManager.LayoutParams p = window.getAttributes();
        // Multiplying before dividing keeps integer precision; a 1080 px wide screen gives 864 px.
        p.width = ScreenUtils.getScreenWidth(context)*80/100;
        window.setAttributes(p);

        // Clearing these flags lets inputs inside the dialog take focus and receive the soft
        // keyboard, which SOFT_INPUT_STATE_VISIBLE then asks to open.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        dialog.setOnDismissListener(di -> {
            if (dismissListener != null) {
                dismissListener.onDismiss(di);
            }
        });
    }

    public void show() {
        try {
            if(null != dialog) dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        // Requires that dismiss() has not been called, because dismiss() sets dialog to null.
        if (dialog.isShowing()) {
            return true;
        }
        return false;
    }

    public void dismiss() {
        if (dialog != null) {
            // cancel() also dismisses, so the dismiss listener installed in showDialog still
            // fires.
            dialog.cancel();
            dialog = null;
        }
    }

    public interface OnDialogDismissListener{
        void onDismiss(DialogInterface dialog);
    }

    public interface OnDiaogClickLsitener{
    }
}
