/*
 * Routes the photo picker's image requests through Glide: loadPhoto loads a Uri into an ImageView
 * asynchronously, and getCacheBitmap decodes a Uri to a bitmap of the requested size.
 */
package com.valrirex.nas.ui.main.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The EasyPhotos picker's image loader, backed by Glide.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine getInstance() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadPhoto(Context context, Uri uri, ImageView imageView) {
        Glide.with(context).load(uri).into(imageView);
    }

    @Override
    public Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception {
        // get() blocks the calling thread until the bitmap is ready, and a failed load is thrown
        // from get().
        return Glide.with(context).asBitmap().load(uri).submit(width, height).get();
    }
}
