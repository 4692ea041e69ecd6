package com.valrirex.nas.ui.clipimage;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Small file helpers for the clip screen.
 */
public class IOUtils {

    /**
     * Closes each non-null stream, ignoring errors on close.
     */
    public static void close(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Deletes the file at path if it exists; returns whether no file is left there.
     */
    public static boolean deleteFile(String path) {
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
