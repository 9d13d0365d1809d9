/*
 * Drives the asset screens through their own start methods under Robolectric and checks what they
 * show and what they change in the StubServer's data. Each test takes its own user by phone with
 * StandIn.user. It opens a screen with StandIn.open, or picks up a screen another one started with
 * StandIn.next, and waits with StandIn.await for asynchronous loads before comparing view text and
 * server balances. Server data is changed and read under the server.db lock. The mine_refresh
 * LiveDataBus channel and the star-level map reached by reflection outlive a single test, so the
 * first is reset before each test and the second is restored in a finally block.
 */
package com.zalsalix.ljl.assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zalsalix.ljl.StandIn.dialogText;
import static com.zalsalix.ljl.StandIn.idle;
import static com.zalsalix.ljl.StandIn.next;
import static com.zalsalix.ljl.StandIn.open;
import static com.zalsalix.ljl.StandIn.row;
import static com.zalsalix.ljl.StandIn.text;
import static com.zalsalix.ljl.StandIn.toast;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brasano.common.utils.LiveDataBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.activity.mine.asset.AssetDisplayActivity;
import com.zalsalix.ljl.ui.activity.mine.asset.AssetsActivity;
import com.zalsalix.ljl.ui.activity.mine.asset.DiffRechangeActivity;
import com.zalsalix.ljl.ui.activity.mine.asset.DiffRechangeRecordActivity;
import com.zalsalix.ljl.ui.activity.mine.asset.DiffTransferActivity;
import com.zalsalix.ljl.ui.activity.mine.asset.SellAssetActivity;
import com.zalsalix.ljl.ui.adapter.MyViewPageAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Assets;
import stub.server.Db;
import stub.server.StubServer;

/**
 * The asset screens the Mine tab's asset grid opens (ledgers, total assets, asset display) and the
 * screens they lead to (diff recharge and its records, diff transfer, selling), against the
 * stand-in server. Every screen is started by the app's own start code.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

    /**
     * Runs before every test. The recharge, transfer and sell tests assert that mine_refresh
     * became true, so a true left over from an earlier test would let those checks pass without
     * the screen having set it.
     */
    @Before
    public void clearRefreshSignal() {
        LiveDataBus.getInstance().getChannel("mine_refresh").setValue(false);
    }

    @Test
    public void ledgerShowsTheBalanceAndPagesItsEntriesUpToTheTotal() {
        StandIn.user("13800009101");
        // Type 0 opens this ledger; MineTabTest checks that grid cell n starts AssetsActivity with
        // type n.
        AssetsActivity ledger = open(host -> AssetsActivity.start(host, 0), AssetsActivity.class);
        RecyclerView list = ledger.findViewById(R.id.rv_assets);
        // The adapter is read just below, so the test waits for it rather than calling
        // getItemCount on a null adapter.
        StandIn.await(() -> list.getAdapter() != null);
        assertEquals("432.00", text(ledger, R.id.tv_assets_amount));
        // Once the data is on screen, the latest dialog shown must already be closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Eleven items are ten entries plus the load-more footer. After the second page the count
        // is 13, and position 12 holds the footer's end view.
        assertEquals(11, list.getAdapter().getItemCount());

        list.scrollToPosition(10);
        // Scrolling to the last item asks for the next page; 13 means two more entries came, 12 in
        // all.
        StandIn.await(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        // The footer's end view turning visible marks that paging stopped at the total.
        StandIn.await(() -> list.findViewHolderForAdapterPosition(12) != null
                && list.findViewHolderForAdapterPosition(12).itemView.findViewById(R.id.load_more_load_end_view).getVisibility() == View.VISIBLE);
        // Row 11 is the twelfth and last entry, so this reads the end of the second page.
        assertEquals("Registration bonus", row(list, 11, R.id.tv_item_assets_record_note));
        assertEquals("500.00", row(list, 11, R.id.tv_item_assets_record_amount));

        list.scrollToPosition(0);
        // Goes back to the top and lets pending work run before the pull to refresh.
        idle();
        ((SmartRefreshLayout) ledger.findViewById(R.id.refresh)).autoRefresh();
        // A refresh replaces the paged list with the first page again: ten entries plus the
        // footer.
        StandIn.await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("Sharing reward", row(list, 0, R.id.tv_item_assets_record_note));
    }

    @Test
    public void rechargeAndTransferButtonsFollowTheLedgersSwitches() {
        StandIn.user("13800009102");
        // Type 2 is the ledger that offers the recharge and transfer actions.
        AssetsActivity diff = open(host -> AssetsActivity.start(host, 2), AssetsActivity.class);
        // The buttons are checked only after the ledger's data has arrived, shown by a non-empty
        // amount.
        StandIn.await(() -> text(diff, R.id.tv_assets_amount).length() > 0);
        assertEquals(View.VISIBLE, diff.findViewById(R.id.btn_assets_rechange).getVisibility());
        assertEquals(View.VISIBLE, diff.findViewById(R.id.btn_assets_transfer).getVisibility());
        assertEquals(View.VISIBLE, diff.findViewById(R.id.v_separate).getVisibility());

        // A second ledger on type 3 shows both actions gone. Its 61.00 is the profit balance that
        // the sell test later raises to 121.
        AssetsActivity profit = open(host -> AssetsActivity.start(host, 3), AssetsActivity.class);
        StandIn.await(() -> text(profit, R.id.tv_assets_amount).length() > 0);
        assertEquals("61.00", text(profit, R.id.tv_assets_amount));
        assertEquals(View.GONE, profit.findViewById(R.id.btn_assets_rechange).getVisibility());
        assertEquals(View.GONE, profit.findViewById(R.id.btn_assets_transfer).getVisibility());
    }

    @Test
    public void totalAssetsListTheHeldStarsWithTheirIncome() {
        StubServer server = StandIn.server();
        Db.User me = StandIn.user("13800009103");
        // Orders are added under the server.db lock, the same lock the tests hold whenever they
        // change or read server data.
        synchronized (server.db) {
            // Both are transfer orders bought by this user, at statuses 3 and 1, each with its
            // rate stored under profix.
            server.db.orders.add(order(me, "Aries", 100, "5%", "3"));
            server.db.orders.add(order(me, "Taurus", 260, "6%", "1"));
        }
        AssetsActivity total = open(host -> AssetsActivity.start(host, 4), AssetsActivity.class);
        RecyclerView list = total.findViewById(R.id.rv_assets);
        StandIn.await(() -> list.getAdapter() != null && StandIn.hasRow(list, 0));
        // The expected 105.00 matches the 100 price plus its 5% rate. The 5.00 income checked
        // below is that same 5%.
        assertEquals("105.00", text(total, R.id.tv_assets_amount));
        // Both orders are listed, whatever their status.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Aries", row(list, 0, R.id.tv_item_total_asset_name));
        assertEquals("价格：100.00", row(list, 0, R.id.tv_item_total_asset_price));
        assertEquals("收益：5.00", row(list, 0, R.id.tv_item_total_asset_income));
    }

    @Test
    public void diffRechargeSendsAmountPasswordAndVoucherThenListsItsRecord() {
        StubServer server = StandIn.server();
        Db.User me = StandIn.user("13800009104");
        // Grants storage and camera up front, so the voucher tap finds both permissions already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AssetsActivity ledger = open(host -> AssetsActivity.start(host, 2), AssetsActivity.class);
        StandIn.await(() -> ledger.findViewById(R.id.btn_assets_rechange).getVisibility() == View.VISIBLE);
        ledger.findViewById(R.id.btn_assets_rechange).performClick();
        // next picks up the screen the ledger started, with 111 as the request code; the transfer
        // test replays that same code to the ledger.
        DiffRechangeActivity recharge = next(ledger, DiffRechangeActivity.class, 111);
        // The discounted price shows a dash until the price data has loaded.
        StandIn.await(() -> !"-".equals(text(recharge, R.id.tv_diff_discounted_price)));
        // 0.95 is the unit price of 1.00 at the 95% discount.
        assertEquals("0.95", text(recharge, R.id.tv_diff_discounted_price));
        assertEquals("差价单价：1.00", text(recharge, R.id.tv_diff_price));
        assertEquals("折扣：95%", text(recharge, R.id.tv_diff_discount));

        // Counts every dialog shown so far. The wait below can then tell that the voucher tap
        // opened a new dialog and that it has closed again.
        int before = dialogs();
        recharge.findViewById(R.id.iv_diff_payment_voucher).performClick();
        // The voucher is required. When this step is skipped, the empty-field test gets the
        // voucher hint instead of a submission.
        StandIn.await(() -> dialogs() > before && !ShadowDialog.getLatestDialog().isShowing());
        ((EditText) recharge.findViewById(R.id.et_diff_rechange_num)).setText("100");
        ((EditText) recharge.findViewById(R.id.et_diff_pay_pwd)).setText("222222");
        // Lets the text changes settle before the submit click reads the fields.
        idle();
        recharge.findViewById(R.id.btn_diff_pay_immediately).performClick();
        StandIn.await(() -> dialogText().contains("recharge of 100.00 submitted, waiting for approval"));
        // Submitting sets RESULT_OK for the ledger and posts true on mine_refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(recharge).getResultCode());
        assertEquals(true, LiveDataBus.getInstance().getChannel("mine_refresh").getValue());
        // The diff balance stays at 300 while the recharge is pending. It rises only after the
        // approval below.
        assertEquals(300, me.balance("diff"), 0.001);

        // Once the success dialog is closed, the recharge screen has started the records screen,
        // which next picks up with request code 0x70.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        DiffRechangeRecordActivity records = next(recharge, DiffRechangeRecordActivity.class, 0x70);
        RecyclerView list = records.findViewById(R.id.rv_diff_rechange_record);
        StandIn.await(() -> StandIn.hasRow(list, 0));
        assertEquals("Diff recharge 100.00", row(list, 0, R.id.tv_item_record_note));
        assertEquals("pending", row(list, 0, R.id.tv_item_record_status));

        // Approval on the server adds the 100 to the diff balance: 300 + 100 = 400.
        assertTrue(Assets.approveRecharge(server, me.phone));
        assertEquals(400, me.balance("diff"), 0.001);
        ((SmartRefreshLayout) records.findViewById(R.id.refresh)).autoRefresh();
        // A pull to refresh must turn the same row's status from pending to approved.
        StandIn.await(() -> StandIn.hasRow(list, 0)
                && "approved".equals(row(list, 0, R.id.tv_item_record_status)));
    }

    @Test
    public void diffRechargeWithAnEmptyFieldToastsAndSendsNothing() {
        StandIn.user("13800009105");
        // Opened directly, not through the ledger.
        DiffRechangeActivity recharge = open(DiffRechangeActivity::start, DiffRechangeActivity.class);
        StandIn.await(() -> !"-".equals(text(recharge, R.id.tv_diff_discounted_price)));
        // No dialog may appear in this test, because every failed check stops before any request
        // is sent.
        int before = dialogs();
        // The fields are checked in the order number, pay password, voucher, and each click
        // reports only the first one missing.
        StandIn.click(recharge, R.id.btn_diff_pay_immediately);
        assertEquals(recharge.getString(R.string.diff_rechange_num_hint), toast());
        ((EditText) recharge.findViewById(R.id.et_diff_rechange_num)).setText("100");
        StandIn.click(recharge, R.id.btn_diff_pay_immediately);
        assertEquals(recharge.getString(R.string.account_pay_pwd_hint), toast());
        ((EditText) recharge.findViewById(R.id.et_diff_pay_pwd)).setText("222222");
        StandIn.click(recharge, R.id.btn_diff_pay_immediately);
        assertEquals(recharge.getString(R.string.diff_payment_voucher_hint), toast());
        assertEquals(before, dialogs());
    }

    @Test
    public void diffTransferMovesTheAmountToTheOtherUser() {
        Db.User me = StandIn.user("13800009106");
        // The receiver must exist on the server, or the transfer is refused, as the next test
        // shows.
        Db.User other = otherUser("13800009107");
        AssetsActivity ledger = open(host -> AssetsActivity.start(host, 2), AssetsActivity.class);
        StandIn.await(() -> ledger.findViewById(R.id.btn_assets_transfer).getVisibility() == View.VISIBLE);
        ledger.findViewById(R.id.btn_assets_transfer).performClick();
        DiffTransferActivity transfer = next(ledger, DiffTransferActivity.class, 111);
        EditText number = transfer.findViewById(R.id.et_diff_transfer_num);
        // Once the balance has loaded, the number field's hint carries the sender's diff balance.
        // Both users start at 300 here.
        StandIn.await(() -> String.valueOf(number.getHint()).contains("300.00"));
        assertEquals("Transfers go to registered users only and arrive at once.", text(transfer, R.id.tv_diff_transfer_tip));

        fillTransfer(transfer, "50", other.phone);
        StandIn.await(() -> dialogText().contains("transferred 50.00 to " + other.phone));
        // 300 − 50 for the sender and 300 + 50 for the receiver.
        assertEquals(250, me.balance("diff"), 0.001);
        assertEquals(350, other.balance("diff"), 0.001);
        assertEquals(true, LiveDataBus.getInstance().getChannel("mine_refresh").getValue());
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        // Closing the success dialog finishes the transfer screen.
        assertTrue(transfer.isFinishing());

        // Robolectric does not hand the result back to the ledger by itself, so it is passed here
        // with the same 111 code. The ledger then shows 250.00.
        shadowOf(ledger).callOnActivityResult(111, shadowOf(transfer).getResultCode(), null);
        StandIn.await(() -> "250.00".equals(text(ledger, R.id.tv_assets_amount)));
    }

    @Test
    public void refusedTransfersShowTheServersMessageAndMoveNothing() {
        Db.User me = StandIn.user("13800009108");
        Db.User other = otherUser("13800009109");
        // Starts the transfer screen directly, with request code 111.
        DiffTransferActivity transfer = open(host -> DiffTransferActivity.start(host, 111), DiffTransferActivity.class);
        EditText number = transfer.findViewById(R.id.et_diff_transfer_num);
        StandIn.await(() -> String.valueOf(number.getHint()).contains("300.00"));

        // The server refuses an unknown phone, and its message is toasted as it comes.
        fillTransfer(transfer, "50", "13800000999");
        StandIn.await(() -> "no user with phone 13800000999".equals(toast()));
        fillTransfer(transfer, "5000", other.phone);
        // An amount above the 300 balance is refused the same way.
        StandIn.await(() -> "amount exceeds your diff balance of 300.00".equals(toast()));
        // Neither refusal moved any money.
        assertEquals(300, me.balance("diff"), 0.001);

        int before = dialogs();
        // The screen itself catches an empty phone: the hint toasts and no dialog opens, so
        // nothing was sent.
        fillTransfer(transfer, "50", "");
        assertEquals(transfer.getString(R.string.diff_transfer_phone_hint), toast());
        assertEquals(before, dialogs());
    }

    @Test
    public void assetDisplayShowsTheThreeFiguresAndEachTabsEntries() {
        StandIn.user("13800009110");
        AssetDisplayActivity display = open(AssetDisplayActivity::start, AssetDisplayActivity.class);
        // Waits for the summary to load before reading the three figures.
        StandIn.await(() -> text(display, R.id.tv_asset_display_team_asset).length() > 0);
        assertEquals("100.00", text(display, R.id.tv_asset_display_recommended_asset));
        assertEquals("200.00", text(display, R.id.tv_asset_display_transfer_asset));
        assertEquals("80.00", text(display, R.id.tv_asset_display_team_asset));

        // Pages 0 and 1 hold the recommended and team entries, and page() waits until each page
        // has a view.
        RecyclerView recommended = page(display, 0);
        RecyclerView team = page(display, 1);
        // The recommended page needs two rows and the team page one before the rows are read.
        StandIn.await(() -> StandIn.hasRow(team, 0)
                && StandIn.hasRow(recommended, 1));
        assertEquals("Recommendation reward", row(recommended, 0, R.id.tv_item_assets_record_note));
        assertEquals("40.00", row(recommended, 0, R.id.tv_item_assets_record_amount));
        assertEquals("Team reward", row(team, 0, R.id.tv_item_assets_record_note));
        assertEquals("80.00", row(team, 0, R.id.tv_item_assets_record_amount));
    }

    @Test
    public void sellingAnAssetMovesItsAmountAndTheShownPageReloadsOnPull() {
        Db.User me = StandIn.user("13800009111");
        AssetDisplayActivity display = open(AssetDisplayActivity::start, AssetDisplayActivity.class);
        ViewPager pager = display.findViewById(R.id.vp_asset_display);
        // Switching to page 2 must colour that page's tab label blue.
        pager.setCurrentItem(2);
        idle();
        TextView transferTab = (TextView) StandIn.byText(display.findViewById(R.id.indicator_asset_diaplay),
                display.getString(R.string.asset_display_transfer_assets));
        assertEquals(display.getResources().getColor(R.color.colorBlue), transferTab.getCurrentTextColor());
        RecyclerView transferAssets = page(display, 2);
        // At least two transfer entries are loaded before the sale, so the reload later has a
        // count to grow from.
        StandIn.await(() -> StandIn.hasRow(transferAssets, 1));

        int before = dialogs();
        display.findViewById(R.id.btn_asset_display_sell).performClick();
        // next picks up the sell screen, passing -1 as its request code.
        SellAssetActivity sell = next(display, SellAssetActivity.class, -1);
        // The sell screen loads its sale data behind a dialog. The pickers are used only after
        // that dialog has closed.
        StandIn.await(() -> dialogs() > before && !ShadowDialog.getLatestDialog().isShowing());
        // The option the type wheel starts on is transfer assets, with their 200.00 balance.
        pick(sell, R.id.tv_sell_asset_type);
        assertEquals("Transfer assets(200.00)", text(sell, R.id.tv_sell_asset_type));
        pick(sell, R.id.tv_sell_asset_asset);
        assertEquals("One star(50)", text(sell, R.id.tv_sell_asset_asset));
        ((EditText) sell.findViewById(R.id.et_sell_asset_num)).setText("60");
        ((EditText) sell.findViewById(R.id.et_sell_asset_pay_pwd)).setText("222222");
        StandIn.click(sell, R.id.btn_sell_asset_sell);
        StandIn.await(() -> dialogText().contains("sold 60.00 Transfer assets"));
        // 200 − 60 = 140 left in exp, while profit rises from 61 to 121 by the 60 sold.
        assertEquals(140, me.balance("exp"), 0.001);
        assertEquals(121, me.balance("profit"), 0.001);
        assertEquals(true, LiveDataBus.getInstance().getChannel("mine_refresh").getValue());

        ((SmartRefreshLayout) display.findViewById(R.id.refresh)).autoRefresh();
        // A pull reloads the shown page, now with one more entry, and the transfer figure drops to
        // 140.00.
        StandIn.await(() -> transferAssets.getAdapter().getItemCount() == 4
                && "140.00".equals(text(display, R.id.tv_asset_display_transfer_asset)));
        // The sale heads the list as a negative amount.
        assertEquals("Sold at One star", row(transferAssets, 0, R.id.tv_item_assets_record_note));
        assertEquals("-60.00", row(transferAssets, 0, R.id.tv_item_assets_record_amount));
    }

    @Test
    public void aReloadKeepsOneLabelPerTypeAndAnotherTypeDropsTheChosenStarLevel() throws Exception {
        StandIn.user("13800009112");
        // starLevels returns the live map the server takes sale star levels from, so a change here
        // changes its replies.
        Map<String, Object> levels = starLevels();
        // Team gets no star levels for this test. The old value is kept and put back in finally,
        // because the map outlives the test.
        Object team = levels.put("team", new ArrayList<>());
        try {
            int before = dialogs();
            SellAssetActivity sell = open(SellAssetActivity::start, SellAssetActivity.class);
            StandIn.await(() -> dialogs() > before && !ShadowDialog.getLatestDialog().isShowing());
            // First type, then the star level one row below the centre, which reads Two
            // stars(100).
            pick(sell, R.id.tv_sell_asset_type, 0);
            pick(sell, R.id.tv_sell_asset_asset, 1);
            assertEquals("Two stars(100)", text(sell, R.id.tv_sell_asset_asset));
            // Moves to another type; the star level chosen for the first type must not carry over.
            pick(sell, R.id.tv_sell_asset_type, 2);
            // With no team star levels, a tap on the star field loads the sale data again.
            int loaded = dialogs();
            StandIn.click(sell, R.id.tv_sell_asset_asset);
            StandIn.await(() -> dialogs() > loaded && !ShadowDialog.getLatestDialog().isShowing());
            // After the reload, five rows down the type wheel must still reach a Team label.
            pick(sell, R.id.tv_sell_asset_type, 5);
            assertTrue(text(sell, R.id.tv_sell_asset_type).startsWith("Team assets("));
            ((EditText) sell.findViewById(R.id.et_sell_asset_num)).setText("60");
            ((EditText) sell.findViewById(R.id.et_sell_asset_pay_pwd)).setText("222222");
            StandIn.click(sell, R.id.btn_sell_asset_sell);
            // The star hint toasts, so the earlier Two stars choice was dropped and nothing was
            // sold.
            assertEquals(sell.getString(R.string.sell_asset_asset_hint), toast());
        } finally {
            levels.put("team", team);
        }
    }

    // ---------------------------------------------------------------------------------------------

    private static void fillTransfer(DiffTransferActivity transfer, String number, String phone) {
        ((EditText) transfer.findViewById(R.id.et_diff_transfer_num)).setText(number);
        ((EditText) transfer.findViewById(R.id.et_diff_transfer_phone)).setText(phone);
        ((EditText) transfer.findViewById(R.id.et_diff_transfer_pwd)).setText("222222");
        // Confirms once all three fields are set. Callers pass an empty phone to reach the
        // screen's own check.
        StandIn.click(transfer, R.id.btn_diff_transfer_confirm);
    }

    /** Opens a picker by its view and confirms the option it starts on. */
    private static void pick(Activity activity, int id) {
        // rows = 0 taps the wheel's centre, keeping the option it starts on.
        pick(activity, id, 0);
    }

    /** Opens a picker by its view, taps the wheel the given rows below its centre, and confirms. */
    private static void pick(Activity activity, int id, int rows) {
        StandIn.click(activity, id);
        // The picker's confirm button is found by its label; the wheel is child 1 of the button's
        // grandparent.
        View ok = StandIn.byText(activity.getWindow().getDecorView(), "确定");
        View wheel = ((ViewGroup) ok.getParent().getParent()).getChildAt(1);
        // The wheel is taken as five equal rows, so each row step is a fifth of its height. A
        // 500-pixel wheel with rows = 2 gets y = 250 + 200 = 450.
        float y = wheel.getHeight() / 2f + rows * wheel.getHeight() / 5f;
        // A down and an up at the same point form a tap on that row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, y, 0));
        // Confirms, and idle lets the picker close and write its choice into the field before
        // callers read it.
        ok.performClick();
        idle();
    }

    /** The stand-in's star levels a sale offers, by asset kind. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> starLevels() throws ReflectiveOperationException {
        // Assets.data is static, hence get(null), and both it and starlevel are private, hence
        // setAccessible. A missing field throws NoSuchFieldException, which is a
        // ReflectiveOperationException.
        Field data = Assets.class.getDeclaredField("data");
        data.setAccessible(true);
        Object assets = data.get(null);
        Field levels = assets.getClass().getDeclaredField("starlevel");
        levels.setAccessible(true);
        return (Map<String, Object>) levels.get(assets);
    }

    private static RecyclerView page(AssetDisplayActivity display, int position) {
        ViewPager pager = display.findViewById(R.id.vp_asset_display);
        // The pager gives a page its view only once it creates that page, so the test waits before
        // searching it for the RecyclerView.
        StandIn.await(() -> ((MyViewPageAdapter) pager.getAdapter()).getItem(position).getView() != null);
        return ((MyViewPageAdapter) pager.getAdapter()).getItem(position).getView().findViewById(R.id.rv_asset_display);
    }

    private static Db.User otherUser(String phone) {
        StubServer server = StandIn.server();
        synchronized (server.db) {
            // Reuses the user when this phone was already added on the shared server, so the
            // account is never added twice.
            Db.User user = server.db.byPhone(phone);
            return user != null ? user : server.db.addUser("other", phone, "111111", "222222", 0);
        }
    }

    private static Db.Order order(Db.User buyer, String star, double price, String rate, String status) {
        Db.Order order = new Db.Order();
        // A transfer order bought by buyer. Its rate goes under profix, and the fixed createdAt
        // keeps the data the same on every run.
        order.kind = "transfer";
        order.buyerId = buyer.id;
        order.starName = star;
        order.price = price;
        order.img = "";
        order.status = status;
        order.createdAt = 1735700000;
        order.extra.put("profix", rate);
        return order;
    }

    private static int dialogs() {
        // Counts every dialog shown so far, closed ones included, so a rise means a new one
        // opened.
        return ShadowDialog.getShownDialogs().size();
    }
}
