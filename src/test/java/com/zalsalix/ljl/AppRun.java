/*
 * Drives the app end to end under Robolectric. run points the HTTP layer at a server and starts
 * the launcher activity through start. It then alternates settle (letting timers and replies run)
 * with following whatever activity was started next, for up to ten hops. When nothing new starts,
 * it draws the last screen and any showing dialog into one bitmap, prints the visible texts found
 * by texts, and writes a PNG.
 */
package com.zalsalix.ljl;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brasano.common.api.ApiSettings;
import com.brasano.common.api.httpUtil.HttpProxy;
import com.brasano.common.api.httpUtil.retrofit.RetrofitProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric against a running stand-in server (README): the launcher
 * activity as Android starts it, then each screen it opens, until it settles. Prints the screen it
 * reached (with the texts it shows on screen) and writes it as a PNG (-Dljl.screen_png, default
 * target/screen.png). Server: -Dljl.base_url, or http://127.0.0.1:${server.port}/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w375dp-h667dp-xxhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        System.setProperty("ljl.base_url", System.getProperty("ljl.base_url",
                "http://127.0.0.1:" + System.getProperty("server.port", "8090") + "/"));
        HttpProxy.init(new RetrofitProxy(ApiSettings.baseUrl()));
        System.out.println("server: " + ApiSettings.baseUrl());

        Application app = RuntimeEnvironment.getApplication();
        // With no component set, start resolves this through the package manager, as a launcher
        // tap would.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        Activity screen = start(launch);
        // Ten hops at most, so two screens that keep starting each other cannot loop forever. Each
        // hop settles first so delayed starts and replies get to fire.
        for (int step = 0; step < 10; step++) {
            settle();
            // Starts made with the application context are recorded on the application's shadow,
            // those made from the activity on its own; the application's are checked first.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null) {
                break;
            }
            screen = start(next);
        }
        settle();

        View decor = screen.getWindow().getDecorView();
        // An unlaid-out window has width or height 0, which createBitmap rejects, so 1 px is the
        // floor.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        System.out.println("screen: " + screen.getClass().getName() + " " + texts(decor));
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogDecor = dialog.getWindow().getDecorView();
            System.out.println("dialog: " + texts(dialogDecor));
            Canvas canvas = new Canvas(bitmap);
            // Centres the dialog over the screen: a 1125 px wide bitmap (375dp at xxhdpi) and a
            // 900 px dialog shift by 112.5 px.
            canvas.translate((bitmap.getWidth() - dialogDecor.getWidth()) / 2f, (bitmap.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        File png = new File(System.getProperty("ljl.screen_png", "target/screen.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("png: " + png);
    }

    /** Creates, starts and resumes the activity the intent names (or resolves to). */
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // Explicit intents name their class; the launcher intent has none.
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            name = info.activityInfo.name;
        }
        System.out.println("start: " + name);
        // setup() runs create, start, post-create, resume and visible, so the views are laid out
        // before settle and drawing.
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }

    /** Lets timers run and replies arrive: 8 s of app time, 4 s of real time at most. */
    private static void settle() throws InterruptedException {
        // 80 rounds of 100 ms move the looper's clock 8 s. The 50 ms real sleeps let replies from
        // other threads arrive and be posted to the main looper.
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /**
     * Depth first in child order, keeps TextViews that are shown and at least partly on screen. An
     * empty one reports its hint in brackets, giving "[null]" if it has no hint.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            texts.add(text.length() > 0 ? text.toString() : "[" + ((TextView) view).getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
