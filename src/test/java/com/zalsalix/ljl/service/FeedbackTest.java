/*
 * Drives the feedback flow end to end on Robolectric: the form refuses a missing title, content or
 * picture, a picked photo is uploaded and submitted, and the record list and detail show what was
 * sent. Screens are opened through their own start methods, and each next screen is built from the
 * intent the previous one fired, using ServiceMenuTest.next. The tests, not the screens, also call
 * the app's HTTP layer through Model, to seed records and to upload a picture. Each test signs in
 * a user with its own number, so records from one test do not show in another's list.
 */
package com.zalsalix.ljl.service;

import static com.zalsalix.ljl.StandIn.click;
import static com.zalsalix.ljl.service.ServiceMenuTest.next;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.api.ParamsManager;
import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.base.ImageActivity;
import com.brasano.common.base.Model;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.activity.service.FeedbackActivity;
import com.zalsalix.ljl.ui.activity.service.FeedbackDetailActivity;
import com.zalsalix.ljl.ui.activity.service.FeedbackRecordActivity;
import com.zalsalix.ljl.ui.adapter.FeedbackRecordAdapter;
import com.zalsalix.ljl.ui.bean.UploadImageBean;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Service;
import stub.server.StubServer;

/** Feedback: the form with its photo, the records and a record's detail with the reply. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /**
     * A bare host activity calls FeedbackActivity.start, so the form gets exactly the intent the
     * app builds for it.
     */
    private static FeedbackActivity openForm() {
        Activity menu = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackActivity.start(menu);
        return next(menu, FeedbackActivity.class);
    }

    /**
     * Checks the three required inputs in order; no dialog may appear, because no request is sent.
     */
    @Test
    public void anEmptyTitleContentOrPictureIsToldAndNothingIsSent() {
        StandIn.user("13800007201");
        FeedbackActivity form = openForm();
        // The tips are indexed by loop step, and each step fills one more field than the one
        // before it.
        int[] tips = {R.string.feedback_title_hint, R.string.feedback_content_hint, R.string.feedback_picture_tip};
        for (int i = 0; i < tips.length; i++) {
            // Step 0 leaves everything empty and expects the title hint. Step 1 fills the title
            // and expects the content hint. Step 2 adds the content and expects the picture tip,
            // because no photo is picked.
            if (i == 1) {
                ((EditText) form.findViewById(R.id.et_feedback_title)).setText("Login");
            } else if (i == 2) {
                ((EditText) form.findViewById(R.id.et_feedback_content)).setText("Cannot log in");
            }
            click(form.findViewById(R.id.btn_feedback_confirm));
            // Awaits a condition that already holds, so the wait returns at once before the toast
            // is read.
            StandIn.await(() -> true);
            assertEquals(form.getString(tips[i]), ShadowToast.getTextOfLatestToast());
            // A request would show a dialog, the loading one or a result, so no dialog at all
            // means nothing was sent.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    /**
     * Covers the whole happy path: pick, upload, submit, result dialog, record list, detail, and a
     * byte-for-byte check of the stored image.
     */
    @Test
    public void aPickedPhotoIsUploadedAndSubmittedWithTheTextsThenTheRecordsOpen() throws Exception {
        StandIn.user("13800007202");
        // Picking a photo needs storage and camera permission, so both are granted up front and no
        // permission prompt blocks the pick.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // An earlier test's screen that picked a photo was never destroyed, so its picker is still held.
        com.brasano.common.utils.GetPhotoUtil.release();
        FeedbackActivity form = openForm();
        ImageView preview = form.findViewById(R.id.iv_feedback_add_image);
        // The drawable shown before the pick is kept, so the wait below can tell when the picked
        // photo replaces it.
        Drawable placeholder = preview.getDrawable();
        click(preview);
        StandIn.await(() -> preview.getDrawable() != placeholder);
        // Takes the first file whose name starts with "crop" in the cache's gallery folder; its
        // bytes are compared with the served image at the end.
        File picked = new File(form.getCacheDir(), "gallery").listFiles((dir, name) -> name.startsWith("crop"))[0];
        ((EditText) form.findViewById(R.id.et_feedback_title)).setText("Payment");
        ((EditText) form.findViewById(R.id.et_feedback_content)).setText("The voucher did not show");
        click(form.findViewById(R.id.btn_feedback_confirm));
        // resultDialog skips the loading dialog, so this waits for the submit's answer and not for
        // the request to start.
        StandIn.await(() -> resultDialog() != null);

        Dialog result = resultDialog();
        TextView message = result.findViewById(com.brasano.common.R.id.tv_dialog_content);
        // Only a non-empty message is required, so any success text from the server passes.
        assertTrue(message.getText().length() > 0);
        click(result.findViewById(com.brasano.common.R.id.btn_dialog_ok));
        // OK on the result dialog both finishes the form and starts the record list, which the
        // next line builds.
        assertTrue(form.isFinishing());
        FeedbackRecordActivity records = next(form, FeedbackRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_feedback_record);
        // The list loads through a request, so the test waits for an adapter and for row 0 to be
        // laid out before reading it.
        StandIn.await(() -> list.getAdapter() != null && StandIn.hasRow(list, 0));
        assertEquals("Payment", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.tv_item_feedback_record_value)).getText().toString());

        // The picture submitted is the one uploaded: the detail shows the picked photo's bytes.
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // Tapping a record row starts the detail screen, which loads its content by request, hence
        // the wait on the content text.
        FeedbackDetailActivity detail = next(records, FeedbackDetailActivity.class);
        TextView content = detail.findViewById(R.id.tv_feedback_detail_content);
        StandIn.await(() -> content.getText().length() > 0);
        assertEquals("The voucher did not show", content.getText().toString());
        click(detail.findViewById(R.id.iv_feedback_detail_img));
        // Tapping the detail image fires an intent to ImageActivity whose "img" extra holds the
        // image URL.
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        // Downloads that URL and compares it with the cropped file, which shows that the stored
        // picture is the uploaded one.
        try (InputStream in = new URL(viewer.getStringExtra("img")).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), readAll(in));
        }
    }

    /**
     * Seeds 11 records so the list needs two pages, refreshes after a 12th, then checks the detail
     * before and after the server gets a reply.
     */
    @Test
    public void recordsPageAndRefreshAndADetailShowsTheReplyOnceThereIsOne() throws Exception {
        StubServer server = StandIn.server();
        StandIn.user("13800007203");
        // One upload serves every submission, because only the returned path is sent with each
        // record.
        String picture = upload();
        for (int i = 1; i <= 11; i++) {
            submit("Question " + i, picture);
        }
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackRecordActivity.start(form);
        FeedbackRecordActivity records = next(form, FeedbackRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_feedback_record);
        StandIn.await(() -> list.getAdapter() != null);
        FeedbackRecordAdapter adapter = (FeedbackRecordAdapter) list.getAdapter();
        // The first page holds 10 records, so the 11th only arrives once the end of the list is
        // reached.
        assertEquals(10, adapter.getData().size());
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Scrolling to the last row asks for page 2, which appends the one remaining record: 10 +
        // 1 = 11.
        StandIn.await(() -> adapter.getData().size() == 11);

        submit("Question 12", picture);
        ((SmartRefreshLayout) records.findViewById(R.id.refresh)).autoRefresh();
        // Records come newest first, so after the refresh "Question 12" must be at index 0.
        StandIn.await(() -> "Question 12".equals(adapter.getData().get(0).getProblem()));

        list.scrollToPosition(0);
        StandIn.await(() -> StandIn.hasRow(list, 0));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // The intent is taken by hand, not through next, because it is reused below to open a
        // second detail after the reply.
        Intent open = shadowOf(records).getNextStartedActivity();
        FeedbackDetailActivity before = Robolectric.buildActivity(FeedbackDetailActivity.class, open).setup().get();
        TextView title = before.findViewById(R.id.tv_feedback_detail_title);
        StandIn.await(() -> title.getText().length() > 0);
        assertEquals(before.getString(R.string.feedback_title, "Question 12"), title.getText().toString());
        // With no reply yet, the reply view stays empty.
        assertEquals("", ((TextView) before.findViewById(R.id.tv_feedback_detail_reply)).getText().toString());

        // Adds a reply on the server for the record id that the intent carries; true means the
        // server found that record.
        assertTrue(Service.reply(server, open.getStringExtra("id"), "Support", "Fixed in the next release"));
        // A fresh detail screen from the same intent loads again and so sees the reply.
        FeedbackDetailActivity after = Robolectric.buildActivity(FeedbackDetailActivity.class, open).setup().get();
        TextView reply = after.findViewById(R.id.tv_feedback_detail_reply);
        StandIn.await(() -> reply.getText().length() > 0);
        assertEquals("Fixed in the next release", reply.getText().toString());
        // The reply time must have the shape of a four-digit year, month and day, then hours,
        // minutes and seconds.
        assertTrue(((TextView) after.findViewById(R.id.tv_feedback_detail_reply_time)).getText().toString()
                .matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }

    /** The shown JDialog (the loading dialog has no OK button). */
    private static Dialog resultDialog() {
        // Walks every dialog shown so far and returns the first one still showing that has an OK
        // button. It returns null while only the loading dialog is up.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(com.brasano.common.R.id.btn_dialog_ok) != null) {
                return dialog;
            }
        }
        return null;
    }

    /** Uploads a picture through the app's HTTP layer; returns the path to submit. */
    private static String upload() throws Exception {
        // The temp file goes in the app's cache folder, with a "feedback" prefix and a ".png"
        // suffix.
        File file = File.createTempFile("feedback", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        // Only a few bytes are written; the upload stores what it is given, and the tests only use
        // the path it returns.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        AtomicReference<UploadImageBean> uploaded = new AtomicReference<>();
        // The upload goes through Model with the app's own request params, so it reaches the
        // server the way the form's upload would.
        new Model().upload("api/uploadimg.html", file, "file", "image/jpg", ParamsManager.createParams(true),
                new StringCallback<ResponseBean<UploadImageBean>>() {
                    @Override
                    public void onSuccess(ResponseBean<UploadImageBean> reply) {
                        uploaded.set(reply.getData());
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        // Any failed upload ends the test with the server's message.
                        throw new AssertionError(msg);
                    }
                });
        StandIn.await(() -> uploaded.get() != null);
        // getSrc is the path the submit requests expect as their picture.
        return uploaded.get().getSrc();
    }

    /** Submits a feedback through the app's HTTP layer. */
    private static void submit(String title, String picture) {
        AtomicReference<String> done = new AtomicReference<>();
        // RequestManager builds the same params the form sends; every seeded record gets the
        // content "Details".
        new Model().post("article/feedback.html", RequestManager.getInstance().buildFeedbackParams(title, "Details", picture),
                new StringCallback<ResponseBean>() {
                    @Override
                    public void onSuccess(ResponseBean reply) {
                        // The reply's message is stored, and the wait below ends once it is not
                        // null.
                        done.set(reply.getMessage());
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        throw new AssertionError(msg);
                    }
                });
        StandIn.await(() -> done.get() != null);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Copies 8192 bytes at a time until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
