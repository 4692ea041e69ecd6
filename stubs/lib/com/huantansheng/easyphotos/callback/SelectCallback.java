// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): only the members this app calls.
package com.huantansheng.easyphotos.callback;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * Receives the outcome of a picker started by EasyPhotos...start(callback).
 */
public interface SelectCallback {

    /** The chosen items in selection order; isOriginal is the picker's "Original" switch. */
    void onResult(ArrayList<Photo> photos, boolean isOriginal);

    /** The picker was closed without a choice. */
    void onCancel();
}
