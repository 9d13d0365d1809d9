/*
 * Tests the Trade tab and the screens it leads to: the list of pet types, the paged trade list of
 * one type, buying a star with the pay password, and the purchase history. Trade lists are opened
 * with the intent TradeActivity.start builds. Purchases are checked both on screen, through the
 * result dialog and toasts, and in the server's order list.
 */
package com.zalsalix.ljl.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.activity.MainActivity;
import com.zalsalix.ljl.ui.activity.mine.OrderRecordActivity;
import com.zalsalix.ljl.ui.activity.trade.PurchaseHistoryActivity;
import com.zalsalix.ljl.ui.activity.trade.TradeActivity;
import com.zalsalix.ljl.ui.adapter.PurchaseHistoryAdapter;
import com.zalsalix.ljl.ui.adapter.TradeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.Db;

/** Issue 5: the Trade tab, the trade list, buying and the purchase history. */
@RunWith(RobolectricTestRunner.class)
public class TradeTabTest {

    @Test
    public void tradeTabLoadsPetTypesAndOpensTheListOfATappedType() {
        StandIn.user("13800005001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom menu is the third child of fl_main's parent; tab index 1 is Trade.
        RecyclerView menu = (RecyclerView) ((ViewGroup) main.findViewById(R.id.fl_main).getParent()).getChildAt(2);
        StandIn.await(() -> menu.getChildCount() == 4);
        menu.getChildAt(1).performClick();

        RecyclerView grid = main.findViewById(R.id.rv_trade_pets_type);
        // There are three seeded types, and row 1 is Taurus.
        StandIn.await(() -> grid.getChildCount() == 3);
        assertEquals(main.getString(R.string.trade_type, "Taurus"), text(grid.getChildAt(1), R.id.tv_item_pet_type));
        grid.getChildAt(1).performClick();

        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(TradeActivity.class.getName(), started.getComponent().getClassName());
        // The tapped type's id goes to TradeActivity in the "id" extra; Taurus is "2".
        assertEquals("2", started.getStringExtra("id"));
    }

    @Test
    public void tradeListPagesUntilTheTotalAndShowsTheEmptyView() {
        StandIn.user("13800005002");
        TradeActivity trade = open("1");
        RecyclerView list = trade.findViewById(R.id.rv_trade);
        // Type "1" has 12 seeded items, and the first page holds 10 of them.
        StandIn.await(() -> list.getAdapter() != null && adapter(trade).getData().size() == 10);

        // The footer coming into view asks for page 2, which is appended; at the total (12 seeded)
        // the footer turns to its end view instead of asking for page 3.
        list.scrollToPosition(10);
        // Position 10 is the footer after the first ten rows, and bringing it into view asks for
        // page 2.
        StandIn.await(() -> adapter(trade).getData().size() > 10);
        // Scrolls to the footer again, which is now after the last row, to see its end view.
        list.scrollToPosition(adapter(trade).getData().size());
        StandIn.await(() -> {
            View end = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.load_more_load_end_view);
            return end != null && end.getVisibility() == View.VISIBLE;
        });
        // The list never grows past the 12 seeded items, because no page 3 is requested.
        assertTrue(adapter(trade).getData().size() <= 12);
        // Pulling to refresh loads page 1 again, which replaces the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((SmartRefreshLayout) trade.findViewById(R.id.refresh)).autoRefresh();
        // Page 1 replaces the list instead of being appended, so the size drops back to 10.
        StandIn.await(() -> adapter(trade).getData().size() == 10);

        TradeActivity empty = open("3");
        RecyclerView emptyList = empty.findViewById(R.id.rv_trade);
        // Type "3" has nothing on sale, so the only child is the empty view.
        StandIn.await(() -> emptyList.getChildCount() == 1 && adapter(empty) != null);
        assertEquals(0, adapter(empty).getData().size());
        // The empty view's first child shows the market-empty text.
        assertEquals(trade.getString(R.string.market_empty), ((TextView) ((ViewGroup) emptyList.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void buyingAStarShowsTheServerMessageAndItsButtonsOpenTheRecords() {
        Db.User buyer = StandIn.user("13800005003");
        TradeActivity trade = open("2");
        RecyclerView list = trade.findViewById(R.id.rv_trade);
        StandIn.await(() -> list.getChildCount() > 0 && adapter(trade).getData().size() > 0);
        // The size and first id are taken before buying, so the sale can be checked in the
        // server's orders and in a fresh list.
        int onSale = adapter(trade).getData().size();
        String starId = adapter(trade).getItem(0).getId();

        list.getChildAt(0).findViewById(R.id.btn_item_trade_buy).performClick();
        enterPassword("222222");
        StandIn.await(() -> resultDialog() != null);
        String message = text(resultDialog().findViewById(R.id.from_dialog_tip), R.id.tv_dialog_content);
        // The purchase result dialog shows its cancel section, whose button opens the purchase
        // history.
        assertEquals(View.VISIBLE, resultDialog().findViewById(R.id.ll_dialog_cancel).getVisibility());
        assertTrue(message, message.startsWith("bought Taurus for "));
        // The newest order is the last in the server's list, and it must be a transfer of this
        // star to this buyer.
        Db.Order order = StandIn.server().db.orders.get(StandIn.server().db.orders.size() - 1);
        assertEquals("transfer", order.kind);
        assertEquals(buyer.id, order.buyerId);
        assertEquals(Integer.parseInt(starId), order.starId);

        resultDialog().findViewById(R.id.btn_dialog_cancel).performClick();
        assertEquals(PurchaseHistoryActivity.class.getName(), shadowOf(trade).getNextStartedActivity().getComponent().getClassName());

        // Sold once: a new list no longer holds it.
        TradeActivity again = open("2");
        // A fresh list has one item fewer, which shows the sold star is gone.
        StandIn.await(() -> adapter(again) != null && adapter(again).getData().size() == onSale - 1);
    }

    @Test
    public void aRefusedPurchaseShowsTheServerMessage() {
        StandIn.user("13800005004");
        TradeActivity trade = open("2");
        RecyclerView list = trade.findViewById(R.id.rv_trade);
        StandIn.await(() -> list.getChildCount() > 0);
        // The order count is taken before the attempt, so the test can prove no order was added.
        int orders = StandIn.server().db.orders.size();

        list.getChildAt(0).findViewById(R.id.btn_item_trade_buy).performClick();
        enterPassword("000000");
        // The server refuses 000000 and its message comes back as a toast.
        StandIn.await(() -> "wrong pay password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(orders, StandIn.server().db.orders.size());
    }

    @Test
    public void purchaseHistoryListsTheUsersPurchases() {
        StandIn.user("13800005005");
        TradeActivity trade = open("2");
        RecyclerView list = trade.findViewById(R.id.rv_trade);
        StandIn.await(() -> list.getChildCount() > 0);
        // The star's type name is kept, so it can be matched in the history row.
        String name = text(list.getChildAt(0), R.id.tv_item_trade_type);
        list.getChildAt(0).findViewById(R.id.btn_item_trade_buy).performClick();
        enterPassword("222222");
        StandIn.await(() -> resultDialog() != null);
        resultDialog().findViewById(R.id.btn_dialog_ok).performClick();
        Intent records = shadowOf(trade).getNextStartedActivity();
        assertEquals(OrderRecordActivity.class.getName(), records.getComponent().getClassName());
        // OK on the result dialog opens the order records with isAdoption true.
        assertTrue(records.getBooleanExtra("isAdoption", false));

        // The top bar's right button opens the purchase history.
        trade.findViewById(R.id.tv_top_bar_right).performClick();
        Intent intent = shadowOf(trade).getNextStartedActivity();
        assertEquals(PurchaseHistoryActivity.class.getName(), intent.getComponent().getClassName());
        PurchaseHistoryActivity history = Robolectric.buildActivity(PurchaseHistoryActivity.class, intent).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_purchase_history);
        StandIn.await(() -> rows.getAdapter() != null && ((PurchaseHistoryAdapter) rows.getAdapter()).getData().size() == 1
                && rows.getChildCount() > 0);
        assertEquals(name, text(rows.getChildAt(0), R.id.tv_item_trade_type));
        // A bought row's button reads the bought text instead of offering a buy.
        assertEquals(history.getString(R.string.bought), text(rows.getChildAt(0), R.id.btn_item_trade_buy));
    }

    /** Opens the trade list of a type with the intent TradeActivity.start builds. */
    private static TradeActivity open(String typeId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        TradeActivity.start(from, typeId);
        // The intent is taken from the bare host, so the trade list is built with the extras that
        // start put in.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(TradeActivity.class, intent).setup().get();
    }

    private static void enterPassword(String password) {
        // The password dialog is the latest dialog shown after the buy tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_pwd)).setText(password);
        dialog.findViewById(R.id.btn_dialog_pwd_confirm).performClick();
    }

    /** The showing dialog with the result of a purchase, if any. */
    private static Dialog resultDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns the latest dialog only if it is showing and has a cancel button, so the password
        // dialog and a closed dialog both give null.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.btn_dialog_cancel) != null ? dialog : null;
    }

    private static TradeAdapter adapter(Activity activity) {
        // Returns null until the list has its adapter, which several waits above rely on.
        return (TradeAdapter) ((RecyclerView) activity.findViewById(R.id.rv_trade)).getAdapter();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
