/*
 * Opens MainActivity as after a login, switches to the mine tab, and checks its summary, its asset
 * grid and the screens its rows start. openTheMineTab replaces the user's orders with four known
 * ones, then waits until the tab's fragment has a view and the username has loaded. It stores the
 * server, the user, the activity and the tab view in fields that the tests and helpers share. The
 * helpers read views from that stored tab, so they work only after the setup has run. Expected
 * amounts come from the user's balances, read under the server.db lock.
 */
package com.zalsalix.ljl.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brasano.common.utils.LiveDataBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.activity.MainActivity;
import com.zalsalix.ljl.ui.activity.mine.InviteActivity;
import com.zalsalix.ljl.ui.activity.mine.MessageActivity;
import com.zalsalix.ljl.ui.activity.mine.OrderRecordActivity;
import com.zalsalix.ljl.ui.activity.mine.RepoActivity;
import com.zalsalix.ljl.ui.activity.mine.ReservationRecordActivity;
import com.zalsalix.ljl.ui.activity.mine.SecurityCenterActivity;
import com.zalsalix.ljl.ui.activity.mine.ServiceActivity;
import com.zalsalix.ljl.ui.activity.mine.SetActivity;
import com.zalsalix.ljl.ui.activity.mine.TeamActivity;
import com.zalsalix.ljl.ui.activity.mine.VerifiedActivity;
import com.zalsalix.ljl.ui.activity.mine.asset.AssetDisplayActivity;
import com.zalsalix.ljl.ui.activity.mine.asset.AssetsActivity;
import com.zalsalix.ljl.ui.fragment.MineFragment;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Db;
import stub.server.StubServer;

/** The mine tab of the main screen: the summary, its reloads, the asset grid and the menu rows. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Set in openTheMineTab before each test.
     */
    private StubServer server;
    private Db.User me;
    private MainActivity main;
    /**
     * The MineFragment's root view, which click, text and cell search.
     */
    private View tab;

    @Before
    public void openTheMineTab() {
        server = StandIn.server();
        me = StandIn.user("13800001001");
        synchronized (server.db) {
            // Drops this user's orders left by earlier tests on the shared server, so the record
            // counts come only from the four added here.
            server.db.orders.removeIf(o -> o.buyerId == me.id || o.sellerId == me.id);
            // Held (confirmed) at 100 with 5% income, placed, paid, and one the user sells.
            server.db.orders.add(order(me.id, 0, 100, "3"));
            server.db.orders.add(order(me.id, 0, 60, "1"));
            server.db.orders.add(order(me.id, 0, 70, "0"));
            // In this order the user is the seller rather than the buyer.
            server.db.orders.add(order(0, me.id, 80, "2"));
        }
        // The is_from_login extra starts the main screen as it starts after a login.
        Intent intent = new Intent().putExtra("is_from_login", true);
        main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        RecyclerView bottom = main.findViewById(R.id.rv_bottom);
        // Bottom bar item 3 switches to the mine tab.
        StandIn.click(bottom.findViewHolderForAdapterPosition(3).itemView);
        // The fragment is added and gets its view asynchronously, so both are awaited.
        StandIn.await(() -> mine() != null && mine().getView() != null);
        tab = mine().getView();
        // A non-empty username shows that the summary has loaded.
        StandIn.await(() -> text(R.id.tv_mine_username).length() > 0);
    }

    @Test
    public void showsTheSummaryAndReloadsOnPullAndOnMineRefresh() {
        assertEquals("用户名：" + me.username, text(R.id.tv_mine_username));
        assertEquals("手机号：13800001001", text(R.id.tv_mine_phone));
        assertEquals("Member", text(R.id.tv_mine_level));
        assertEquals("2", text(R.id.tv_mine_adoption_record_num));
        assertEquals("1", text(R.id.tv_mine_transfer_record_num));
        // Cell titles in grid order. The fifth value, 105.00, matches the held 100 order plus its
        // 5%, and the sixth sums the rep, exp and team balances.
        String[] names = {"GSB", "DOGE", "差价", "累计收益", "总资产", "资产展示"};
        synchronized (server.db) {
            String[] values = {money(me.balance("gsb")), money(me.balance("doge")), money(me.balance("diff")),
                    money(me.balance("profit")), "105.00", money(me.balance("rep") + me.balance("exp") + me.balance("team"))};
            for (int i = 0; i < values.length; i++) {
                assertEquals(names[i], cellText(i, R.id.tv_item_assets_name));
                assertEquals(values[i], cellText(i, R.id.tv_item_assets_value));
            }
        }

        // reloadedGsb raises the server balance by 10 first, so the tab shows the new figure only
        // after it reloads.
        String more = reloadedGsb(10);
        ((SmartRefreshLayout) tab.findViewById(R.id.refresh)).autoRefresh();
        StandIn.await(() -> more.equals(cellText(0, R.id.tv_item_assets_value)));

        String evenMore = reloadedGsb(10);
        // Posting true on mine_refresh must reload the tab just as a pull does, adding another 10.
        LiveDataBus.getInstance().getChannel("mine_refresh").postValue(true);
        StandIn.await(() -> evenMore.equals(cellText(0, R.id.tv_item_assets_value)));
    }

    @Test
    public void gridCellsOpenTheLedgerOfTheirFlagOrTheAssetDisplay() throws InterruptedException {
        // Cells 0 to 4 must open AssetsActivity with a type extra equal to their position. Cell 5
        // opens AssetDisplayActivity.
        for (int flag = 0; flag <= 5; flag++) {
            StandIn.click(cell(flag));
            // getNextStartedActivity takes the intent off the shadow's queue, so each pass reads
            // only the screen its own click started.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (flag < 5) {
                assertEquals(AssetsActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(flag, next.getIntExtra("type", -1));
            } else {
                assertEquals(AssetDisplayActivity.class.getName(), next.getComponent().getClassName());
            }
            // The same view clicked again within 300 ms is dropped by the single-click aspect.
            Thread.sleep(310);
        }
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        // Each row pairs a view id in the tab with the screen it must start.
        Object[][] rows = {
                {R.id.iv_top_bar_right, SetActivity.class},
                {R.id.tv_mine_adoption_record, OrderRecordActivity.class},
                {R.id.tv_mine_transfer_record, OrderRecordActivity.class},
                {R.id.tv_mine_reservation_record, ReservationRecordActivity.class},
                {R.id.tv_mine_menu_repo_list, RepoActivity.class},
                {R.id.tv_mine_menu_security_center, SecurityCenterActivity.class},
                {R.id.tv_mine_menu_verified, VerifiedActivity.class},
                {R.id.tv_mine_menu_team, TeamActivity.class},
                {R.id.tv_mine_menu_invite_friends, InviteActivity.class},
                {R.id.tv_mine_menu_message, MessageActivity.class},
                {R.id.tv_mine_menu_service, ServiceActivity.class},
        };
        for (Object[] row : rows) {
            click((Integer) row[0]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
            // The settings icon must also pass the username and the phone.
            if (row[0].equals(R.id.iv_top_bar_right)) {
                assertEquals(me.username, next.getStringExtra("username"));
                assertEquals(me.phone, next.getStringExtra("phone"));
            }
        }
        // About us opens a web page, checked only by how its URL ends.
        click(R.id.tv_mine_menu_about_us);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertTrue(web.getStringExtra("web_url").endsWith("site/about.html"));
    }

    private void click(int id) {
        StandIn.click(tab.findViewById(id));
    }

    private MineFragment mine() {
        // Returns null until the fragment manager holds a MineFragment; the setup waits on that.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        return null;
    }

    private String text(int id) {
        return ((TextView) tab.findViewById(id)).getText().toString();
    }

    private View cell(int position) {
        RecyclerView grid = tab.findViewById(R.id.rv_mine_assets);
        // findViewHolderForAdapterPosition returns null for a cell that isn't laid out, so callers
        // read only cells on screen.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private String cellText(int position, int id) {
        return ((TextView) cell(position).findViewById(id)).getText().toString();
    }

    /** Adds to the user's GSB on the server; returns the amount the tab should show after a reload. */
    private String reloadedGsb(double amount) {
        // Adding and reading in one locked block makes the returned figure the balance the next
        // reload will see.
        synchronized (server.db) {
            me.add("gsb", amount);
            return money(me.balance("gsb"));
        }
    }

    private static String money(double amount) {
        // Locale.ROOT keeps a dot as the decimal point whatever the default locale, matching
        // two-decimal amounts such as 105.00.
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static Db.Order order(int buyerId, int sellerId, double price, String status) {
        Db.Order order = new Db.Order();
        order.kind = "adoption";
        order.buyerId = buyerId;
        order.sellerId = sellerId;
        order.price = price;
        order.starName = "Aries";
        order.status = status;
        // Created now, in seconds, and every order carries a 5% profix rate.
        order.createdAt = System.currentTimeMillis() / 1000;
        order.extra.put("profix", "5%");
        return order;
    }
}
