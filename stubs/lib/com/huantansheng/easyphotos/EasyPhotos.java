// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): only the members this app calls.
package com.huantansheng.easyphotos;

import android.app.Activity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.setting.Setting;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;

/**
 * Builder of the photo picker: EasyPhotos.createAlbum(...).setCount(n)...start(callback).
 */
public class EasyPhotos {
    private final Activity activity;

    private EasyPhotos(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts a picker description with every other option at its default.
     *
     * @param isShowCamera whether the picker offers taking a new photo
     * @param useWidth     whether each result carries its width and height
     */
    public static EasyPhotos createAlbum(Activity activity, boolean isShowCamera, boolean useWidth, ImageEngine imageEngine) {
        Setting.clear();
        Setting.isShowCamera = isShowCamera;
        Setting.useWidth = useWidth;
        Setting.imageEngine = imageEngine;
        return new EasyPhotos(activity);
    }

    /** The authority of the app's FileProvider, for the files the camera and the puzzle write. */
    public EasyPhotos setFileProviderAuthority(String authority) {
        Setting.fileProviderAuthority = authority;
        return this;
    }

    public EasyPhotos setCount(int count) {
        Setting.count = count;
        return this;
    }

    /** Whether the picker offers joining the selection into one square picture. */
    public EasyPhotos setPuzzleMenu(boolean show) {
        Setting.showPuzzleMenu = show;
        return this;
    }

    /** Whether the picker offers clearing the selection. */
    public EasyPhotos setCleanMenu(boolean show) {
        Setting.showCleanMenu = show;
        return this;
    }

    /** Lists only items whose MIME type starts with one of types ("video", "image"). */
    public EasyPhotos filter(String... types) {
        Setting.setFilterTypes(types);
        return this;
    }

    /** Opens the picker; callback hears the result or the cancel. */
    public void start(SelectCallback callback) {
        EasyPhotosActivity.start(activity, callback);
    }
}
