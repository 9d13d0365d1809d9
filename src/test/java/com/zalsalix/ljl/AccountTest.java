/*
 * Runs the app's start and account flows through real activities against the StubServer from
 * StandIn.server(), whose Db the tests read and change directly. Covered are launcher resolution
 * and splash timing, the forced update check, registration, login, password reset, token expiry
 * and form checks. Helpers open activities and then idle the main looper, type into EditTexts, and
 * click with a second of looper time before and after, because taps closer than that are dropped.
 * Tests that change appVersion or appFile restore them in finally, so later tests see the defaults
 * again. Each test uses its own phone number so the accounts in the shared Db never collide.
 */
package com.zalsalix.ljl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.zalsalix.ljl.StandIn.byText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.brasano.common.api.ParamsManager;
import com.brasano.common.api.httpUtil.HttpBean.ResponseBean;
import com.brasano.common.api.httpUtil.HttpProxy;
import com.brasano.common.api.httpUtil.callback.StringCallback;
import com.brasano.common.utils.SPUtils;

import cn.finalteam.rxgalleryfinal.utils.StorageUtils;
import com.zalsalix.ljl.ui.activity.MainActivity;
import com.zalsalix.ljl.ui.activity.SplashActivity;
import com.zalsalix.ljl.ui.activity.account.AccountActivity;
import com.zalsalix.ljl.ui.activity.account.ForgetPwdActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Db;
import stub.server.StubServer;

/** The start and the account jobs, through the real screens and the in-process stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The server whose db holds users, codes, tokens, stored files and the app version the tests
     * change.
     */
    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = StandIn.server();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void launcherShowsSplashThenAccountTabsThatFollowThePager() {
        // A launcher intent limited to this package, so only this app's entry activity can resolve
        // it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Three seconds of looper time cover the splash delay. After it, the splash has finished
        // and started the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());

        // next() takes the intent the splash started, so the account screen is built exactly as
        // the splash opened it.
        AccountActivity account = open(AccountActivity.class, next());
        ViewPager pager = account.findViewById(R.id.vp_account);
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(account.findViewById(R.id.btn_login));
        assertNotNull(account.findViewById(R.id.btn_register));
        // Tapping the register label in the indicator must move the pager to its second page.
        byText(account.findViewById(R.id.indicator_account), app.getString(R.string.register)).performClick();
        idle();
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        idle();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void aSplashClosedWithinItsThreeSecondsOpensNothing() {
        // The splash is closed within its delay, so the delayed start must be dropped: after 3
        // seconds nothing has been started.
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newerServerVersionForcesUpdateOnMainAndAccountAndOkDownloadsTheFile() throws Exception {
        // A server version newer than the installed one, which both screens must answer with the
        // update dialog.
        server.db.appVersion = "1.0.1";
        try {
            StandIn.user("13711110006");
            open(MainActivity.class, null);
            // The main screen's dialog is passed to the second wait, so the account screen must
            // raise its own dialog rather than match the first.
            Dialog onMain = awaitUpdateDialog(null);
            open(AccountActivity.class, null);
            Dialog dialog = awaitUpdateDialog(onMain);
            dialog.findViewById(com.brasano.common.R.id.btn_dialog_ok).performClick();
            // The file name is the part after the last slash, which is also the key of the stored
            // bytes in files.
            String name = server.db.appFile.substring(server.db.appFile.lastIndexOf('/') + 1);
            byte[] served = server.db.files.get(name);
            File downloaded = new File(StorageUtils.getCacheDirectory(dialog.getContext()), name);
            // The size is awaited first, then the bytes are compared, so a partly written file
            // cannot pass.
            StandIn.await(() -> downloaded.length() == served.length);
            assertArrayEquals(served, Files.readAllBytes(downloaded.toPath()));
            // The dialog is still showing after the download has finished.
            assertTrue(dialog.isShowing());
            // The download ends by opening the installer; waiting for it lets the task finish.
            StandIn.await(() -> {
                android.content.Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                return next != null && android.content.Intent.ACTION_VIEW.equals(next.getAction());
            });
        } finally {
            server.db.appVersion = "1.0.0";
        }
    }

    @Test
    public void theInstalledVersionIsWhatTheServersIsComparedWith() {
        // The package's installed versionName is set to 0.9 while the server keeps 1.0.0. The
        // dialog still appears, so the check compares against the installed version.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        StandIn.user("13711110007");
        open(MainActivity.class, null);
        Dialog onMain = awaitUpdateDialog(null);
        open(AccountActivity.class, null);
        awaitUpdateDialog(onMain);
    }

    @Test
    public void aFailedUpdateDownloadIsShown() {
        server.db.appVersion = "1.0.1";
        String file = server.db.appFile;
        // Points the update at a file the server does not hold, so the download fails and the
        // download_failure toast must appear.
        server.db.appFile = "files/missing.apk";
        try {
            open(AccountActivity.class, null);
            awaitUpdateDialog(null).findViewById(com.brasano.common.R.id.btn_dialog_ok).performClick();
            StandIn.await(() -> app.getString(R.string.download_failure).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.db.appVersion = "1.0.0";
            server.db.appFile = file;
        }
    }

    @Test
    public void cancellingTheForcedUpdateExitsTheApp() throws Throwable {
        server.db.appVersion = "2.0";
        try {
            AccountActivity account = open(AccountActivity.class, null);
            awaitUpdateDialog(null);
            assertEquals(0, StandIn.withExitBlocked(() ->
                    ShadowDialog.getLatestDialog().findViewById(com.brasano.common.R.id.btn_dialog_cancel).performClick()));
            // Cancelling the forced update also finishes the account screen.
            assertTrue(account.isFinishing());
        } finally {
            server.db.appVersion = "1.0.0";
        }
    }

    @Test
    public void registerWithSmsCodeAndRefereeCodeReturnsToLoginTab() {
        String phone = "13711110001";
        AccountActivity account = open(AccountActivity.class, null);
        ViewPager pager = account.findViewById(R.id.vp_account);
        // The register form is the pager's second page.
        pager.setCurrentItem(1);
        type(account, R.id.et_register_phone, phone);
        click(account, R.id.btn_register_get_code);
        // The code the server recorded for this phone is read from db.codes and typed back, as a
        // user would read it from the SMS.
        StandIn.await(() -> server.db.codes.containsKey(phone));
        // A disabled get-code button shows the countdown has started.
        StandIn.await(() -> !account.findViewById(R.id.btn_register_get_code).isEnabled());
        type(account, R.id.et_register_username, "neo");
        type(account, R.id.et_register_sms_code, server.db.codes.get(phone));
        type(account, R.id.et_register_login_pwd, "pw1234");
        type(account, R.id.et_register_login_pwd_2, "pw1234");
        type(account, R.id.et_register_pay_pwd, "654321");
        type(account, R.id.et_register_pay_pwd_2, "654321");
        // LJL888 is an invite code already in the Db; its owner must become the new user's
        // referee.
        type(account, R.id.et_register_recomend_code, "LJL888");
        click(account, R.id.btn_register);
        // The pager going back to the login page marks the registration as done.
        StandIn.await(() -> pager.getCurrentItem() == 0);
        Db.User user = server.db.byPhone(phone);
        assertEquals("neo", user.username);
        assertEquals("pw1234", user.password);
        assertEquals(server.db.byInviteCode("LJL888").id, user.refereeId);
        // The new user gets a six-character invite code of their own.
        assertEquals(6, user.inviteCode.length());
    }

    @Test
    public void loginKeepsTheTokenAndOpensMain() {
        Db.User user = StandIn.user("13711110002");
        // The token is cleared first, so any token stored afterwards can only come from this
        // login.
        SPUtils.put(app, "token", "");
        AccountActivity account = open(AccountActivity.class, null);
        type(account, R.id.et_login_account, user.phone);
        type(account, R.id.et_login_pwd, "111111");
        click(account, R.id.btn_login);
        // A one-element array so the lambda can hand out the intent it found.
        Intent[] main = {null};
        StandIn.await(() -> (main[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        assertTrue(main[0].getBooleanExtra("is_from_login", false));
        // The loading dialog must be closed by the time the main screen starts.
        assertFalse("loading dialog left open", ShadowDialog.getLatestDialog().isShowing());
        assertEquals(user.token, SPUtils.get(app, "token", ""));
        // The stored token must also reach the parameters that createParams(true) builds, so later
        // requests carry it.
        assertEquals(user.token, ParamsManager.createParams(true).get("token"));
    }

    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() {
        Db.User user = StandIn.user("13711110003");
        ForgetPwdActivity screen = open(ForgetPwdActivity.class, null);
        type(screen, R.id.et_forget_pwd_phone, user.phone);
        click(screen, R.id.btn_forget_pwd_get_code);
        StandIn.await(() -> server.db.codes.containsKey(user.phone));
        type(screen, R.id.et_forget_pwd_code, server.db.codes.get(user.phone));
        type(screen, R.id.et_forget_pwd_pwd, "newpw9");
        type(screen, R.id.et_forget_pwd_pwd2, "newpw9");
        click(screen, R.id.btn_forget_pwd_confirm_modify);
        // The reset must end with the server's success message in a dialog. Its OK button closes
        // the reset screen.
        StandIn.await(() -> StandIn.dialogText().contains("password reset, please log in with the new password"));
        ShadowDialog.getLatestDialog().findViewById(com.brasano.common.R.id.btn_dialog_ok).performClick();
        idle();
        assertTrue(screen.isFinishing());

        AccountActivity account = open(AccountActivity.class, null);
        type(account, R.id.et_login_account, user.phone);
        type(account, R.id.et_login_pwd, "111111");
        click(account, R.id.btn_login);
        // After the reset, the old password must be rejected with the server's message.
        StandIn.await(() -> "wrong phone or password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        type(account, R.id.et_login_pwd, "newpw9");
        click(account, R.id.btn_login);
        // Logging in with the new password stores this user's token.
        StandIn.await(() -> user.token != null && user.token.equals(SPUtils.get(app, "token", "")));
    }

    @Test
    public void aResetScreenOpenedOutsideLoginSendsNothing() {
        // Opened with false, the confirm button sends no request and checks no fields.
        ForgetPwdActivity screen = StandIn.open(host -> ForgetPwdActivity.startForgetPwd(host, false), ForgetPwdActivity.class);
        click(screen, R.id.btn_forget_pwd_confirm_modify);
        // Not even the form is checked, so no toast asks for the phone.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anExpiredTokenLeadsBackToLogin() {
        Db.User user = StandIn.user("13711110004");
        // A stored password that the expiry handling must clear along with the token.
        SPUtils.put(app, "password", "111111");
        open(ForgetPwdActivity.class, null);
        // Removing the token on the server makes the next request that carries it be rejected.
        server.db.tokens.remove(user.token);
        // The callbacks do nothing, yet the warning dialog must still appear, so the expired token
        // is handled outside the request's own callback.
        HttpProxy.obtain().formPost("api/logout.html", ParamsManager.createParams(true), new StringCallback<ResponseBean>() {
            @Override
            public void onSuccess(ResponseBean result) {
            }

            @Override
            public void onFail(String code, String msg) {
            }
        });
        StandIn.await(() -> StandIn.dialogText().contains(app.getString(com.brasano.common.R.string.token_invalidation_warning)));
        ShadowDialog.getLatestDialog().findViewById(com.brasano.common.R.id.btn_dialog_ok).performClick();
        // The default "x" comes back only for a missing key, so an empty result shows both values
        // were overwritten with an empty string rather than removed.
        assertEquals("", SPUtils.get(app, "token", "x"));
        assertEquals("", SPUtils.get(app, "password", "x"));
        // The login intent is resolved through the package manager, so the check holds whether the
        // intent names the class directly or only resolves to it.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(AccountActivity.class.getName(),
                app.getPackageManager().resolveActivity(login, 0).activityInfo.name);
    }

    @Test
    public void emptyFieldsMismatchesAndWrongCodesStopWithTheirMessage() {
        String phone = "13711110005";
        AccountActivity account = open(AccountActivity.class, null);
        // With every field empty, both login and get-code must stop at the phone hint toast. The
        // register page's views can be found while the login page shows because ViewPager keeps
        // the neighbouring page created by default.
        click(account, R.id.btn_login);
        assertEquals(app.getString(R.string.account_phone_hint), String.valueOf(ShadowToast.getTextOfLatestToast()));
        click(account, R.id.btn_register_get_code);
        assertEquals(app.getString(R.string.account_phone_hint), String.valueOf(ShadowToast.getTextOfLatestToast()));
        type(account, R.id.et_register_username, "trin");
        type(account, R.id.et_register_phone, phone);
        type(account, R.id.et_register_sms_code, "000000");
        type(account, R.id.et_register_login_pwd, "aaa111");
        // Login passwords that differ by one character must stop the form with the mismatch
        // message.
        type(account, R.id.et_register_login_pwd_2, "aaa112");
        click(account, R.id.btn_register);
        assertEquals(app.getString(R.string.account_inconsistent_login_password), String.valueOf(ShadowToast.getTextOfLatestToast()));
        type(account, R.id.et_register_login_pwd_2, "aaa111");
        type(account, R.id.et_register_pay_pwd, "1");
        type(account, R.id.et_register_pay_pwd_2, "1");
        type(account, R.id.et_register_recomend_code, "LJL888");
        // A real code is stored for this phone, so the rejection below comes from the wrong code
        // 000000, not from a missing one. The code must survive, and no user may be created.
        server.db.sendCode(phone);
        click(account, R.id.btn_register);
        StandIn.await(() -> "wrong verification code".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertNull(server.db.byPhone(phone));
        assertTrue(server.db.codes.containsKey(phone));
    }

    // ---------------------------------------------------------------------------------------

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // Idling after setup lets the work the screen queued while starting run before the test
        // goes on.
        A activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Waits for the forced-update dialog (another one than the given). */
    private Dialog awaitUpdateDialog(Dialog other) {
        String message = app.getString(R.string.android_auto_update_dialog_loading);
        Dialog[] found = {null};
        StandIn.await(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog != other && dialog.isShowing() && byText(dialog.getWindow().getDecorView(), message) != null) {
                    found[0] = dialog;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private Intent next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen started", intent);
        return intent;
    }

    private static void idle() {
        // One second of looper time, which also meets the gap that clicks need between them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A tap, a second after the last (the click aspect drops taps closer than that). */
    private static void click(Activity screen, int id) {
        // The idle before the tap puts it a second after any earlier one. performClick returns
        // true only when a listener is set, and the idle after lets the work the click posted run.
        idle();
        assertTrue(screen.findViewById(id).performClick());
        idle();
    }
}
