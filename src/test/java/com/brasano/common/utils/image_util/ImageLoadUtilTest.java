/*
 * Exercises ImageLoadUtil and the helpers beside it against real Glide loads, under native
 * graphics. FITX display resizes a view's height from a resource image. A placeholder must show
 * before a served bitmap arrives. ViewBackgroundTarget puts a loaded image into a view's
 * background. The round and blur transforms are called directly on a 40-by-40 red bitmap.
 * screenWith attaches each view with fixed layout params so Glide has a size to load for.
 */
package com.brasano.common.utils.image_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brasano.common.R;
import com.brasano.common.utils.image_util.transform.BlurTransformation;
import com.brasano.common.utils.image_util.transform.GlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.zalsalix.ljl.StandIn;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Glide requests as ImageLoadUtil builds them, and the targets and transforms beside it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadUtilTest {

    /**
     * Makes the given view the whole content of a new activity with the given size. MATCH_PARENT
     * gives it the window's width.
     */
    private static FragmentActivity screenWith(View view, int width, int height) {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        screen.setContentView(view, new ViewGroup.LayoutParams(width, height));
        return screen;
    }

    @Test
    public void fitXSizesTheViewToAnImageLoadedFromAResourceId() {
        ImageView image = new ImageView(RuntimeEnvironment.getApplication());
        // The width fills the screen while the height starts at 50.
        Activity screen = screenWith(image, ViewGroup.LayoutParams.MATCH_PARENT, 50);
        ImageLoadUtil.displayTyped(screen, R.mipmap.error, image, false, ImageType.FITX);
        StandIn.await(() -> image.getDrawable() instanceof BitmapDrawable);
        // A width above 50 means the equality below can only hold if FITX changed the height from
        // its starting 50 to match the width.
        assertTrue(image.getWidth() > 50);
        assertEquals(image.getWidth(), image.getLayoutParams().height);
    }

    @Test
    public void thePlaceholderShowsWhileTheImageLoads() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = StandIn.server().baseUrl() + StandIn.server().store("placeholder_test.png", png.toByteArray());
        Context app = RuntimeEnvironment.getApplication();
        ImageView image = new ImageView(app);
        ImageLoadUtil.displayWithPlaceholder(app, url, image, R.mipmap.error);
        // Checked right after the call, before any wait, so the placeholder must be set during the
        // call itself.
        assertNotNull(image.getDrawable());
        // Requiring width 40, the width of the served 40×30 bitmap, ties the drawable to the
        // loaded image rather than to any BitmapDrawable.
        StandIn.await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 40);
    }

    @Test
    public void aBackgroundTargetSetsTheLoadedImageAsTheViewsBackground() {
        View view = new View(RuntimeEnvironment.getApplication());
        Activity screen = screenWith(view, 40, 40);
        Glide.with(screen).load(R.mipmap.error).into(new ViewBackgroundTarget(view));
        StandIn.await(() -> view.getBackground() != null);
    }

    @Test
    public void roundCornersAreClearedByTheRadiusAndABlurLeavesItsSourceToGlide() {
        Bitmap square = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        square.eraseColor(Color.RED);
        GlideRoundTransform round = new GlideRoundTransform(RuntimeEnvironment.getApplication(), 8) {
        };
        // BitmapPoolAdapter keeps nothing: put recycles the bitmap it gets and get makes a new
        // one. Any put of the source would therefore show up as a recycled bitmap.
        BitmapPoolAdapter pool = new BitmapPoolAdapter();
        Bitmap rounded = round.transform(BitmapResource.obtain(square, pool), 40, 40).get();
        // The corner pixel lies outside the arc of radius 8, so it must be fully transparent.
        assertEquals(0, Color.alpha(rounded.getPixel(0, 0)));
        // The centre keeps the source colour.
        assertEquals(Color.RED, rounded.getPixel(20, 20));

        // Glide pools or recycles the source itself once the transform returns another bitmap.
        new BlurTransformation(RuntimeEnvironment.getApplication()).transform(BitmapResource.obtain(square, pool), 40, 40);
        // Had the blur recycled its input or put it into the pool adapter, the source would now be
        // recycled.
        assertFalse(square.isRecycled());
    }
}
