package com.zalsalix.ljl.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zalsalix.ljl.StandIn.click;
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.brasano.common.utils.ActivityUtils;
import com.brasano.common.utils.LiveDataBus;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.activity.mine.BindAccountActivity;
import com.zalsalix.ljl.ui.activity.mine.SecurityCenterActivity;
import com.zalsalix.ljl.ui.activity.mine.TeamActivity;
import com.zalsalix.ljl.ui.activity.mine.TeamDownActivity;
import com.zalsalix.ljl.ui.activity.mine.VerifiedActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stub.server.Db;
import stub.server.StubServer;

/**
 * Issue 11: the security centre and binding payment accounts, real-name verification and the team
 * screens, opened as the Mine tab's rows open them, against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest {

    @Test
    public void securityCentreBindsAlipayAndShowsItBoundAndReadOnly() {
        StandIn.user("13800011001");
        SecurityCenterActivity centre = open(host -> ActivityUtils.of(host).startActivity(SecurityCenterActivity.class), SecurityCenterActivity.class);
        // The binding status comes from the server, so the test waits for the unbound label before
        // clicking.
        StandIn.await(() -> "未绑定".equals(text(centre, R.id.tv_security_alipay_status)));

        click(centre, R.id.rl_security_alipay);
        BindAccountActivity bind = next(centre, BindAccountActivity.class, 116);
        StandIn.await(() -> text(bind, R.id.tv_tip).startsWith("Buyers pay you through this Alipay account"));
        // This account type shows no SMS row; the bank card test below shows the opposite.
        assertEquals(View.GONE, bind.findViewById(R.id.ll_sms).getVisibility());
        ((EditText) bind.findViewById(R.id.et_bind_account)).setText("me@pay.example");
        ((EditText) bind.findViewById(R.id.et_bind_name)).setText("Han Meimei");
        ((EditText) bind.findViewById(R.id.et_pay_pwd)).setText("222222");
        // No QR image yet: a toast and no request.
        click(bind, R.id.btn_bind_confirm);
        // The toast is read without waiting because the missing QR image is caught before any
        // request is made.
        assertEquals(bind.getString(R.string.bind_qrcode_hint), toast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        int before = ShadowDialog.getShownDialogs().size();
        click(bind, R.id.iv_bind_qrcode);
        // Waits until one more dialog has been shown and the latest has closed, which marks the
        // picked QR image's handling as finished.
        StandIn.await(() -> ShadowDialog.getShownDialogs().size() > before && !ShadowDialog.getLatestDialog().isShowing());
        click(bind, R.id.btn_bind_confirm);
        StandIn.await(() -> dialogText().contains("Alipay account bound"));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        // Replaying result code 116 is what makes the centre reload its statuses; only the account
        // just bound turns to bound.
        shadowOf(centre).callOnActivityResult(116, Activity.RESULT_OK, null);
        StandIn.await(() -> "已绑定".equals(text(centre, R.id.tv_security_alipay_status)));
        assertEquals("未绑定", text(centre, R.id.tv_security_wechat_status));

        // A bound account opens read-only, with what was bound.
        click(centre, R.id.rl_security_alipay);
        BindAccountActivity bound = next(centre, BindAccountActivity.class, 116);
        StandIn.await(() -> "me@pay.example".equals(text(bound, R.id.et_bind_account)));
        assertEquals("Han Meimei", text(bound, R.id.et_bind_name));
        assertEquals(View.GONE, bound.findViewById(R.id.btn_bind_confirm).getVisibility());
        assertFalse(bound.findViewById(R.id.et_bind_account).isEnabled());
    }

    @Test
    public void bankCardNeedsEveryFieldAndTheSmsCodeTheServerAsksFor() {
        Db.User me = StandIn.user("13800011002");
        BindAccountActivity bind = open(host -> BindAccountActivity.start(host, 2, false, 116), BindAccountActivity.class);
        // The SMS row is not visible right after setup, so the test waits for it.
        StandIn.await(() -> bind.findViewById(R.id.ll_sms).getVisibility() == View.VISIBLE);
        assertEquals(me.phone, text(bind, R.id.tv_phone));

        int[] fields = {R.id.et_bind_bank, R.id.et_bind_cardholder, R.id.et_bind_bank_card_num, R.id.et_pay_pwd, R.id.et_sms_code};
        int[] hints = {R.string.bind_bank_hint, R.string.bind_cardholder_hint, R.string.bind_bank_card_num_hint,
                R.string.account_pay_pwd_hint, R.string.account_sms_code_hint};
        // The null for the SMS code leaves that field empty, so the last pass of the loop still
        // ends on its hint.
        String[] values = {"Merchants Bank", "Han Meimei", "6225880099990000", "222222", null};
        // Each pass clicks confirm while field i is still empty and expects hint i, then fills it:
        // the first click shows the bank hint, the fifth the SMS code hint.
        for (int i = 0; i < fields.length; i++) {
            click(bind, R.id.btn_bind_confirm);
            assertEquals(bind.getString(hints[i]), toast());
            if (values[i] != null) {
                ((EditText) bind.findViewById(fields[i])).setText(values[i]);
            }
        }

        click(bind, R.id.btn_get_code);
        // The confirmation toast comes from the server reply, so it is awaited.
        StandIn.await(() -> toast().equals("verification code sent to " + me.phone));
        ((EditText) bind.findViewById(R.id.et_sms_code)).setText(codeOf(me.phone));
        click(bind, R.id.btn_bind_confirm);
        StandIn.await(() -> dialogText().contains("bank card bound"));
        // The stored accounts map is turned into a string, whose key=value form is what this check
        // searches.
        assertTrue(String.valueOf(me.extra.get("security.accounts")).contains("bankCard=6225880099990000"));
    }

    @Test
    public void verifiesTheRealNameForTheMineSummary() {
        Db.User me = StandIn.user("13800011003");
        // Resetting the channel to false first means the true read later can only come from this
        // screen.
        LiveDataBus.getInstance().getChannel("mine_refresh").setValue(false);
        VerifiedActivity verified = open(host -> ActivityUtils.of(host).startActivity(VerifiedActivity.class), VerifiedActivity.class);
        click(verified, R.id.btn_verified_confirm);
        // The name and ID-card hints are local checks, so their toasts are read at once.
        assertEquals(verified.getString(R.string.verified_name_hint), toast());
        ((EditText) verified.findViewById(R.id.et_verified_name)).setText("Han Meimei");
        click(verified, R.id.btn_verified_confirm);
        assertEquals(verified.getString(R.string.verified_id_card_hint), toast());

        ((EditText) verified.findViewById(R.id.et_verified_id_card)).setText("1101011990");
        click(verified, R.id.btn_verified_confirm);
        // The malformed number passes the local check and is rejected by the server, so that toast
        // is awaited.
        StandIn.await(() -> toast().equals("this is not a valid ID card number"));
        ((EditText) verified.findViewById(R.id.et_verified_id_card)).setText("11010119900307001X");
        click(verified, R.id.btn_verified_confirm);
        StandIn.await(() -> dialogText().contains("real name verified"));
        assertEquals("Han Meimei", me.extra.get("security.realName"));
        assertEquals(true, LiveDataBus.getInstance().getChannel("mine_refresh").getValue());
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the result dialog finishes the screen once the main looper runs.
        idle();
        assertTrue(verified.isFinishing());
    }

    @Test
    public void teamListsTheReferredUsersAndOpensTheTeamOfOne() {
        StubServer server = StandIn.server();
        Db.User me = StandIn.user("13800011004");
        Db.User active;
        synchronized (server.db) {
            // Two users referred by this user and one referred by the first of them, so the first
            // has a referral of its own.
            active = server.db.addUser("alice", "13800011005", "111111", "222222", me.id);
            server.db.addUser("bob", "13800011006", "111111", "222222", me.id);
            server.db.addUser("carol", "13800011007", "111111", "222222", active.id);
            // A status "3" adoption bought by the first referral is what the test expects to mark
            // that user active; the second referral has none.
            Db.Order held = new Db.Order();
            held.kind = "adoption";
            held.buyerId = active.id;
            held.status = "3";
            server.db.orders.add(held);
        }
        TeamActivity team = open(host -> ActivityUtils.of(host).startActivity(TeamActivity.class), TeamActivity.class);
        RecyclerView list = team.findViewById(R.id.rv_team);
        StandIn.await(() -> StandIn.hasRow(list, 1));
        assertEquals("alice", row(list, 0, R.id.tv_item_direct_team_username));
        assertEquals("已激活", row(list, 0, R.id.tv_item_direct_team_status));
        assertEquals("未激活", row(list, 1, R.id.tv_item_direct_team_status));

        View downButton = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_item_direct_team_down);
        assertEquals(View.VISIBLE, downButton.getVisibility());
        downButton.performClick();
        // The team screen starts the downline screen without a result, which Robolectric records
        // as request code -1.
        TeamDownActivity down = next(team, TeamDownActivity.class, -1);
        RecyclerView downList = down.findViewById(R.id.rv_team);
        StandIn.await(() -> StandIn.hasRow(downList, 0));
        assertEquals("carol", row(downList, 0, R.id.tv_item_direct_team_username));
        // With no down button the row keeps its place, so the status stays clear of the name.
        View carol = downList.findViewHolderForAdapterPosition(0).itemView;
        // INVISIBLE rather than GONE keeps the button's space, so the status view is not pulled
        // left over the username.
        assertEquals(View.INVISIBLE, carol.findViewById(R.id.tv_item_direct_team_down).getVisibility());
        assertTrue(carol.findViewById(R.id.tv_item_direct_team_status).getLeft()
                >= carol.findViewById(R.id.tv_item_direct_team_username).getRight());
    }

    private static String codeOf(String phone) {
        StubServer server = StandIn.server();
        synchronized (server.db) {
            return server.db.codes.get(phone);
        }
    }
}
