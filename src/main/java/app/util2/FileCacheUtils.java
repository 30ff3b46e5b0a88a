package app.util2;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's file caches (image loader, http and app cache folders), as shown
 * and offered on the settings screen.
 */
public class FileCacheUtils {

    /**
     * Deletes what the folders hold; the folders themselves stay. Missing or null paths are
     * skipped.
     */
    public static void clearCacheDirs(Context context, String... dirs) {
        for (String dir : dirs) {
            if (dir != null) {
                deleteContents(new File(dir));
            }
        }
    }

    /**
     * Total size of the folders in megabytes with one decimal, e.g. "12.5 MB".
     */
    public static String getCacheDirsSize(File... dirs) {
        long bytes = 0;
        for (File dir : dirs) {
            bytes += sizeOf(dir);
        }
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
