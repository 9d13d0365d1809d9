package com.zalsalix.ljl;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.FileProvider;

import com.brasano.common.api.ApiSettings;
import com.brasano.common.api.httpUtil.HttpProxy;
import com.brasano.common.api.httpUtil.retrofit.RetrofitProxy;
import com.brasano.common.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import stub.server.Db;
import stub.server.StubServer;

/**
 * Tests' access to the in-process stand-in server: start it and point the app at it, make a
 * signed-in user, and wait for replies that arrive on other threads.
 */
public final class StandIn {

    private static StubServer server;

    /** Starts the stand-in once (on a free loopback port) and points the app's HTTP layer at it. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                server = new StubServer(0).start();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("ljl.base_url", server.baseUrl());
        }
        HttpProxy.init(new RetrofitProxy(ApiSettings.baseUrl()));
        // Static state an earlier test can leave behind: FileProvider keeps the roots it first saw,
        // but each test's app has its own dirs; ButterKnife stays deaf to clicks when a test ended
        // before the main looper ran its queued re-enable.
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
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
        synchronized (s.db) {
            Db.User user = s.db.byPhone(phone);
            if (user == null) {
                user = s.db.addUser("user" + phone.substring(Math.max(0, phone.length() - 4)), phone, "111111", "222222", 0);
            }
            SPUtils.put(RuntimeEnvironment.getApplication(), "token", s.db.newToken(user));
            return user;
        }
    }

    /** Idles the main looper until the condition holds; fails after 10 seconds. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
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
                Thread.currentThread().interrupt();
                throw new AssertionError(e);
            }
        }
    }

    private StandIn() {
    }
}
