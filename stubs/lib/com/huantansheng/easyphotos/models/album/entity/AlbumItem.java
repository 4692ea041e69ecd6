// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): only the members this app calls.
package com.huantansheng.easyphotos.models.album.entity;

import java.util.ArrayList;

/**
 * A named group of photos: all of them, or one folder (MediaStore bucket).
 */
public class AlbumItem {
    public final String name;
    public final ArrayList<Photo> photos = new ArrayList<>();

    public AlbumItem(String name) {
        this.name = name;
    }
}
