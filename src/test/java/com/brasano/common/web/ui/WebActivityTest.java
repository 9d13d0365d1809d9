/*
 * Starts WebActivity with web_url and web_title extras. It must show the title in the top bar,
 * load the URL into its WebView, and finish when the top bar's left icon is tapped.
 */
package com.brasano.common.web.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.brasano.common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The page screen that openWebPage starts, with the extras it passes. */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void showsThePageUnderItsTitleAndBackCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("web_url", "http://127.0.0.1/site/about.html").putExtra("web_title", "About us");
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("About us", ((TextView) page.findViewById(R.id.tv_top_bar_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        // The WebView shadow only records the URL passed to it, so no page is fetched.
        assertEquals("http://127.0.0.1/site/about.html", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.iv_top_bar_left).performClick();
        assertTrue(page.isFinishing());
    }
}
