package com.valrirex.nas.utils;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FileUtil {
    private static final Map<String, String> TYPES = new HashMap<>();
    private static final List<String> TYPE_NAMES = Arrays.asList("image", "video", "audio", "doc", "txt", "zip", "apk");

    static {
        put("image", "jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "tif", "tiff");
        put("video", "mp4", "m4v", "mkv", "avi", "mov", "wmv", "flv", "3gp", "rm", "rmvb", "ts", "mpg", "mpeg", "webm");
        put("audio", "mp3", "wav", "flac", "aac", "m4a", "ogg", "wma", "ape", "amr");
        put("doc", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "wps");
        put("txt", "txt", "log");
        put("zip", "zip", "rar", "7z", "tar", "gz");
        put("apk", "apk");
    }

    private static void put(String type, String... extensions) {
        for (String extension : extensions) {
            TYPES.put(extension, type);
        }
    }

    /**
     * The kind of file a suffix names: ".jpg" (or "a.JPG") gives "image"; the kinds are image,
     * video, audio, doc, txt, zip, apk, and "unknow" for anything else, including "". A kind name
     * passed in place of a suffix is returned as it is.
     */
    public static String getMIMEType(String suffix) {
        if (suffix == null) {
            return "unknow";
        }
        if (TYPE_NAMES.contains(suffix)) {
            return suffix;
        }
        String type = TYPES.get(getFileType(suffix));
        return type == null ? "unknow" : type;
    }

    public static boolean isImageFile(String name) {
        return "image".equals(getMIMEType(name));
    }

    /**
     * The extension of a file name or path without the dot, lower-cased: "/a/b.DOCX" gives "docx",
     * a name without a dot gives itself lower-cased.
     */
    public static String getFileType(String path) {
        return path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * A folder in the app's cache for a document reader's temporary files; created if missing.
     */
    public static String createCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "TbsReaderTemp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
