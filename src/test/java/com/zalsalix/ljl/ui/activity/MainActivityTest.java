package com.zalsalix.ljl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.fragment.AutomaticFragment;
import com.zalsalix.ljl.ui.fragment.MarketFragment;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen as login opens it: the bottom menu switches the pages, back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static Fragment page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was never shown");
    }

    @Test
    public void bottomMenuSwitchesPagesAndBackTwiceExits() {
        StandIn.user("13900000101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("is_from_login", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, main.rvBottom.getChildCount());
        Fragment market = page(main, MarketFragment.class);
        assertTrue(market.isVisible());

        main.rvBottom.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main, AutomaticFragment.class).isVisible());
        assertFalse(market.isVisible());
        assertTrue(main.menuAdapter.getData().get(2).isSelect());
        assertFalse(main.menuAdapter.getData().get(0).isSelect());
        TextView selected = main.rvBottom.getChildAt(2).findViewById(R.id.tv_tab);
        TextView other = main.rvBottom.getChildAt(0).findViewById(R.id.tv_tab);
        assertEquals(main.getResources().getColor(R.color.colorBlue), selected.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.colorGray_A4A4A4), other.getCurrentTextColor());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        // The second press finishes every screen and ends the process, which the test keeps alive.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(main.isFinishing());
    }
}
