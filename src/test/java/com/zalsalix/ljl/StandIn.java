package com.zalsalix.ljl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasano.common.api.ApiSettings;
import com.brasano.common.api.httpUtil.HttpProxy;
import com.brasano.common.api.httpUtil.retrofit.RetrofitProxy;
import com.brasano.common.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.Db;
import stub.server.StubServer;

/**
 * Tests' access to the in-process stand-in server: start it and point the app at it, make a
 * signed-in user, and wait for replies that arrive on other threads; and the steps and reads the
 * screens' tests share (taps, texts, dialogs, started screens).
 */
public final class StandIn {

    /**
     * Static, so the server and its db outlive each test in the JVM; only server() writes it,
     * under the class lock.
     */
    private static StubServer server;

    /** Starts the stand-in once (on a free loopback port) and points the app's HTTP layer at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                // Port 0 lets the system choose a free port, and baseUrl reports the chosen one.
                server = new StubServer(0).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            // Set only on the first start; later calls keep the same URL.
            System.setProperty("ljl.base_url", server.baseUrl());
        }
        // Runs on every call, not only the first, so each test starts with an HTTP layer built for
        // the server's URL.
        HttpProxy.init(new RetrofitProxy(ApiSettings.baseUrl()));
        // Static state an earlier test can leave behind: FileProvider keeps the roots it first saw,
        // but each test's app has its own dirs; ButterKnife stays deaf to clicks when a test ended
        // before the main looper ran its queued re-enable.
        try {
            // FileProvider's static cache of path roots, emptied so the next lookup reads this
            // test's directories.
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            // The static flag a click turns off; setting it true lets the next tap through.
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /**
     * A user with this phone on the server (made if new; login password "111111", pay password
     * "222222"), and the app signed in as them: a fresh token in SP "token".
     */
    public static Db.User user(String phone) {
        StubServer s = server();
        // Holds the db's monitor so the lookup and the add cannot interleave with other code that
        // synchronizes on it.
        synchronized (s.db) {
            Db.User user = s.db.byPhone(phone);
            if (user == null) {
                // Names the user from the phone's last four digits, so 13700000000 gives user0000;
                // a phone shorter than four digits is used whole.
                user = s.db.addUser("user" + phone.substring(Math.max(0, phone.length() - 4)), phone, "111111", "222222", 0);
            }
            // Every call issues a new token, so calling user again signs in afresh.
            SPUtils.put(RuntimeEnvironment.getApplication(), "token", s.db.newToken(user));
            return user;
        }
    }

    /** Idles the main looper until the condition holds; fails after 10 seconds. */
    public static void await(BooleanSupplier condition) {
        // A wall-clock deadline, because replies come from real threads, not from the looper's
        // clock.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // idle runs only what is due now. Replies posted from other threads are picked up in a
            // later round, after the 10 ms sleeps give them time.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag before failing.
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    /** Runs what the main looper has due now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap, some time after the last one, so that the single-click check lets it through; the
     * main queue then runs, where ButterKnife's debouncing re-arms for the next tap.
     */
    public static void click(View view) {
        // idleFor also runs whatever falls due within those 600 ms, such as a queued re-enable
        // left by the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        // Runs the work the click posted, so its effects are visible when click returns.
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Whether the list shows a data row at the position: not the empty view, which stands at 0
     * until the reply's rows arrive, nor the paging footer.
     */
    public static boolean hasRow(RecyclerView list, int position) {
        // Null when the position is not bound, for example off screen. View type 0 is the data
        // row; the empty view and footer use other types.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder != null && holder.getItemViewType() == 0;
    }

    /**
     * Whether the view shows a loaded QR code: a bitmap wider than the 96 px image that shows while
     * it loads. The reply may already be shown once the screen is set up.
     */
    public static boolean showsQrCode(ImageView view) {
        return view.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() > 96;
    }

    /** The text of a view in a RecyclerView's row. */
    public static String row(RecyclerView list, int position, int id) {
        // The row must be bound, or findViewHolderForAdapterPosition returns null; hasRow checks
        // that first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    public static String toast() {
        // String.valueOf turns "no toast yet" into "null" rather than throwing.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The texts of the latest dialog, one a line; "" if none is showing. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /**
     * Unlike AppRun's texts, this takes every TextView whatever its visibility, and an empty one
     * adds just a newline.
     */
    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The first view under the root that shows the text, or null. */
    public static View byText(View root, String text) {
        // contentEquals compares with any CharSequence, so a styled text still matches its plain
        // string.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        // Searches depth first in child order, so the match returned is the earliest in that
        // order.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = byText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A test's step, which may throw. */
    public interface Step {
        void run() throws Throwable;
    }

    /**
     * Runs the step with System.exit blocked, since the app's exit would end the tests' process;
     * returns the status exit was called with, or -1.
     */
    public static int withExitBlocked(Step step) throws Throwable {
        // Kept so finally can restore it, whether the step returns or throws.
        SecurityManager before = System.getSecurityManager();
        // An array, so the anonymous class can write the status; it stays -1 if exit is never
        // called.
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, so only exit is changed.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Records the status, then throws so the exit does not go through.
                exit[0] = status;
                throw new SecurityException("exit " + status);
            }
        });
        try {
            step.run();
        } finally {
            System.setSecurityManager(before);
        }
        return exit[0];
    }

    /** Runs the app's start code from a plain activity and opens the screen it starts. */
    public static <T extends Activity> T open(Consumer<Activity> startCode, Class<T> screen) {
        // A bare Activity hosts the start code, so the intent it fires is recorded on this
        // activity's shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        startCode.accept(host);
        // -2 skips the request-code check.
        return next(host, screen, -2);
    }

    /** Opens the screen the activity started last (with the given request code, -2 for any). */
    public static <T extends Activity> T next(Activity from, Class<T> screen, int requestCode) {
        // Runs posted work first, so a start queued on the looper is recorded before it is read.
        idle();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        // Compares class names, so the started intent must be explicit.
        assertEquals(screen.getName(), started.intent.getComponent().getClassName());
        if (requestCode != -2) {
            assertEquals(requestCode, started.requestCode);
        }
        // Builds the screen from the very intent that was started, so its extras reach onCreate.
        return Robolectric.buildActivity(screen, started.intent).setup().get();
    }

    private StandIn() {
    }
}
