/*
 * Drives ImageActivity the way a screen opens it, under native graphics so bitmaps have real
 * pixels. A plain FragmentActivity calls ImageActivity.start with a thumbnail and a URL served by
 * StandIn.server(). The recorded intent is then replayed to build the real viewer. Each test reads
 * the image only once a BitmapDrawable is in place, then checks either the long-press save dialog
 * and its toast or a pinch zoom read back from the image matrix.
 */
package com.brasano.common.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.brasano.common.R;
import com.zalsalix.ljl.StandIn;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The full-screen image viewer, opened from a thumbnail as the screens open it, saving on a long press. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageActivityTest {

    /**
     * Bytes stored on the server as voucher.png for the first test.
     */
    private static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAACgAAAAeCAIAAADRv8uKAAAAK0lEQVR4nO3NMQ0AAAgDsHnCE2oRhQw4mvRvqudExGKxWCwWi8VisVj8N15hNonLrzcw9wAAAABJRU5ErkJggg==");

    @Test
    public void opensTheImageAndSavesItToTheGallery() throws Exception {
        // The full URL is the server's base URL followed by the path that store returns for the
        // stored bytes.
        String url = StandIn.server().baseUrl() + StandIn.server().store("voucher.png", PNG);
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageView thumbnail = new ImageView(screen);
        ImageActivity.start(screen, thumbnail, url);
        // start must call startActivity on the given screen, and this takes that intent off the
        // shadow. It is passed unchanged to the viewer, so the viewer gets the extras exactly as
        // start wrote them.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());

        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ImageView image = viewer.findViewById(R.id.iv_image);
        // The drawable is read only once it is a BitmapDrawable, so the cast below cannot meet an
        // earlier drawable of another type.
        StandIn.await(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        // A file where the images folder belongs: the image can't be written.
        File images = new File(Environment.getExternalStorageDirectory(), viewer.getPackageName() + "/images");
        // A plain file named images sits where the folder must go, so nothing can be written
        // inside it and the save has to report failure.
        images.getParentFile().mkdirs();
        assertTrue(images.createNewFile());
        save(image);
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // Deleting the blocking file lets the second save create the folder and write the image.
        assertTrue(images.delete());

        save(image);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // listFiles returns null when images is not a directory, so the not-null check also proves
        // the folder now exists.
        File[] saved = images.listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void aPinchOnAnImageLargerThanTheScreenZoomsFromItsFittedScale() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        String url = StandIn.server().baseUrl() + StandIn.server().store("large.png", png.toByteArray());
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ImageActivity.start(screen, new ImageView(screen), url);
        ImageActivity viewer = Robolectric.buildActivity(ImageActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        ImageView image = viewer.findViewById(R.id.iv_image);
        StandIn.await(() -> image.getDrawable() instanceof BitmapDrawable);
        // The X scale before any touch. A value below 1 means the 1000-pixel image was shrunk to
        // fit the screen.
        float fitted = scale(image);
        assertTrue(fitted < 1);

        // A pinch: the first finger goes down at x=100, a second finger joins at 200, moves to 210
        // and lifts. The finger spacing grows from 100 to 110, a ratio of 1.1, so a fitted scale
        // of 0.5 must become 0.55.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100));
        // The pointer index shifted into the action marks pointer 1 as the one going down. It
        // matches the id 1 that touch gives the second x.
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 210));
        image.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 210));
        assertEquals(fitted * 1.1f, scale(image), 0.001);
    }

    private static void save(ImageView image) {
        // The long press must open the confirm dialog, so the latest dialog is the one that asks.
        image.performLongClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // The callers read the toast right after this click without waiting, so the save result
        // has to be reported within the click.
        ask.findViewById(R.id.btn_dialog_ok).performClick();
    }

    private static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // Index 0 of the 3×3 matrix values is the X scale, which stands for the zoom as long as
        // both axes scale alike.
        return values[0];
    }

    /** A touch with one pointer at each x, all on one line. */
    private static MotionEvent touch(int action, float... xs) {
        // One pointer property and coordinate per x, with each id equal to its index, so the
        // pointer index encoded in an action names the matching id.
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            // Every pointer shares y=100, so the distance between two pointers is just the
            // difference of their x values.
            coords[i].y = 100;
        }
        // Down and event times are 0, meta and button state are 0, x and y precision are 1, and
        // device, edge flags, source and flags are all 0.
        return MotionEvent.obtain(0, 0, action, xs.length, pointers, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
