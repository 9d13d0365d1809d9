package com.brasano.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brasano.common.R;
import com.brasano.common.base.AppManager;
import com.brasano.common.utils.SPUtils;
import com.brasano.common.utils.dialog.JDialog;

public class TokenFailureReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The dialog cannot be closed by back or an outside tap, so OK is the only way out, and OK
        // always logs the user out.
        // The dialog belongs to the screen on top, which registered this receiver while resumed
        // (JDialog needs an Activity; the context handed to a receiver need not be one).
        new JDialog.Builder(AppManager.getInstance().currentActivity())
                .setTitle(R.string.warning)
                .setMessage(R.string.token_invalidation_warning)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setOnOkClickListener(() -> {
                    SPUtils.put("token", "");
                    SPUtils.put("password", "");
                    // The stored token and password are blanked before the activities close and
                    // the login screen opens.
                    AppManager.getInstance().finishAllActivities();
                    Intent loginIntent = new Intent("com.zalsalix.ljl.login");
                    // NEW_TASK is needed because this context may not be an Activity.
                    loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(loginIntent);
                })
                .build()
                .show();
    }
}
