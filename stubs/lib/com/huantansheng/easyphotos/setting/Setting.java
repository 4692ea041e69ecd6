// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): only the members this app calls.
package com.huantansheng.easyphotos.setting;

import com.huantansheng.easyphotos.engine.ImageEngine;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The picker's options, shared statically by the builder, the picker screen and AlbumModel.
 */
public class Setting {
    /** Largest number of items the user may select. */
    public static int count = 1;
    /** Whether AlbumModel also queries videos. */
    public static boolean showVideo = false;
    /** MIME type prefixes ("video", "image/gif") an item must start with; empty keeps all. */
    public static ArrayList<String> filterTypes = new ArrayList<>();
    public static boolean isShowCamera = false;
    /** Whether AlbumModel fills in each item's width and height. */
    public static boolean useWidth = false;
    /** FileProvider authority for the files the camera and the puzzle write. */
    public static String fileProviderAuthority = null;
    public static boolean showPuzzleMenu = true;
    public static boolean showCleanMenu = true;
    public static ImageEngine imageEngine = null;

    /** Puts every option back to its default. */
    public static void clear() {
        count = 1;
        showVideo = false;
        filterTypes = new ArrayList<>();
        isShowCamera = false;
        useWidth = false;
        fileProviderAuthority = null;
        showPuzzleMenu = true;
        showCleanMenu = true;
        imageEngine = null;
    }

    public static void setFilterTypes(String... types) {
        filterTypes = new ArrayList<>(Arrays.asList(types));
        for (String type : types) {
            if (type.startsWith("video")) {
                showVideo = true;
            }
        }
    }
}
