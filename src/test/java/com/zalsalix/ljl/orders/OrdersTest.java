package com.zalsalix.ljl.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalsalix.ljl.StandIn.click;
import static com.zalsalix.ljl.StandIn.dialogText;
import static com.zalsalix.ljl.StandIn.idle;
import static com.zalsalix.ljl.StandIn.row;
import static com.zalsalix.ljl.StandIn.text;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.LiveDataBus;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.activity.mine.OrderDetailActivity;
import com.zalsalix.ljl.ui.activity.mine.OrderRecordActivity;
import com.zalsalix.ljl.ui.activity.mine.ReservationRecordActivity;
import com.zalsalix.ljl.ui.adapter.AdoptionRecordAdapter;
import com.zalsalix.ljl.ui.adapter.MyViewPageAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Db;
import stub.server.Market;
import stub.server.StubServer;

/**
 * Issue 10: order records (adoptions and transfers), the order detail with its voucher, payment,
 * receipt and appeal, replies to appeals, and the reservation records, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Holds only screens built by next(); the plain host activities made in open() are not tracked
     * here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Destroying the record screens stops their rows' countdown timers.
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void buyerPaysAnAdoptionWithAVoucherAndTheRecordsReload() {
        Db.User me = StandIn.user("13800010001");
        // A status "1" order has no paidAt or voucher, so it lands on the first tab still awaiting
        // payment.
        Db.Order order = order("adoption", me, null, "1", now());
        OrderRecordActivity records = open(host -> OrderRecordActivity.start(host, true), OrderRecordActivity.class);
        RecyclerView toPay = page(records, 0);
        StandIn.await(() -> StandIn.hasRow(toPay, 0));
        assertEquals("价格：200.00", row(toPay, 0, R.id.tv_item_adoption_record_price));
        // The countdown must read between 00:00:00 and 01:59:59, so its exact second need not be
        // predicted.
        assertTrue(row(toPay, 0, R.id.tv_item_adoption_record_payment_remaining_time).matches("付款剩余时间：0[01]:[0-5]\\d:\\d\\d"));

        toPay.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_item_adoption_record_temp).performClick();
        // Detail is opened for a result with request code 114; the records screen relies on that
        // code to reload, as shown further down.
        OrderDetailActivity detail = next(records, OrderDetailActivity.class, 114);
        StandIn.await(() -> text(detail, R.id.tv_adoption_detail_no).equals("订单号：" + order.orderNo));
        // The system sells adoptions: the platform's three accounts are the payee.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_alipay).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_wechat).getVisibility());
        assertEquals("卡号：6225880012345678", text(detail, R.id.tv_adoption_detail_bank_num));

        // Confirming before a voucher is uploaded only toasts.
        payWithPassword(detail);
        assertEquals(detail.getString(R.string.adoption_detail_upload_voucher_tip), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", order.status);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        int before = ShadowDialog.getShownDialogs().size();
        click(detail, R.id.iv_adoption_detail_certificate);
        // Waits until one more dialog has been shown and the latest one has closed again, which
        // marks the picked image's handling as finished.
        StandIn.await(() -> ShadowDialog.getShownDialogs().size() > before && !ShadowDialog.getLatestDialog().isShowing());
        payWithPassword(detail);
        StandIn.await(() -> dialogText().contains("payment submitted, waiting for the seller to confirm"));
        assertEquals("2", order.status);
        // The stored voucher path comes from server.store, whose paths start with "files/".
        assertTrue(String.valueOf(order.extra.get("voucher")).startsWith("files/"));
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(true, LiveDataBus.getInstance().getChannel("mine_refresh").getValue());

        // The result of request 114 makes every tab reload: the order moves to "to be confirmed".
        shadowOf(records).callOnActivityResult(114, Activity.RESULT_OK, null);
        RecyclerView toConfirm = page(records, 1);
        // All three conditions are needed: the paid order must leave the first tab, appear on the
        // second, and its row must already be bound with the confirm countdown view.
        StandIn.await(() -> ((AdoptionRecordAdapter) toPay.getAdapter()).getData().isEmpty()
                && StandIn.hasRow(toConfirm, 0)
                && toConfirm.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_adoption_record_confirm_remaining_time) != null);
        // Accepts 00:20:00 to 00:39:59 on the confirm countdown.
        assertTrue(row(toConfirm, 0, R.id.tv_item_adoption_record_confirm_remaining_time).matches("确认剩余时间：00:[23]\\d:\\d\\d"));
    }

    @Test
    public void sellerSeesOnlyTheBoundPayeeRowsAndAppealsAPaidTransfer() {
        Db.User seller = StandIn.user("13800010002");
        Db.User buyer = user("13800010003");
        Map<String, String> alipay = new LinkedHashMap<>();
        alipay.put("name", "seller@pay.example");
        alipay.put("NRAname", "Li Lei");
        alipay.put("image", StandIn.server().store("qr.png", new byte[]{1}));
        Map<String, Object> accounts = new LinkedHashMap<>();
        accounts.put("alipay", alipay);
        seller.extra.put("security.accounts", accounts);
        Db.Order order = order("transfer", buyer, seller, "2", now());

        OrderRecordActivity records = open(host -> OrderRecordActivity.start(host, false), OrderRecordActivity.class);
        ((ViewPager) records.findViewById(R.id.vp_record)).setCurrentItem(1);
        RecyclerView inTransaction = page(records, 1);
        StandIn.await(() -> StandIn.hasRow(inTransaction, 0));
        inTransaction.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_item_adoption_record_temp).performClick();
        OrderDetailActivity detail = next(records, OrderDetailActivity.class, 114);
        StandIn.await(() -> text(detail, R.id.tv_adoption_detail_account_num_alipay).equals("账号：seller@pay.example"));
        // With only one account bound, the other payee rows and the bank row are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_wechat).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bank).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_adoption_detail_confirm).getVisibility());

        click(detail, R.id.btn_adoption_detail_appeal);
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_dialog_reply)).setText("no money arrived");
        reply.findViewById(R.id.btn_dialog_reply_confirm).performClick();
        StandIn.await(() -> dialogText().contains("appeal submitted"));
        // Status "4" is what the server records after an appeal; the detail also returns RESULT_OK
        // so the records reload.
        assertEquals("4", order.status);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void buyerReadsTheAppealReasonAndReplies() {
        Db.User buyer = user("13800010005");
        Db.User seller = StandIn.user("13800010004");
        Db.Order order = order("transfer", buyer, seller, "2", now());
        // Opens the detail directly, without the records screen; the arguments are passed as the
        // records row would pass them.
        OrderDetailActivity detail = open(host -> OrderDetailActivity.start(host, String.valueOf(order.id), 2, 114, false), OrderDetailActivity.class);
        StandIn.await(() -> text(detail, R.id.tv_adoption_detail_no).endsWith(order.orderNo));
        click(detail, R.id.btn_adoption_detail_appeal);
        Dialog appeal = ShadowDialog.getLatestDialog();
        ((EditText) appeal.findViewById(R.id.et_dialog_reply)).setText("wrong amount");
        appeal.findViewById(R.id.btn_dialog_reply_confirm).performClick();
        StandIn.await(() -> "4".equals(order.status));

        // Switches to the buyer before opening the records, so the appealed tab is read from the
        // buyer's side.
        StandIn.user(buyer.phone);
        OrderRecordActivity records = open(host -> OrderRecordActivity.start(host, true), OrderRecordActivity.class);
        ((ViewPager) records.findViewById(R.id.vp_record)).setCurrentItem(3);
        RecyclerView appealed = page(records, 3);
        StandIn.await(() -> StandIn.hasRow(appealed, 0));
        assertEquals("申诉理由：wrong amount", row(appealed, 0, R.id.tv_item_adoption_record_reason_for_appeal));
        // The full reason opens in a dialog; it is dismissed so the reply dialog opened next is
        // the latest one.
        appealed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_adoption_record_reason_for_appeal_detail).performClick();
        assertTrue(dialogText().contains("wrong amount"));
        ShadowDialog.getLatestDialog().dismiss();

        appealed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_item_adoption_record_reply).performClick();
        Dialog reply = ShadowDialog.getLatestDialog();
        ((EditText) reply.findViewById(R.id.et_dialog_reply)).setText("paid the full price");
        reply.findViewById(R.id.btn_dialog_reply_confirm).performClick();
        StandIn.await(() -> "reply sent".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(!reply.isShowing());
        // The reply is stored on the order's "appeal" extra, so the test checks that the text
        // reached the server.
        assertTrue(String.valueOf(order.extra.get("appeal")).contains("paid the full price"));
    }

    @Test
    public void sellerConfirmsTheReceiptAndTheStarMovesToTheBuyer() {
        Db.User seller = StandIn.user("13800010006");
        Db.User buyer = user("13800010007");
        // A status "3" adoption owned by the seller a day earlier (86400 seconds) is the star that
        // moves; the test expects it to become "5".
        Db.Order held = order("adoption", seller, null, "3", now() - 86400);
        Db.Order order = order("transfer", buyer, seller, "4", now());
        OrderDetailActivity detail = open(host -> OrderDetailActivity.start(host, String.valueOf(order.id), 4, 114, false), OrderDetailActivity.class);
        StandIn.await(() -> text(detail, R.id.tv_adoption_detail_no).endsWith(order.orderNo));
        // An order already in status "4" shows no appeal button, so only confirming the receipt is
        // possible.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_adoption_detail_appeal).getVisibility());
        payWithPassword(detail);
        StandIn.await(() -> dialogText().contains("receipt confirmed, Aries now belongs to " + buyer.username));
        assertEquals("3", order.status);
        assertEquals("5", held.status);
    }

    @Test
    public void ordersNotPaidOrConfirmedInTimeAreCancelledOrConfirmed() {
        Db.User me = StandIn.user("13800010008");
        // Created 61 minutes ago and still unpaid; opening the records is expected to cancel it to
        // "0".
        Db.Order unpaid = order("adoption", me, null, "1", now() - 61 * 60);
        Db.Order paid = order("adoption", me, null, "2", now() - 40 * 60);
        // Marked paid 31 minutes ago without a confirmation; the test expects the server to
        // confirm it to "3" when the records load.
        paid.extra.put("paidAt", now() - 31 * 60);
        OrderRecordActivity records = open(host -> OrderRecordActivity.start(host, true), OrderRecordActivity.class);
        ((ViewPager) records.findViewById(R.id.vp_record)).setCurrentItem(2);
        RecyclerView adopted = page(records, 2);
        StandIn.await(() -> StandIn.hasRow(adopted, 0));
        assertEquals("3", paid.status);
        assertEquals("0", unpaid.status);

        // A detail that can't be loaded tells why.
        open(host -> OrderDetailActivity.start(host, "999999", 1, 114, true), OrderDetailActivity.class);
        StandIn.await(() -> "no such order".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void reservationRecordsPageWithEachStatus() {
        Db.User me = StandIn.user("13800010009");
        synchronized (StandIn.server().db) {
            // Eleven records: the 11th gets status "2", the 10th "3", the 9th "0" and the rest
            // "1"; created_at rises with i, so the list shows them newest first.
            for (int i = 1; i <= 11; i++) {
                Map<String, Object> reservation = new LinkedHashMap<>();
                reservation.put("starid", "1");
                reservation.put("starName", "Aries " + i);
                reservation.put("amount", "200");
                reservation.put("created_at", String.valueOf(1735700000 + i));
                reservation.put("status", i == 11 ? "2" : i == 10 ? "3" : i == 9 ? "0" : "1");
                reservation.put("day", 0L);
                Market.reservations(me).add(reservation);
            }
        }
        ReservationRecordActivity records = open(host -> ActivityUtils.of(host).startActivity(ReservationRecordActivity.class), ReservationRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_reservation_record);
        StandIn.await(() -> StandIn.hasRow(list, 1));
        // Row 0 is record 11 (status "2") and row 1 is record 10 (status "3").
        assertEquals("Aries 11", row(list, 0, R.id.tv_item_reservation_record_note));
        assertEquals("抢购成功", row(list, 0, R.id.tv_item_reservation_record_status));
        assertEquals("抢购失败", row(list, 1, R.id.tv_item_reservation_record_status));
        // Row 0's view takes the failed and then the unknown record, as a recycled view does.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        TextView status = holder.itemView.findViewById(R.id.tv_item_reservation_record_status);
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 1);
        assertEquals(records.getResources().getColor(R.color.orders_warning), status.getCurrentTextColor());
        ((RecyclerView.Adapter) list.getAdapter()).onBindViewHolder(holder, 2);
        assertEquals("", status.getText().toString());
        list.scrollToPosition(10);
        // Scrolling to the end waits until the adapter holds all eleven records; row 10 is record
        // 1, status "1".
        StandIn.await(() -> list.getAdapter().getItemCount() >= 11 && StandIn.hasRow(list, 10));
        assertEquals("预约成功", row(list, 10, R.id.tv_item_reservation_record_status));
    }

    /** An order as the market or trade area makes it. */
    private static Db.Order order(String kind, Db.User buyer, Db.User seller, String status, long createdAt) {
        StubServer server = StandIn.server();
        synchronized (server.db) {
            Db.Order order = new Db.Order();
            order.id = server.db.nextId();
            // The order number is "A", the creation time, then the id, so createdAt 1000 and id 7
            // give "A10007".
            order.orderNo = "A" + createdAt + order.id;
            order.kind = kind;
            order.starId = 1;
            order.starName = "Aries";
            order.img = "";
            order.price = 200;
            order.buyerId = buyer.id;
            order.sellerId = seller == null ? 0 : seller.id;
            order.status = status;
            order.createdAt = createdAt;
            order.extra.put("period", "3");
            order.extra.put("staratio", "12");
            // Every status except "1" counts as paid here: it gets a paidAt equal to the creation
            // time and a stored voucher.
            if (!"1".equals(status)) {
                order.extra.put("paidAt", createdAt);
                order.extra.put("voucher", server.store("voucher.png", new byte[]{1}));
            }
            server.db.orders.add(order);
            return order;
        }
    }

    private static long now() {
        return (System.currentTimeMillis() + Market.clockOffsetMillis) / 1000;
    }

    /**
     * Returns the existing user for the phone or adds one named "user" plus the phone's digits
     * from index 7; an eleven-digit phone keeps its last four.
     */
    private static Db.User user(String phone) {
        StubServer server = StandIn.server();
        synchronized (server.db) {
            Db.User user = server.db.byPhone(phone);
            // The last argument 0 gives the new user no referrer.
            return user != null ? user : server.db.addUser("user" + phone.substring(7), phone, "111111", "222222", 0);
        }
    }

    /**
     * A plain host activity runs the screen's own start code, so the intent and extras are built
     * exactly as the app builds them.
     */
    private <T extends Activity> T open(Consumer<Activity> startCode, Class<T> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        startCode.accept(host);
        // -2 skips the request-code check, because the start code decides the code and -1 is a
        // real value.
        return next(host, screen, -2);
    }

    /**
     * Builds the screen that the given activity started last and records its controller for
     * teardown.
     */
    private <T extends Activity> T next(Activity from, Class<T> screen, int requestCode) {
        // Runs queued work first so a start posted to the main looper has been recorded.
        idle();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        // A plain startActivity is recorded with request code -1, so -2 is the only value that
        // turns the check off.
        if (requestCode != -2) {
            assertEquals(requestCode, started.requestCode);
        }
        ActivityController<T> controller = Robolectric.buildActivity(screen, started.intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Returns the list on the pager tab at the given position, after waiting for that tab's view
     * to exist.
     */
    private static RecyclerView page(OrderRecordActivity records, int position) {
        ViewPager pager = records.findViewById(R.id.vp_record);
        StandIn.await(() -> ((MyViewPageAdapter) pager.getAdapter()).getItem(position).getView() != null);
        return ((MyViewPageAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.rv_record);
    }

    /** Confirm, then the pay password in the password dialog. */
    private static void payWithPassword(Activity detail) {
        click(detail, R.id.btn_adoption_detail_confirm);
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_dialog_pwd)).setText("222222");
        password.findViewById(R.id.btn_dialog_pwd_confirm).performClick();
        // Lets the main looper run the request and any toast or dialog it posts before the caller
        // checks them.
        idle();
    }
}
