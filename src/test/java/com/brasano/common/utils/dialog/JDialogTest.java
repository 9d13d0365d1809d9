/*
 * Builds each JDialog type through JDialog.Builder on a fresh FragmentActivity, works its buttons
 * and fields, and records the callbacks in events. The tip dialog runs its OK and dismiss
 * listeners. Choose dialogs route cancel and confirm through the OnClickListener. The password
 * dialog reports digits either on confirm or by itself at six. The download dialog fetches a
 * served file and then opens an installer intent. Each test compares the whole events list at the
 * end, so the order in which callbacks fire is part of what is checked.
 */
package com.brasano.common.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brasano.common.R;
import com.zalsalix.ljl.StandIn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The dialog types the app uses: tip, choose, password and the update download. */
@RunWith(RobolectricTestRunner.class)
public class JDialogTest {

    private FragmentActivity activity;
    /**
     * JUnit 4 creates a new test instance for every test method, so each test starts with an empty
     * list.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * The confirm result string is dropped; only whether confirm or cancel fired is recorded.
     */
    private final JDialogLsitener.OnClickListener clicks = new JDialogLsitener.OnClickListener() {
        @Override
        public void onConfirm(String result) {
            events.add("confirm");
        }

        @Override
        public void onCancel() {
            events.add("cancel");
        }
    };

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * The latest dialog is the one shown most recently. Asserting it is still showing keeps a step
     * from reading a dialog an earlier step already closed.
     */
    private Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void tipAndChooseReportConfirmAndCancel() {
        new JDialog.Builder(activity).setTitle(R.string.tips).setMessage("done")
                .setOnOkClickListener(() -> events.add("ok"))
                .setOnDismissListener(() -> events.add("dismiss")).build().show();
        Dialog tip = shown();
        assertEquals("提示", ((TextView) tip.findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals("done", ((TextView) tip.findViewById(R.id.tv_dialog_content)).getText().toString());
        assertEquals(View.GONE, tip.findViewById(R.id.ll_dialog_cancel).getVisibility());
        tip.findViewById(R.id.btn_dialog_ok).performClick();
        // Queued main-thread work runs before the tip is checked as closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(tip.isShowing());

        new JDialog.Builder(activity, JDialogType.CHOOSE).setMessage("sign out?").setOnClickListener(clicks).build().show();
        Dialog choose = shown();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.ll_dialog_cancel).getVisibility());
        choose.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(choose.isShowing());

        new JDialog.Builder(activity, JDialogType.CHOOSE).setOnClickListener(clicks)
                .setOnOkClickListener(() -> events.add("ok")).build().show();
        shown().findViewById(R.id.btn_dialog_ok).performClick();
        // The order shows the tip's OK runs before its dismiss listener. On the last choose
        // dialog, where both are set, onConfirm fires before the OK listener.
        assertEquals(Arrays.asList("ok", "dismiss", "cancel", "confirm", "ok"), events);
    }

    @Test
    public void passwordIsReportedOnConfirmOrAfterSixDigits() {
        new JDialog.Builder(activity, JDialogType.PASSWORD).setTitle("pay password")
                .setPasswordCallback(events::add).build().show();
        Dialog dialog = shown();
        ((EditText) dialog.findViewById(R.id.et_dialog_pwd)).setText("2222");
        // After four digits, dot 4 is filled and dot 5 is still empty, so the dots follow the
        // length of the text.
        assertTrue(((ImageView) dialog.findViewById(R.id.et_dialog_pwd_4)).getDrawable() != null);
        assertTrue(((ImageView) dialog.findViewById(R.id.et_dialog_pwd_5)).getDrawable() == null);
        dialog.findViewById(R.id.btn_dialog_pwd_confirm).performClick();
        assertFalse(dialog.isShowing());

        // With false, the confirm button is hidden and the password is reported as soon as six
        // digits are typed.
        new JDialog.Builder(activity, JDialogType.PASSWORD).setPasswordCallback(events::add, false).build().show();
        Dialog auto = shown();
        assertEquals(View.GONE, auto.findViewById(R.id.btn_dialog_pwd_confirm).getVisibility());
        ((EditText) auto.findViewById(R.id.et_dialog_pwd)).setText("222222");
        // Typing the sixth digit alone reports the password and closes the dialog, with no click.
        assertFalse(auto.isShowing());

        new JDialog.Builder(activity, JDialogType.PASSWORD).setOnClickListener(clicks).setPasswordCallback(events::add).build().show();
        // The close button reports onCancel and no password.
        shown().findViewById(R.id.btn_dialog_close).performClick();
        // "2222" comes from the confirm click, "222222" from the automatic path, and "cancel" from
        // the close button.
        assertEquals(Arrays.asList("2222", "222222", "cancel"), events);
    }

    @Test
    public void downloadFetchesTheUpdateAndOpensTheInstaller() {
        // A 65536-byte file of zeros stored as ljl.apk.
        String url = StandIn.server().baseUrl() + StandIn.server().store("ljl.apk", new byte[64 * 1024]);
        new JDialog.Builder(activity, JDialogType.DOWNLOAD).setMessage("new version").setDownloadUrl(url)
                .setCancelable(false).build().show();
        Dialog dialog = shown();
        assertEquals("下载", ((TextView) dialog.findViewById(R.id.btn_dialog_ok)).getText().toString());
        dialog.findViewById(R.id.btn_dialog_ok).performClick();
        ProgressBar progress = dialog.findViewById(R.id.pb_dialog);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Once the download starts, the progress bar replaces the OK button row.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_dialog_ok).getVisibility());

        // A one-element array lets the lambda hand out the intent it found.
        Intent[] install = new Intent[1];
        StandIn.await(() -> (install[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The standard MIME type of an Android package, which marks this as an install request.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // Full progress is awaited only after the installer intent, so the test does not require
        // 100 to be reached before the installer opens.
        StandIn.await(() -> progress.getProgress() == 100);
    }
}
