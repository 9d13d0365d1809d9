package com.zalsalix.ljl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.brasano.common.api.ApiSettings;
import com.brasano.common.api.ParamsManager;
import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.HttpProxy;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.utils.SPUtils;
import com.zalsalix.ljl.common.RequestManager;
import com.zalsalix.ljl.ui.bean.VersionBean;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on: the signature, reading replies, the parameter checks. */
@RunWith(RobolectricTestRunner.class)
public class HttpRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Records what a request reported. */
    static class Recorder<T> extends StringCallback<T> {
        /**
         * One entry per callback, in arrival order: "success", or the code and message from
         * onFail.
         */
        final List<String> calls = new ArrayList<>();
        T result;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            calls.add("success");
        }

        @Override
        public void onFail(String code, String msg) {
            calls.add(code + " " + msg);
        }
    }

    @Test
    public void signatureIsMd5OfSortedParamsWithTokenAndSecret() throws Exception {
        StandIn.server();
        SPUtils.put(app, "token", "tok1");
        Map<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("a", "x");
        // With true, the token from SP "token" is added, as the next assertion checks.
        ParamsManager.signParams(params, true);
        assertEquals("tok1", params.get("token"));
        // Expected plain text: keys sorted by name, joined as key=value with &, then the secret
        // appended; SIGN itself is left out.
        String plain = "a=x&token=tok1&type=1" + ApiSettings.signSecret();
        // BigInteger drops leading zero digits of the digest, and %032x pads them back to 32 hex
        // digits.
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(plain.getBytes(StandardCharsets.UTF_8))));
        assertEquals(md5, params.get("SIGN"));

        Recorder<ResponseBean<VersionBean>> signed = new Recorder<ResponseBean<VersionBean>>() {
        };
        // A correctly signed default-type request gets a success reply whose data carries version
        // 1.0.0.
        HttpProxy.obtain().formPost("api/versionupdate.html", RequestManager.getInstance().buildDefaultTypeParams(), signed);
        StandIn.await(() -> !signed.calls.isEmpty());
        assertEquals("[success]", signed.calls.toString());
        assertEquals("1.0.0", signed.result.getData().getVersion());

        Map<String, String> tampered = RequestManager.getInstance().buildDefaultTypeParams();
        // Changing type after signing leaves SIGN stale, and the server answers code 400 "bad
        // signature".
        tampered.put("type", "2");
        Recorder<ResponseBean> refused = new Recorder<ResponseBean>() {
        };
        HttpProxy.obtain().formPost("api/versionupdate.html", tampered, refused);
        StandIn.await(() -> !refused.calls.isEmpty());
        assertEquals("[400 bad signature]", refused.calls.toString());
    }

    @Test
    public void expiredTokenReplyBroadcastsTokenFailureInsteadOfFailing() {
        StandIn.server();
        // A token the server does not know. The assertions show the callback is never called and a
        // receiver_token_failure broadcast is sent instead.
        SPUtils.put(app, "token", "no-such-token");
        Recorder<ResponseBean> callback = new Recorder<ResponseBean>() {
        };
        HttpProxy.obtain().formPost("api/logout.html", ParamsManager.createParams(true), callback);
        StandIn.await(() -> hasBroadcast("receiver_token_failure"));
        assertTrue(callback.calls.isEmpty());

        // Direct calls check the local failure paths. A body that is not JSON, and a one-argument
        // onFail, each reach onFail with code -1 and the messages shown in the assertion; result
        // stays null.
        callback.onSuccess("not json");
        callback.onFail("timeout");
        assertEquals("[-1 数据解析错误, -1 timeout]", callback.calls.toString());
        assertNull(callback.result);
    }

    @Test
    public void registerParamsNeedEveryFieldAndMatchingPasswords() {
        // Fields in the builder's order: user name, phone, SMS code, login password and its
        // repeat, pay password and its repeat, referral code.
        String[] full = {"neo", "13700000000", "123456", "pw", "pw", "pay", "pay", "LJL888"};
        // hints[i] is the toast expected when only full[i] is blank. Blanking a repeat field gives
        // the mismatch message, since blank no longer equals the first entry.
        int[] hints = {R.string.account_username_hint, R.string.account_phone_hint, R.string.account_sms_code_hint,
                R.string.account_login_pwd_hint, R.string.account_inconsistent_login_password,
                R.string.account_pay_pwd_hint, R.string.account_inconsistent_payment_password, R.string.account_recomend_code_hint};
        for (int i = 0; i < full.length; i++) {
            // A fresh copy each round, so exactly one field is blank.
            String[] f = full.clone();
            f[i] = "";
            assertNull(RequestManager.getInstance().buildRegisterParams(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7]));
            assertEquals(app.getString(hints[i]), String.valueOf(ShadowToast.getTextOfLatestToast()));
        }
        Map<String, String> params = RequestManager.getInstance().buildRegisterParams(full[0], full[1], full[2], full[3], full[4], full[5], full[6], full[7]);
        assertEquals("LJL888", params.get("referee_code"));
        // Registering is signed without a token, since no user is signed in, but it still carries
        // SIGN.
        assertFalse(params.containsKey("token"));
        assertTrue(params.containsKey("SIGN"));

        // Resetting with differing new passwords "a" and "b" is refused with the mismatch toast. A
        // login with an empty password is refused with the password hint.
        assertNull(RequestManager.getInstance().buildResetPasswordParams("13700000000", "1", "a", "b"));
        assertEquals(app.getString(R.string.account_inconsistent_password), String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNull(RequestManager.getInstance().buildLoginParams("13700000000", ""));
        assertEquals(app.getString(R.string.account_login_pwd_hint), String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Scans every broadcast the application has sent so far in this test.
     */
    private boolean hasBroadcast(String action) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }
}
