/*
 * Opens the notice, invite and buyback screens under Robolectric for a user chosen by phone, and
 * checks what they list and which screen a tap starts. Each test waits with StandIn.await for the
 * server's replies, then reads rows, or the next intent the activity's shadow recorded.
 */
package com.zalsalix.ljl.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.base.ImageActivity;
import com.brasano.common.web.ui.WebActivity;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.activity.mine.InviteActivity;
import com.zalsalix.ljl.ui.activity.mine.MessageActivity;
import com.zalsalix.ljl.ui.activity.mine.RepoActivity;
import com.zalsalix.ljl.ui.adapter.MessageAdapter;
import com.zalsalix.ljl.ui.adapter.RepoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.Db;
import stub.server.StubServer;

/** The screens the mine tab's rows open: notices, invite, buyback list. */
@RunWith(RobolectricTestRunner.class)
public class MineScreensTest {

    @Test
    public void listsNoticesPageByPageAndOpensOneAsAWebPage() {
        StandIn.user("13800003001");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = messages.findViewById(R.id.rv_message);
        // The first page holds ten notices, and twelve exist in all.
        StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 10);
        assertEquals("Version 1.0.0 released", StandIn.row(list, 0, R.id.tv_item_message_title));
        // Scrolling to the end asks for the next page: 12 notices make two pages.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        StandIn.await(() -> ((MessageAdapter) list.getAdapter()).getData().size() == 12);
        // Goes back to the top so row 0 has a view holder to click.
        list.scrollToPosition(0);
        StandIn.await(() -> StandIn.hasRow(list, 0));

        StandIn.click(list.findViewHolderForAdapterPosition(0).itemView);
        // The tapped notice must open WebActivity with a web_url under the server's site/notice_
        // path.
        Intent web = shadowOf(messages).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url").startsWith(StandIn.server().baseUrl() + "site/notice_"));
    }

    @Test
    public void showsTheInviteCodeAndOpensItsQrImage() {
        Db.User me = StandIn.user("13800003002");
        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().get();
        TextView code = invite.findViewById(R.id.tv_invite_code);
        ImageView qr = invite.findViewById(R.id.iv_invite_qrcode);
        StandIn.await(() -> code.getText().length() > 0);
        // The code shown must be the user's own inviteCode from the server.
        assertEquals(me.inviteCode, code.getText().toString());
        StandIn.await(() -> StandIn.showsQrCode(qr));

        StandIn.click(qr);
        // Tapping the QR must open ImageActivity with an img URL under the server's files/ path.
        Intent viewer = shadowOf(invite).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getStringExtra("img").startsWith(StandIn.server().baseUrl() + "files/"));
    }

    @Test
    public void listsTheUsersBuybacks() {
        StubServer server = StandIn.server();
        Db.User me = StandIn.user("13800003003");
        // The order is added under the server.db lock, with this user as the seller.
        synchronized (server.db) {
            Db.Order order = new Db.Order();
            order.kind = "adoption";
            order.sellerId = me.id;
            order.starName = "Taurus";
            order.price = 260;
            order.img = "";
            order.createdAt = 1735700000;
            order.extra.put("period", "15");
            order.extra.put("staratio", "5%");
            server.db.orders.add(order);
        }
        RepoActivity repo = Robolectric.buildActivity(RepoActivity.class).setup().get();
        RecyclerView list = repo.findViewById(R.id.rv_repo);
        // Waits for exactly one entry and for its view holder before reading the row.
        StandIn.await(() -> list.getAdapter() != null && ((RepoAdapter) list.getAdapter()).getData().size() == 1
                && StandIn.hasRow(list, 0));
        assertEquals("回购价：260.00", StandIn.row(list, 0, R.id.tv_item_repo_price));
        assertEquals("类型：Taurus", StandIn.row(list, 0, R.id.tv_item_repo_type));
        String time = StandIn.row(list, 0, R.id.tv_item_repo_time);
        // Only the shape of the time is checked, so the check holds whatever time zone the fixed
        // createdAt is rendered in.
        assertTrue(time, time.matches("时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
