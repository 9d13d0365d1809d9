package com.zalsalix.ljl.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.brasano.common.api.httpUtil.HttpProxy;
import com.brasano.common.api.httpUtil.ICallback;
import com.brasano.common.utils.SPUtils;
import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.activity.account.AccountActivity;
import com.zalsalix.ljl.ui.activity.account.ModifyPwdActivity;
import com.zalsalix.ljl.ui.activity.mine.SetActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Db;
import stub.server.StubServer;

/** Settings: changing the login or pay password with an SMS code, and signing out. */
@RunWith(RobolectricTestRunner.class)
public class SetTest {

    @Test
    public void changesTheLoginPasswordAndTheNewOneLogsIn() {
        StubServer server = StandIn.server();
        Db.User me = StandIn.user("13800002001");
        // The row id decides which password is changed; both rows open the same screen, and only
        // the title tells them apart.
        ModifyPwdActivity modify = openModifyPwd(me, R.id.tv_set_login_pwd);
        assertEquals("修改登录密码", ((TextView) modify.findViewById(R.id.tv_top_bar_title)).getText().toString());

        // The code must be requested on the screen before it is read: the server only stores a
        // code for the phone once the request arrives.
        String code = requestCode(server, modify, me);
        fill(modify, "333333", "333333", code);
        StandIn.click(modify.findViewById(R.id.btn_modify_pwd_confirm));
        // The server answers asynchronously, so the test polls for the result dialog before
        // checking the stored password.
        StandIn.await(() -> StandIn.dialogText().contains("login password changed"));
        assertEquals("333333", me.password);
        // Dismissing the result dialog is what lets the screen finish; the await that follows
        // depends on it.
        ShadowDialog.getLatestDialog().dismiss();
        StandIn.await(modify::isFinishing);

        // The login runs outside any screen to prove the server now accepts the new password; the
        // reference is filled by whichever callback fires.
        AtomicReference<String> login = new AtomicReference<>();
        HttpProxy.obtain().formPost("api/login.html", RequestManager.getInstance().buildLoginParams(me.phone, "333333"), new ICallback() {
            @Override
            public void onSuccess(String result) {
                login.set(result);
            }

            @Override
            public void onFail(String errorMsg) {
                login.set(errorMsg);
            }

            @Override
            public void onProgress(long current, long total) {
            }
        });
        // The callbacks arrive asynchronously, so the test waits for either outcome before
        // asserting; on failure the message itself becomes the assertion text.
        StandIn.await(() -> login.get() != null);
        assertTrue(login.get(), login.get().contains("\"code\":200") && login.get().contains("token"));
    }

    @Test
    public void aWrongCodeLeavesThePayPasswordAsItWas() {
        StubServer server = StandIn.server();
        Db.User me = StandIn.user("13800002002");
        ModifyPwdActivity modify = openModifyPwd(me, R.id.tv_set_pay_pwd);
        assertEquals("修改支付密码", ((TextView) modify.findViewById(R.id.tv_top_bar_title)).getText().toString());

        String code = requestCode(server, modify, me);
        // Picks a code that cannot match: if the server sent "000000" the test types "111111",
        // otherwise "000000".
        fill(modify, "444444", "444444", code.equals("000000") ? "111111" : "000000");
        StandIn.click(modify.findViewById(R.id.btn_modify_pwd_confirm));
        StandIn.await(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("222222", me.payPassword);
        assertFalse(modify.isFinishing());
    }

    @Test
    public void signingOutClearsTheTokenAndOpensTheAccountScreen() {
        StubServer server = StandIn.server();
        Db.User me = StandIn.user("13800002003");
        // The token is captured before signing out so the server's token table can be checked for
        // it afterwards.
        String token = me.token;
        SetActivity set = Robolectric.buildActivity(SetActivity.class, setIntent(me)).setup().get();
        StandIn.click(set.findViewById(R.id.btn_set_sign_out));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The sign-out asks first; only the dialog's OK button starts the request.
        StandIn.click(ask.findViewById(com.brasano.common.R.id.btn_dialog_ok));

        StandIn.await(set::isFinishing);
        // The default "x" is returned only if the key is missing, so getting "" proves the token
        // was overwritten with an empty string rather than never written.
        assertEquals("", SPUtils.get("token", "x"));
        assertNull(server.db.tokens.get(token));
        assertEquals(AccountActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Carries the two extras SetActivity shows; openModifyPwd checks that the phone comes through.
     */
    private static Intent setIntent(Db.User me) {
        return new Intent().putExtra("username", me.username).putExtra("phone", me.phone);
    }

    private static ModifyPwdActivity openModifyPwd(Db.User me, int row) {
        // The phone check ensures the screen read its intent before the row is clicked.
        SetActivity set = Robolectric.buildActivity(SetActivity.class, setIntent(me)).setup().get();
        assertEquals(me.phone, ((TextView) set.findViewById(R.id.tv_set_phone)).getText().toString());
        StandIn.click(set.findViewById(row));
        Intent next = shadowOf(set).getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is replayed into a new activity, so ModifyPwdActivity sees exactly
        // the extras SetActivity passed.
        return Robolectric.buildActivity(ModifyPwdActivity.class, next).setup().get();
    }

    /** Asks for a code; the button counts down once it is sent. Returns the code the server sent. */
    private static String requestCode(StubServer server, ModifyPwdActivity modify, Db.User me) {
        TextView getCode = modify.findViewById(R.id.btn_modify_pwd_get_code);
        StandIn.click(getCode);
        // A disabled button is the sign that the request was sent and the countdown began; reading
        // the code earlier could return null.
        StandIn.await(() -> !getCode.isEnabled());
        // Reads db under the same lock the other helpers take around it.
        synchronized (server.db) {
            return server.db.codes.get(me.phone);
        }
    }

    /**
     * Fills the new password, its repeat and the SMS code, in the order the form lists them.
     */
    private static void fill(ModifyPwdActivity modify, String pwd, String pwd2, String code) {
        ((EditText) modify.findViewById(R.id.et_modify_pwd_pwd)).setText(pwd);
        ((EditText) modify.findViewById(R.id.et_modify_pwd_pwd2)).setText(pwd2);
        ((EditText) modify.findViewById(R.id.et_modify_pwd_code)).setText(code);
    }
}
