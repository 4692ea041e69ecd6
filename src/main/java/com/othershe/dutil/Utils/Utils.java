/*
 * Static helpers for progress percentages, size labels and file deletion.
 */
package com.othershe.dutil.Utils;

import java.io.File;
import java.text.DecimalFormat;

public class Utils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * 百分比，保留一位小数，例如 375/1000 得 37.5；总长度未知时为 0
     */
    public static float getPercentage(long currentLength, long totalLength) {
        // Guards the division when the size is unknown (zero or negative).
        if (totalLength <= 0) {
            return 0;
        }
        return Math.round(currentLength * 1000f / totalLength) / 10f;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /**
     * 文件大小，例如 1536 得 "1.5KB"
     */
    public static String formatSize(long size) {
        // Zero and negative sizes print as "0B".
        if (size <= 0) {
            return "0B";
        }
        int unit = 0;
        double value = size;
        // Division stops at TB, so larger sizes stay in TB: 2^50 bytes gives 1024TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // "#.#" keeps at most one decimal and drops a trailing zero: 1024 gives "1KB".
        return new DecimalFormat("#.#").format(value) + UNITS[unit];
    }
}
