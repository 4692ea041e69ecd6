// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): only the members this app calls.
package com.huantansheng.easyphotos.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

/**
 * The image loader the picker draws its thumbnails and puzzles with.
 */
public interface ImageEngine {

    void loadPhoto(Context context, Uri uri, ImageView imageView);

    /** Loads a bitmap of at most width x height; blocks, so call it off the main thread. */
    Bitmap getCacheBitmap(Context context, Uri uri, int width, int height) throws Exception;
}
