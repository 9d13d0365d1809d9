/*
 * Tests the two service screens that have content of their own. The help list loads page by page
 * as it scrolls, and the customer-service screen shows a QR image that opens in ImageActivity.
 * Each screen is started from a bare host activity, and the next helper builds the screen from the
 * intent that was fired.
 */
package com.zalsalix.ljl.service;

import static com.zalsalix.ljl.StandIn.click;
import static com.zalsalix.ljl.service.ServiceMenuTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.ImageActivity;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.activity.service.CustomerServiceActivity;
import com.zalsalix.ljl.ui.activity.service.HelpActivity;
import com.zalsalix.ljl.ui.adapter.HelpAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The help list and the online customer service the service menu opens. */
@RunWith(RobolectricTestRunner.class)
public class ServiceScreensTest {

    /**
     * A bare host activity calls each screen's start method, so the screen gets the intent the app
     * builds for it.
     */
    private static Activity menuHost() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void helpListsItsEntriesPageByPage() {
        StandIn.user("13800007101");
        Activity menu = menuHost();
        HelpActivity.start(menu);
        HelpActivity help = next(menu, HelpActivity.class);
        RecyclerView list = help.findViewById(R.id.rv_help);
        StandIn.await(() -> list.getAdapter() != null);
        HelpAdapter adapter = (HelpAdapter) list.getAdapter();
        // The first page holds 10 entries, and row 0's title must match the first item's title.
        assertEquals(10, adapter.getData().size());
        StandIn.await(() -> StandIn.hasRow(list, 0));
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_help_title);
        assertEquals(adapter.getData().get(0).getTitle(), title.getText().toString());

        // Reaching the end of the list asks for the next page, which is appended.
        list.scrollToPosition(adapter.getItemCount() - 1);
        // Ending at 12 shows that page 2 added two entries after the first ten.
        StandIn.await(() -> adapter.getData().size() == 12);
    }

    @Test
    public void customerServiceShowsItsQrCodeAndOpensItInTheViewer() {
        StandIn.user("13800007102");
        Activity menu = menuHost();
        CustomerServiceActivity.start(menu);
        CustomerServiceActivity service = next(menu, CustomerServiceActivity.class);
        ImageView qr = service.findViewById(R.id.iv_customer_service_qr_code);
        // The image loads by request, so the test waits until StandIn.showsQrCode accepts what is
        // shown.
        StandIn.await(() -> StandIn.showsQrCode(qr));

        click(qr);
        Intent viewer = shadowOf(service).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the image URL in "img", and it lies under the server's files folder.
        assertTrue(viewer.getStringExtra("img").startsWith(StandIn.server().baseUrl() + "files/"));
    }
}
