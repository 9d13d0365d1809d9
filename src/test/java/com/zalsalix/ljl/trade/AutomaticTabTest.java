/*
 * Tests the automatic-adoption tab of the main screen. A user without VIP sees cards and payment
 * methods to buy VIP; a VIP user sees stars whose automatic adoption can be switched on and off.
 * Each test opens the tab through openAutomaticTab, taps rows through the local click helper,
 * which waits past the double-tap window, and then checks both the screen and the server's record
 * of the user. Purchases go through buyWithPayPassword, so every buy uses the same pay password.
 */
package com.zalsalix.ljl.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.activity.BuyVipActivity;
import com.zalsalix.ljl.ui.activity.MainActivity;
import com.zalsalix.ljl.ui.bean.AutomaticBean;
import com.zalsalix.ljl.utils.adapter.BaseRecyclerViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.Set;

import stub.server.Db;

/** Issue 6: the automatic adoption tab (VIP and non-VIP branches) and BuyVipActivity. */
@RunWith(RobolectricTestRunner.class)
public class AutomaticTabTest {

    /**
     * Native graphics mode lays text out with real measurements, which the position and height
     * checks on the card names depend on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aUserWithoutVipPicksOneCardAndOnePaymentAndBuysVip() {
        Db.User user = StandIn.user("13800006001");
        View page = openAutomaticTab();
        RecyclerView cards = page.findViewById(R.id.rv_top);
        RecyclerView pays = page.findViewById(R.id.rv_bottom);
        StandIn.await(() -> cards.getChildCount() == 3 && pays.getChildCount() == 2);
        // Each card's name is laid out whole, clear of its check mark.
        for (int i = 0; i < 3; i++) {
            TextView name = cards.getChildAt(i).findViewById(R.id.tv_name);
            View check = cards.getChildAt(i).findViewById(R.id.iv_check);
            // The name must end at or before the left edge of the check mark, so the two never
            // overlap.
            assertTrue(name.getText() + " under the check mark", name.getRight() <= check.getLeft());
            // The laid-out text must be no taller than the view, so no line of the name is cut
            // off.
            assertTrue(name.getText() + " cut", name.getLayout().getHeight() <= name.getHeight());
        }
        // Without VIP the buy section is shown and the star list section is hidden.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_buy).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_srl).getVisibility());

        // Nothing picked: no password is asked for.
        page.findViewById(R.id.btn_buy_vip).performClick();
        // With no card picked, the buy tap only shows a toast and opens no password dialog.
        assertEquals(page.getContext().getString(R.string.automatic_pick_card), ShadowToast.getTextOfLatestToast());

        // Picking card 2 and then card 0 leaves only card 0 checked, so choosing a card replaces
        // the earlier choice.
        click(cards, 2);
        click(cards, 0);
        assertEquals(0, checkedRow(cards));
        // Payment methods behave the same way: after rows 0 and 1, only row 1 stays checked.
        click(pays, 0);
        click(pays, 1);
        assertEquals(1, checkedRow(pays));

        buyWithPayPassword(page);

        // Once the purchase succeeds, the page switches to the star list section.
        StandIn.await(() -> page.findViewById(R.id.ll_srl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.ll_buy).getVisibility());
        long end = (Long) user.extra.get("automatic.vipEnd");
        // The end is about seven days ahead. The extra 60 seconds covers the time the test has
        // taken: with 604790 seconds left, (604790 + 60) / 86400 = 7.
        assertEquals(7, (end - System.currentTimeMillis() / 1000 + 60) / (24 * 3600));
        // The Week card's 50 came out of the DOGE that assets.json starts a user with (235.50).
        assertEquals(185.5, user.balance("doge"), 0.001);
        String title = ((TextView) page.findViewById(R.id.tv_top_bar_title)).getText().toString();
        // Only the fixed start of the title is compared, because the rest depends on the current
        // time.
        assertTrue(title, title.startsWith(page.getContext().getString(R.string.automatic_end_time, "20")));
    }

    /**
     * Card 2 costs more than the user's DOGE, so the server refuses it and no VIP end is written.
     */
    @Test
    public void aBalanceShortOfTheCardsPriceIsRefusedAndTheVipEndStays() {
        Db.User user = StandIn.user("13800006003");
        View page = openAutomaticTab();
        RecyclerView cards = page.findViewById(R.id.rv_top);
        RecyclerView pays = page.findViewById(R.id.rv_bottom);
        StandIn.await(() -> cards.getChildCount() == 3 && pays.getChildCount() == 2);
        click(cards, 2);
        click(pays, 1);
        buyWithPayPassword(page);

        // The server's exact message names the balance and the price, and 235.50 is less than 480.
        StandIn.await(() -> "DOGE balance of 235.50 is short of the Season card's price 480".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(user.extra.get("automatic.vipEnd"));
        assertEquals(235.5, user.balance("doge"), 0.001);
        // The buy section stays, because the user still has no VIP.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_buy).getVisibility());
    }

    @Test
    public void aVipUserTurnsAutomaticAdoptionOfAStarOnAndOff() {
        Db.User user = StandIn.user("13800006002");
        // Setting a VIP end an hour ahead makes the tab show the VIP branch.
        user.extra.put("automatic.vipEnd", System.currentTimeMillis() / 1000 + 3600);
        View page = openAutomaticTab();
        RecyclerView stars = page.findViewById(R.id.rv_service_menu);
        // Waits for three stars with at least two rows laid out, since row 1 is tapped.
        StandIn.await(() -> stars.getAdapter() != null && stars.getAdapter().getItemCount() == 3 && stars.getChildCount() >= 2);
        assertEquals(View.GONE, page.findViewById(R.id.ll_buy).getVisibility());
        assertEquals(View.VISIBLE, stars.getChildAt(1).findViewById(R.id.tv_item_market_close).getVisibility());

        stars.getChildAt(1).findViewById(R.id.rl_automatic).performClick();
        StandIn.await(() -> stars.getChildAt(1).findViewById(R.id.tv_item_market_open).getVisibility() == View.VISIBLE);
        assertEquals("automatic adoption of Taurus is on", ShadowToast.getTextOfLatestToast());
        // The server keeps the switched-on stars as a set of ids, and Taurus in row 1 is "2".
        assertEquals(Collections.singleton("2"), user.extra.get("automatic.switches"));

        // The same view is tapped again, so the double-tap window must pass first or the tap is
        // dropped.
        pastDoubleTap();
        stars.getChildAt(1).findViewById(R.id.rl_automatic).performClick();
        StandIn.await(() -> stars.getChildAt(1).findViewById(R.id.tv_item_market_close).getVisibility() == View.VISIBLE);
        assertTrue(((Set<?>) user.extra.get("automatic.switches")).isEmpty());
    }

    @Test
    public void buyVipActivityOpensWithItsLayout() {
        BuyVipActivity activity = Robolectric.buildActivity(BuyVipActivity.class).setup().get();
        assertFalse(activity.isFinishing());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The tip is the second child of the layout's root view.
        assertEquals(activity.getString(R.string.buy_vip_tip),
                ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(1)).getText().toString());
    }

    /** Starts the main screen and taps the third tab; returns the automatic page's view. */
    static View openAutomaticTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The bottom menu is the third child of the parent that holds fl_main; index 2 on it is
        // the automatic tab.
        RecyclerView menu = (RecyclerView) ((ViewGroup) main.findViewById(R.id.fl_main).getParent()).getChildAt(2);
        // All four tabs must be laid out before one of them can be tapped.
        StandIn.await(() -> menu.getChildCount() == 4);
        menu.getChildAt(2).performClick();
        StandIn.await(() -> main.findViewById(R.id.btn_buy_vip) != null);
        // The parent of the buy section is used as the page, so both of its sections can be found
        // from it.
        return (View) main.findViewById(R.id.ll_buy).getParent();
    }

    /** Taps the buy button and confirms the pay password it asks for. */
    private static void buyWithPayPassword(View page) {
        // The buy tap opens a pay-password dialog, which is the latest dialog shown.
        page.findViewById(R.id.btn_buy_vip).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_dialog_pwd)).setText("222222");
        password.findViewById(R.id.btn_dialog_pwd_confirm).performClick();
    }

    /** Taps a row's view (no request: nothing to wait for). */
    private static void click(RecyclerView list, int row) {
        // Advancing past the window first means a tap on a row just tapped still counts.
        pastDoubleTap();
        list.getChildAt(row).performClick();
    }

    /** The same view tapped again within 300 ms (on the app's clock) is dropped as a double tap. */
    private static void pastDoubleTap() {
        // Idling for 350 ms moves the main looper's clock past the 300 ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
    }

    /** The one row whose item is checked; fails if there are more. */
    private static int checkedRow(RecyclerView list) {
        // The rows hold either week cards or payment methods; each item's own check flag is read.
        BaseRecyclerViewAdapter<?, ?> adapter = (BaseRecyclerViewAdapter<?, ?>) list.getAdapter();
        int checked = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof AutomaticBean.WeekDataBean ? ((AutomaticBean.WeekDataBean) item).isCheck()
                    : ((AutomaticBean.PayDataBean) item).isCheck()) {
                // A second checked row fails the test; with no checked row the result is -1.
                assertEquals("only one checked", -1, checked);
                checked = i;
            }
        }
        return checked;
    }
}
