/*
 * Glide bitmap transformation that blurs each image with RenderScript's intrinsic blur at radius
 * 10, using one RenderScript context created per instance. transform copies the bitmap, blurs from
 * one allocation into another and copies the result back into the copy, which it returns. getId
 * gives the constant key under which Glide caches the result.
 */
package com.brasano.common.utils.image_util.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.annotation.RequiresApi;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class BlurTransformation extends BitmapTransformation {
    private RenderScript renderScript;

    public BlurTransformation(Context context) {
        super(context);
        this.renderScript = RenderScript.create(context);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The copy is a mutable ARGB_8888 bitmap, the layout U8_4 expects, so the blurred pixels
        // can be written back into it.
        Bitmap blurBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);
        Allocation input = Allocation.createFromBitmap(this.renderScript, blurBitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED);
        Allocation output = Allocation.createTyped(this.renderScript, input.getType());
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(this.renderScript, Element.U8_4(this.renderScript));
        scriptIntrinsicBlur.setInput(input);
        scriptIntrinsicBlur.setRadius(10.0f);
        scriptIntrinsicBlur.forEach(output);
        output.copyTo(blurBitmap);
        // The allocations and the script are released on every call.
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();
        // toTransform stays Glide's, which pools or recycles it once a different bitmap is returned.
        return blurBitmap;
    }

    @Override
    public String getId() {
        return "blur";
    }
}
