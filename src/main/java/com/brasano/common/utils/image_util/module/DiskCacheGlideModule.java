/*
 * Glide module that decodes bitmaps as ARGB_8888 and keeps Glide's disk cache in an image folder
 * under FileUtil's cache directory, limited to 100 MiB. applyOptions creates the folder and hands
 * Glide a factory whose build opens an LRU cache there, using the outer class's size.
 */
package com.brasano.common.utils.image_util.module;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.module.GlideModule;
import com.brasano.common.utils.FileUtil;

import java.io.File;

public class DiskCacheGlideModule implements GlideModule {

    class ImageDirCacheFactory implements DiskCache.Factory {
        private final File imageDir;

        ImageDirCacheFactory(File file) {
            this.imageDir = file;
        }

        @Override
        public DiskCache build() {
            return DiskLruCacheWrapper.get(this.imageDir, DiskCacheGlideModule.this.cacheSize);
        }
    }

    private final int cacheSize;

    public DiskCacheGlideModule() {
        // 100 * 1024 * 1024 = 104,857,600 bytes.
        this.cacheSize = 100 * 1024 * 1024;
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
        File imageDir = new File(FileUtil.getCacheDirPath() + File.separator + "image");
        if (!imageDir.exists()) {
            // mkdir creates only this last folder, so the cache directory above it must already
            // exist.
            imageDir.mkdir();
        }
        builder.setDiskCache(new ImageDirCacheFactory(imageDir));
    }
}
