/*
 * Robolectric tests that open MainActivity the way login does, with the "is_from_login" extra set
 * to true, for a user that StandIn.user registers by phone number. They then check the bottom menu
 * rvBottom, the fragments it switches between and the back-key handling. openAfterLogin drains the
 * main looper before handing the activity back, so fragment commits and first binds have already
 * run when a test asserts anything. page finds a fragment by its class. iconPixel renders one tab
 * icon so its drawn colour can be compared with the image resource it should come from.
 */
package com.zalsalix.ljl.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalsalix.ljl.R;
import com.zalsalix.ljl.StandIn;
import com.zalsalix.ljl.ui.fragment.AutomaticFragment;
import com.zalsalix.ljl.ui.fragment.MarketFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The main screen as login opens it: the bottom menu switches the pages, back twice exits. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the first fragment the support manager holds that is an instance of type. If there
     * is none, it throws an AssertionError naming the class, so a failing test says which page
     * never appeared rather than failing later on null.
     */
    private static Fragment page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError(type.getSimpleName() + " was never shown");
    }

    private static MainActivity openAfterLogin(String phone) {
        StandIn.user(phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("is_from_login", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // idle runs every task already posted to the main looper without moving its clock, so the
        // work setup() queued has finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The colour drawn at the middle of the tab's icon. */
    private static int iconPixel(MainActivity main, int tab) {
        // The icon must already be laid out. A width or height of 0 would make createBitmap throw
        // IllegalArgumentException.
        ImageView icon = main.rvBottom.getChildAt(tab).findViewById(R.id.iv_tab);
        Bitmap drawn = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
        icon.draw(new Canvas(drawn));
        // Samples the centre of the drawn icon. A 48x48 icon, for example, is read at (24, 24).
        return drawn.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    /**
     * NATIVE graphics mode makes drawing and decoding produce real pixels, which the colour
     * comparison below depends on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabIconsAreDrawnFromTheirOwnImages() {
        MainActivity main = openAfterLogin("13900000102");
        // The index is the tab position: tab 0 is expected to show ic_bar_market_s and tabs 1 to 3
        // their _h images.
        int[] images = {R.mipmap.ic_bar_market_s, R.mipmap.ic_bar_trade_h, R.mipmap.ic_bar_service_h, R.mipmap.ic_bar_mine_h};
        // Waits until every tab's ImageView has a drawable. Comparing before that would read an
        // empty icon.
        StandIn.await(() -> {
            for (int tab = 0; tab < images.length; tab++) {
                if (((ImageView) main.rvBottom.getChildAt(tab).findViewById(R.id.iv_tab)).getDrawable() == null) {
                    return false;
                }
            }
            return true;
        });
        for (int tab = 0; tab < images.length; tab++) {
            // The resource's top-left pixel is compared with the drawn icon's centre, so the check
            // assumes the image has the same colour at both points. Hex strings make a failure
            // print readable colour values.
            int expected = BitmapFactory.decodeResource(main.getResources(), images[tab]).getPixel(0, 0);
            assertEquals("tab " + tab, Integer.toHexString(expected), Integer.toHexString(iconPixel(main, tab)));
        }
    }

    @Test
    public void bottomMenuSwitchesPagesAndBackTwiceExits() throws Throwable {
        MainActivity main = openAfterLogin("13900000101");
        // Four menu entries are expected, so indexes 0 to 3 are valid below.
        assertEquals(4, main.rvBottom.getChildCount());
        Fragment market = page(main, MarketFragment.class);
        assertTrue(market.isVisible());

        // Tab index 2 is the page expected to be AutomaticFragment. idle lets the click's fragment
        // transaction run before the checks.
        main.rvBottom.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(main, AutomaticFragment.class).isVisible());
        assertFalse(market.isVisible());
        // Selection lives in the adapter's data: the clicked entry is flagged and the formerly
        // selected entry 0 is cleared.
        assertTrue(main.menuAdapter.getData().get(2).isSelect());
        assertFalse(main.menuAdapter.getData().get(0).isSelect());
        TextView selected = main.rvBottom.getChildAt(2).findViewById(R.id.tv_tab);
        TextView other = main.rvBottom.getChildAt(0).findViewById(R.id.tv_tab);
        // The tab label colour follows that flag: colorBlue for the selected tab, colorGray_A4A4A4
        // for the others.
        assertEquals(main.getResources().getColor(R.color.colorBlue), selected.getCurrentTextColor());
        assertEquals(main.getResources().getColor(R.color.colorGray_A4A4A4), other.getCurrentTextColor());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press alone must not finish the activity. The same KeyEvent is reused for
        // the second press.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        // The second press finishes every screen and ends the process, which the test keeps alive.
        assertEquals(0, StandIn.withExitBlocked(() -> main.onKeyDown(KeyEvent.KEYCODE_BACK, back)));
        assertTrue(main.isFinishing());
    }
}
