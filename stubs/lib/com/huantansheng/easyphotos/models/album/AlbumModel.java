// Stand-in for the EasyPhotos library (com.huantansheng.easyphotos): only the members this app calls.
package com.huantansheng.easyphotos.models.album;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.huantansheng.easyphotos.models.album.entity.AlbumItem;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.setting.Setting;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Reads the phone's photos (and, with Setting.showVideo, videos) from MediaStore on a worker
 * thread, newest first. Album 0 holds every item, the others one folder each; no items, no albums.
 */
public class AlbumModel {
    private static AlbumModel instance;

    private volatile ArrayList<AlbumItem> albumItems = new ArrayList<>();
    /** Raised by every query and stop; a running query whose number is passed gives up. */
    private final AtomicInteger queryId = new AtomicInteger();

    public interface CallBack {
        /** Called on the worker thread once the albums are read. */
        void onAlbumWorkedCallBack();
    }

    public static synchronized AlbumModel getInstance() {
        if (instance == null) {
            instance = new AlbumModel();
        }
        return instance;
    }

    private AlbumModel() {
    }

    /** Starts reading the albums again, replacing any query still running. */
    public void query(Context context, final CallBack callBack) {
        final int id = queryId.incrementAndGet();
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        final boolean withVideo = Setting.showVideo;
        final boolean useWidth = Setting.useWidth;
        final ArrayList<String> filterTypes = Setting.filterTypes;
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<Photo> photos = new ArrayList<>();
                if (!queryMedia(resolver, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, useWidth, filterTypes, id, photos)) {
                    return;
                }
                if (withVideo && !queryMedia(resolver, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, useWidth, filterTypes, id, photos)) {
                    return;
                }
                Collections.sort(photos, (a, b) -> Long.compare(b.time, a.time));
                ArrayList<AlbumItem> items = new ArrayList<>();
                if (!photos.isEmpty()) {
                    AlbumItem all = new AlbumItem("All");
                    LinkedHashMap<String, AlbumItem> folders = new LinkedHashMap<>();
                    for (Photo photo : photos) {
                        all.photos.add(photo);
                        File folder = new File(photo.path).getParentFile();
                        AlbumItem item = folders.get(folder.getPath());
                        if (item == null) {
                            item = new AlbumItem(folder.getName());
                            folders.put(folder.getPath(), item);
                        }
                        item.photos.add(photo);
                    }
                    items.add(all);
                    items.addAll(folders.values());
                }
                if (queryId.get() != id) {
                    return;
                }
                albumItems = items;
                callBack.onAlbumWorkedCallBack();
            }
        }).start();
    }

    /** Makes a running query give up without calling back. */
    public void stopQuery() {
        queryId.incrementAndGet();
    }

    public ArrayList<AlbumItem> getAlbumItems() {
        return albumItems;
    }

    /** A copy of the items of album index (0 is all of them). */
    public ArrayList<Photo> getCurrAlbumItemPhotos(int index) {
        return new ArrayList<>(albumItems.get(index).photos);
    }

    /** Adds the rows of one MediaStore table to photos; false if the query was stopped meanwhile. */
    private boolean queryMedia(ContentResolver resolver, Uri table, boolean video, boolean useWidth,
                               ArrayList<String> filterTypes, int id, ArrayList<Photo> photos) {
        String[] projection = {
                MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.DATE_MODIFIED,
                MediaStore.MediaColumns.DATE_TAKEN,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.MIME_TYPE,
                video ? MediaStore.MediaColumns.DURATION : MediaStore.MediaColumns.ORIENTATION};
        Cursor cursor = resolver.query(table, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return queryId.get() == id;
        }
        try {
            while (cursor.moveToNext()) {
                if (queryId.get() != id) {
                    return false;
                }
                String path = cursor.getString(2);
                String type = cursor.getString(8);
                if (TextUtils.isEmpty(path) || !isAccepted(type, filterTypes)) {
                    continue;
                }
                String name = cursor.getString(1);
                if (TextUtils.isEmpty(name)) {
                    name = new File(path).getName();
                }
                long taken = cursor.getLong(4);
                long time = taken > 0 ? taken / 1000 : cursor.getLong(3);
                int width = useWidth ? cursor.getInt(5) : 0;
                int height = useWidth ? cursor.getInt(6) : 0;
                long last = cursor.getLong(9);
                photos.add(new Photo(name, ContentUris.withAppendedId(table, cursor.getLong(0)), path,
                        time, width, height, video ? 0 : (int) last, cursor.getLong(7), video ? last : 0, type));
            }
        } finally {
            cursor.close();
        }
        return true;
    }

    /** Whether a MIME type starts with one of the filter's prefixes; an empty filter takes all. */
    private static boolean isAccepted(String mimeType, ArrayList<String> filterTypes) {
        if (filterTypes.isEmpty()) {
            return true;
        }
        for (String type : filterTypes) {
            if (mimeType != null && mimeType.startsWith(type)) {
                return true;
            }
        }
        return false;
    }
}
