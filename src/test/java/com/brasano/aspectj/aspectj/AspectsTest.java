/*
 * Tests the click throttle and the permission check in Robolectric by calling the aspects the same
 * way the app's woven methods do. Host's methods build a JoinPoint from a static part, wrap their
 * state in a Body closure, and pass it with the method's own annotation to the aspect. Body.run
 * counts each time the aspect lets a body run, telling clicks from photos by the length of its
 * state. The tests move the main looper's clock and answer permission requests by hand, then check
 * those counters.
 */
package com.brasano.aspectj.aspectj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.brasano.aspectj.annotation.JPermission;
import com.brasano.aspectj.annotation.JSingleClick;
import com.zalsalix.ljl.StandIn;

import java.time.Duration;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The click throttle and the permission check, reached the way the app's woven methods reach them:
 * Factory.makeJP, the aspect, then a closure that runs the method's body.
 */
@RunWith(RobolectricTestRunner.class)
public class AspectsTest {

    /** A screen with one woven click handler and one woven permission-guarded method. */
    public static class Host extends FragmentActivity {
        /**
         * Static parts are built once per class, as in the app's listeners.
         */
        private static final Factory FACTORY = new Factory("AspectsTest.java", Host.class);
        private static final JoinPoint.StaticPart CLICK = FACTORY.makeSJP("method-execution",
                FACTORY.makeMethodSig("1", "onClick", Host.class.getName(), "android.view.View", "view", "", "void"), 1);
        private static final JoinPoint.StaticPart CAMERA = FACTORY.makeSJP("method-execution",
                FACTORY.makeMethodSig("1", "takePhoto", Host.class.getName(), "", "", "", "void"), 2);
        /**
         * Incremented by Body.run; the tests read them to see whether the aspect proceeded.
         */
        int clicks;
        int photos;

        @JSingleClick(300)
        public void onClick(View view) throws Throwable {
            JoinPoint point = Factory.makeJP(CLICK, this, this, view);
            // The annotation passed is the one declared on onClick, so its 300 ms value is what
            // the aspect applies.
            SingleClickAspect.aspectOf().checkSingleClick(new Body(new Object[]{this, view, point}).linkClosureAndJoinPoint(69648),
                    Host.class.getMethod("onClick", View.class).getAnnotation(JSingleClick.class));
        }

        @JPermission(Manifest.permission.CAMERA)
        public void takePhoto() throws Throwable {
            JoinPoint point = Factory.makeJP(CAMERA, this, this);
            PermissionAspect.aspectOf().checkPermission(new Body(new Object[]{this, point}).linkClosureAndJoinPoint(69648),
                    Host.class.getMethod("takePhoto").getAnnotation(JPermission.class));
        }
    }

    static class Body extends AroundClosure {
        Body(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Host host = (Host) state[0];
            // A click's state has three slots (host, view, point) and a photo's has two, so the
            // length alone picks the counter.
            if (state.length == 3) {
                host.clicks++;
            } else {
                host.photos++;
            }
            return null;
        }
    }

    @Test
    public void secondClickWithinTheIntervalIsDropped() throws Throwable {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View button = new View(host);
        button.setId(7);
        host.onClick(button);
        // This second click comes at the same looper time, so the aspect drops it.
        host.onClick(button);
        assertEquals(1, host.clicks);
        // Advancing the paused main looper's clock by the full interval lets the third click
        // through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        host.onClick(button);
        assertEquals(2, host.clicks);
    }

    /** The system's answer to the screen's last permission request, delivered as the platform does. */
    private static void answer(Host host, int result) {
        // The permission request shows up as an activity started for result, and its intent is
        // answered with the permission name and result extras that permission replies carry.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    @Test
    public void guardedMethodRunsOnceThePermissionIsGrantedEvenAfterADenial() throws Throwable {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // Without the permission the body does not run yet; a CAMERA request is made instead.
        host.takePhoto();
        assertEquals(Manifest.permission.CAMERA, shadowOf(host).getLastRequestedPermission().requestedPermissions[0]);
        answer(host, PackageManager.PERMISSION_DENIED);
        assertEquals(0, host.photos);

        host.takePhoto();
        // The shadow application holds CAMERA before the granted answer arrives, so the body then
        // runs once.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        answer(host, PackageManager.PERMISSION_GRANTED);
        assertEquals(1, host.photos);

        // With CAMERA now held, takePhoto runs its body at once, and no answer is needed.
        host.takePhoto();
        assertEquals(2, host.photos);
    }

    @Test
    public void deniedAgainTheAppStaysWhenNotAllItsFourPermissionsAreDenied() throws Throwable {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        assertEquals(-1, StandIn.withExitBlocked(() -> {
            // Each round makes a new request and answers it denied, so the second answer is a
            // repeated denial.
            for (int i = 0; i < 2; i++) {
                host.takePhoto();
                answer(host, PackageManager.PERMISSION_DENIED);
            }
        }));
        // The screen is still open after the repeated denial.
        assertFalse(host.isFinishing());
    }
}
