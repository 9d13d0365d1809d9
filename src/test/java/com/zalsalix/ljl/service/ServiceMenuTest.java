/*
 * Tests the service menu: the menu screen that the Mine tab starts, the tab page that shows the
 * same menu, and the community centre both of them open. It also holds next, which builds the
 * screen an activity last started, and other test classes in the package share it. Menu entries
 * are checked by how they route: by link if there is one, otherwise by their numeric type.
 */
package com.zalsalix.ljl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.zalsalix.ljl.StandIn.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.brasano.common.web.ui.WebActivity;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.activity.mine.ServiceActivity;
import com.zalsalix.ljl.ui.activity.mine.asset.DiffRechangeActivity;
import com.zalsalix.ljl.ui.activity.service.CommunityCenterActivity;
import com.zalsalix.ljl.ui.activity.service.CustomerServiceActivity;
import com.zalsalix.ljl.ui.activity.service.FeedbackActivity;
import com.zalsalix.ljl.ui.activity.service.HelpActivity;
import com.zalsalix.ljl.ui.adapter.ServiceMenuAdapter;
import com.zalsalix.ljl.ui.bean.ServiceBean;
import com.zalsalix.ljl.ui.fragment.ServiceFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The service menu the Mine tab opens (and its tab-page twin), and the community centre it leads to. */
@RunWith(RobolectricTestRunner.class)
public class ServiceMenuTest {

    /** Starts the screen the given one started last, with that intent, as Android would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so each call looks at the
        // following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once if a different screen was started, before anything is built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs the full create, start and resume lifecycle, so the new screen's views and
        // first requests exist when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** ServiceActivity as the Mine tab's menu row starts it. */
    static ServiceActivity openServiceMenu() {
        Activity mineHost = Robolectric.buildActivity(Activity.class).setup().get();
        ServiceActivity.start(mineHost);
        return next(mineHost, ServiceActivity.class);
    }

    @Test
    public void loadsTheMenuAndRoutesEachEntryByLinkThenType() {
        StandIn.user("13800007001");
        ServiceActivity menu = openServiceMenu();
        RecyclerView grid = menu.findViewById(R.id.rv_service_menu);
        // The menu arrives by request, so the test waits until the grid has an adapter with items.
        StandIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
        ServiceMenuAdapter adapter = (ServiceMenuAdapter) grid.getAdapter();
        assertEquals(6, adapter.getItemCount());

        // Each entry is tapped in turn, and the intent it fired is read before the next tap.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ServiceBean entry = adapter.getItem(i);
            click(grid.findViewHolderForAdapterPosition(i).itemView);
            Intent started = shadowOf(menu).getNextStartedActivity();
            // A link entry opens WebActivity with the entry's URL in "web_url", and that URL lies
            // under the server's files folder.
            if (entry.isLink()) {
                assertEquals(WebActivity.class.getName(), started.getComponent().getClassName());
                assertEquals(entry.getUrl(), started.getStringExtra("web_url"));
                assertTrue(entry.getUrl().startsWith(StandIn.server().baseUrl() + "files/"));
            } else if (entry.getType().matches("[1-4]")) {
                // Types 1 to 4 index this array at type - 1. For example, type "3" picks index 2,
                // FeedbackActivity.
                Class<?> screen = new Class<?>[]{HelpActivity.class, CustomerServiceActivity.class,
                        FeedbackActivity.class, DiffRechangeActivity.class}[Integer.parseInt(entry.getType()) - 1];
                assertEquals(screen.getName(), started.getComponent().getClassName());
            } else {
                // Any other type starts nothing and only shows the to-be-developed toast.
                assertEquals(null, started);
                assertEquals(menu.getString(R.string.to_be_developed), ShadowToast.getTextOfLatestToast());
            }
        }
    }

    @Test
    public void communityCentreEntriesAreToBeDeveloped() {
        StandIn.user("13800007002");
        ServiceActivity menu = openServiceMenu();
        click(menu.findViewById(R.id.tv_community_center));
        CommunityCenterActivity centre = next(menu, CommunityCenterActivity.class);
        for (int id : new int[]{R.id.tv_shopping_center, R.id.tv_game_center, R.id.tv_credit_informatione_center}) {
            // The toast is reset before each tap, so every assertion sees the toast of its own
            // entry.
            ShadowToast.reset();
            click(centre.findViewById(id));
            assertEquals(centre.getString(R.string.to_be_developed), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void theServiceTabPageLoadsTheSameMenuWhenShownAndOpensTheCommunityCentre() {
        StandIn.user("13800007003");
        FragmentActivity tabs = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views can be found on the next line.
        tabs.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ServiceFragment()).commitNow();
        RecyclerView grid = tabs.findViewById(R.id.rv_service_menu);
        // Waits for row 1 to be laid out, since that row is tapped below.
        StandIn.await(() -> grid.getAdapter() != null && StandIn.hasRow(grid, 1));
        assertEquals(6, grid.getAdapter().getItemCount());

        // Row 1 of the tab page opens CustomerServiceActivity, like type 2 on the menu screen.
        click(grid.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(CustomerServiceActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
        click(tabs.findViewById(R.id.tv_community_center));
        assertEquals(CommunityCenterActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }
}
