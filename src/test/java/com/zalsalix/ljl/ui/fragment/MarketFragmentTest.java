/*
 * Robolectric tests of MarketFragment inside MainActivity, run against the stub server with the
 * market's time moved through the static Market.clockOffsetMillis. openMarket registers the user,
 * sets that clock, builds the activity and waits until the fragment's list has bound its four
 * rows. Tests then tap a row button or the top card, or call the result methods directly, and read
 * the resulting dialog through ShadowDialog. They check the server's Db under its lock for the
 * orders that were created. closeMarket undoes the shared clock offset and tears the activity down
 * after every test.
 */
package com.zalsalix.ljl.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brasano.common.utils.LiveDataBus;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.activity.MainActivity;
import com.zalsalix.ljl.ui.activity.mine.OrderRecordActivity;
import com.zalsalix.ljl.ui.bean.AdoptionBean;
import com.zalsalix.ljl.ui.bean.HomeBean;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Db;
import stub.server.Market;
import stub.server.StubServer;

/**
 * The market tab as the app shows it after login, against the stand-in server. Each test puts the
 * market's clock on its own day, so stock and requests of one test don't meet another's.
 * At 10:05 Aries (row 0, the top card) is open for adoption; at 12:00 Taurus (row 1) takes
 * reservations.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketFragmentTest {

    /**
     * Set by openMarket. A test that destroys the activity itself sets this to null, so
     * closeMarket does not destroy it a second time.
     */
    private ActivityController<MainActivity> controller;
    /**
     * The user registered by openMarket. adoptionOrders and the reservation check match records
     * against this user.
     */
    private Db.User me;

    @After
    public void closeMarket() {
        // The offset is static, so it would leak into later tests if it were not reset to 0.
        Market.clockOffsetMillis = 0;
        // Null when no market was opened, or when the test already destroyed the activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private MarketFragment openMarket(String phone, int day, int hour, int minute) {
        me = StandIn.user(phone);
        setClock(day, hour, minute);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("is_from_login", true);
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The loop keeps the last MarketFragment the manager lists. It stays null if there is
        // none, and the await below would then fail on null.
        MarketFragment market = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MarketFragment) {
                market = (MarketFragment) fragment;
            }
        }
        // The lambda needs an effectively final variable, and market is reassigned inside the
        // loop, so its value is copied here.
        MarketFragment shown = market;
        // Waits until the adapter exists and four rows are bound. The tests address rows 0 and 1
        // by position.
        StandIn.await(() -> shown.marketAdapter != null && shown.rvMarket.getChildCount() == 4);
        return market;
    }

    private static void setClock(int day, int hour, int minute) {
        // Builds the wanted moment as local time, day days from today. The offset is that moment
        // minus the current time. For example, if it is 09:00 now and the call is setClock(1, 10,
        // 5), the offset is 25 h 5 min = 90,300,000 ms.
        long at = LocalDate.now().plusDays(day).atTime(hour, minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Market.clockOffsetMillis = at - System.currentTimeMillis();
    }

    /** Waits while the app's own clock runs too (the adoption poll is a delayed post). */
    private static void awaitRunning(BooleanSupplier condition) {
        StandIn.await(() -> {
            // Each try advances the main looper's clock by 50 ms, so delayed posts that have
            // fallen due run. Plain await would never reach them, because the looper's clock would
            // not move.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    private static View rowButton(MarketFragment market, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which would
        // throw here. Rows 0 and 1 are on screen once openMarket returns.
        return market.rvMarket.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_item_market_operate);
    }

    private static boolean shown(int panel) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Looks only at the most recent dialog. A dismissed dialog counts as not shown, and the
        // panel must be VISIBLE, not merely present.
        return dialog != null && dialog.isShowing() && dialog.findViewById(panel).getVisibility() == View.VISIBLE;
    }

    private static void click(int button) {
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Drains the looper so that whatever the click posted, such as a dismiss or an activity
        // start, has run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int adoptionOrders() {
        StubServer server = StandIn.server();
        // Reads the orders while holding db's lock, so the list is not walked while other code
        // holding the same lock changes it.
        synchronized (server.db) {
            int n = 0;
            for (Db.Order order : server.db.orders) {
                // Counts only orders whose kind is "adoption" and whose buyer is this test's user.
                n += "adoption".equals(order.kind) && order.buyerId == me.id ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void firstShowAndPullToRefreshLoadTheHome() {
        MarketFragment market = openMarket("13900000201", 1, 10, 5);
        // Status "1" on row 0 goes with the adoption label on both the row button and the top
        // card.
        assertEquals("1", market.marketAdapter.getItem(0).getStatus());
        assertEquals(market.getString(R.string.market_adoption), ((TextView) rowButton(market, 0)).getText().toString());
        assertEquals("Aries", market.tvItemMarketName.getText().toString());
        assertEquals(market.getString(R.string.market_adoption), market.btnItemMarketOperate.getText().toString());
        assertEquals(View.VISIBLE, market.tvNotice.getVisibility());
        assertEquals(2, market.simpleMarqueeView.getChildCount());
        assertEquals(2, ((ViewPager) market.bannerMarket.getChildAt(0)).getAdapter().getCount());
        // deply is row 0's countdown. Waiting for it to fall below its first value shows the timer
        // is ticking.
        long deply = market.marketAdapter.getItem(0).getDeply();
        StandIn.await(() -> market.marketAdapter.getItem(0).getDeply() < deply);

        // At 12:00 Aries has closed and Taurus takes reservations; the user pulls the list down.
        setClock(1, 12, 0);
        // The clock has already jumped to 12:00. Advancing the looper by one second lets work that
        // was due run first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        // A synthetic drag at x = 100 from y = 10 to y = 900, followed by a release, is the
        // pull-down gesture that triggers the refresh layout's reload.
        market.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        market.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        market.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 900, 0));
        market.refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 900, 0));
        // After the reload, row 1 reports status "5", which goes with the reservation label and
        // with Taurus on the top card.
        StandIn.await(() -> "5".equals(market.marketAdapter.getItem(1).getStatus()));
        assertEquals(market.getString(R.string.market_reservation), ((TextView) rowButton(market, 1)).getText().toString());
        assertEquals("Taurus", market.tvItemMarketName.getText().toString());
    }

    @Test
    public void aCountdownThatEndsReloadsTheMarketAndTheTimersStopWithTheFragment() {
        MarketFragment market = openMarket("13900000301", 2, 10, 5);
        List<Object> posted = new ArrayList<>();
        Observer<Object> listener = posted::add;
        LiveDataBus.getInstance().getChannel("market_refresh").observeForever(listener);
        HomeBean.StarinfoBean.InfoBean row = market.marketAdapter.getItem(0);
        // Sets row 0's countdown to 1 so it ends on the next tick. The wait below passes once the
        // adapter holds a new row object, that is, once the market was reloaded.
        row.setDeply(1);
        StandIn.await(() -> market.marketAdapter.getItem(0) != row);
        // Stops listening before the checks, so later posts on the shared channel do not reach
        // this test's list.
        LiveDataBus.getInstance().getChannel("market_refresh").removeObserver(listener);
        // The first "market_refresh" post is a map whose "position" is the row whose countdown
        // ended, here 0.
        assertEquals(0, (int) ((Map<?, ?>) posted.get(0)).get("position"));
        // The reloaded row has a fresh countdown rather than the 1 set above.
        assertTrue(market.marketAdapter.getItem(0).getDeply() > 1);

        HomeBean.StarinfoBean.InfoBean other = market.marketAdapter.getItem(1);
        // The activity is destroyed here, and controller is set to null so closeMarket skips it.
        controller.pause().stop().destroy();
        controller = null;
        long deply = other.getDeply();
        // If row 1's countdown had kept running, its deply would have changed during these 1500
        // ms.
        SystemClock.sleep(1500);
        assertEquals(deply, other.getDeply());
    }

    @Test
    public void adoptingFromARowShowsTheResultAndGoToPayOpensTheOrders() {
        MarketFragment market = openMarket("13900000401", 3, 10, 5);
        View adopt = rowButton(market, 0);
        // Two quick taps on the same row must still produce one adoption request.
        adopt.performClick();
        adopt.performClick();
        // A second request would be refused ("already asked") and show the failure state.
        awaitRunning(() -> {
            // A failure panel on any poll fails the test at once, instead of waiting out the whole
            // await.
            assertFalse(shown(R.id.rl_adoption_failure));
            return shown(R.id.rl_adoption_success);
        });
        assertEquals(1, adoptionOrders());

        // Go to pay closes the dialog and starts OrderRecordActivity. getNextStartedActivity reads
        // the intent Robolectric recorded.
        click(R.id.btn_goto_pay);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(OrderRecordActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void adoptingFromTheTopCardAndARefusalWithItsReason() {
        MarketFragment market = openMarket("13900000501", 4, 10, 5);
        market.btnItemMarketOperate.performClick();
        // The top card goes through the waiting panel rl_adoption before the success panel, so
        // each state is awaited in turn.
        awaitRunning(() -> shown(R.id.rl_adoption));
        awaitRunning(() -> shown(R.id.rl_adoption_success));
        assertEquals(1, adoptionOrders());
        click(R.id.btn_goto_pay);

        // Aries' window has closed since the list was loaded.
        setClock(4, 10, 45);
        // The list was not reloaded, so row 0 still offers adoption. The server refuses the
        // request, and its message becomes the failure reason.
        rowButton(market, 0).performClick();
        awaitRunning(() -> shown(R.id.rl_adoption_failure));
        TextView reason = ShadowDialog.getLatestDialog().findViewById(R.id.tv_fail);
        assertEquals("Aries is not open for adoption now", reason.getText().toString());
        click(R.id.btn_fail);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The refusal leaves the one earlier order as the only adoption order.
        assertEquals(1, adoptionOrders());
    }

    @Test
    public void reservingFromARowShowsTheAppointment() {
        // Day 5 at 12:00 is when row 1 takes reservations.
        MarketFragment market = openMarket("13900000601", 5, 12, 0);
        assertEquals("5", market.marketAdapter.getItem(1).getStatus());
        rowButton(market, 1).performClick();
        StandIn.await(() -> shown(R.id.rl_successful_appointment));
        // The user's first reservation on the server has status "1".
        assertEquals("1", Market.reservations(me).get(0).get("status"));
        click(R.id.btn_successful_appointment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDialogShowsEachAdoptionResult() {
        MarketFragment market = openMarket("13900000701", 6, 10, 5);
        // Drives showAdoptionResult directly with each wait code: "1" shows the waiting panel, "0"
        // closes the dialog, "3" shows success and hides waiting, and "2" shows failure with
        // market_adoption_not_passed.
        AdoptionBean result = new AdoptionBean();
        result.setWait("1");
        market.showAdoptionResult(result);
        assertTrue(shown(R.id.rl_adoption));
        result.setWait("0");
        market.showAdoptionResult(result);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        result.setWait("3");
        market.showAdoptionResult(result);
        assertTrue(shown(R.id.rl_adoption_success));
        assertFalse(shown(R.id.rl_adoption));

        result.setWait("2");
        market.showAdoptionResult(result);
        assertTrue(shown(R.id.rl_adoption_failure));
        // The same TextView is read again after the error call. That passes only if the error path
        // reuses this dialog rather than building a new one.
        TextView reason = ShadowDialog.getLatestDialog().findViewById(R.id.tv_fail);
        assertEquals(market.getString(R.string.market_adoption_not_passed), reason.getText().toString());

        // The error shows the message text, while the code "400" does not appear, and the success
        // panel stays hidden.
        market.showAdoptionResultError("400", "no such star: 9");
        assertTrue(shown(R.id.rl_adoption_failure));
        assertEquals("no such star: 9", reason.getText().toString());
        assertNotEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.rl_adoption_success).getVisibility());
    }
}
