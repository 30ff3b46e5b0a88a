/*
 * Stores each value as UTF-8 text in a file named after the URL-encoded key, inside a subfolder of
 * the app's cache directory. One shared instance is created lazily from
 * AldatorApplication.appContext. put, get and remove are synchronized on that instance, so a read
 * never overlaps a write or delete made through this class.
 */
package aldator.db.cache;

import android.content.Context;

import com.aldator.app.AldatorApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Keeps the last answer of a screen (mostly JSON text) under a key, so that the screen can show it
 * before the network replies. One file per key in the app's cache folder: clearing the cache
 * clears it. put/putString and get/getString/getCacheString/loadString/getCache are the same
 * operations under the names the callers use; a missing key reads as null.
 */
public class CacheHelper {

    private static final String DIR = "data_cache";
    private static final String COURSE_TOPICS = "course_topics";

    /**
     * Created on the first getInstance call, so AldatorApplication.appContext must already be set
     * by then.
     */
    private static CacheHelper instance;

    private final File dir;

    private CacheHelper(Context context) {
        dir = new File(context.getCacheDir(), DIR);
    }

    public static synchronized CacheHelper getInstance() {
        if (instance == null) {
            instance = new CacheHelper(AldatorApplication.appContext);
        }
        return instance;
    }

    public static CacheHelper getCache() {
        return getInstance();
    }

    public synchronized void put(String key, String value) {
        // A null value deletes the entry, so the next get returns null.
        if (value == null) {
            remove(key);
            return;
        }
        // The folder is created on the first write; if it cannot be created, the value is dropped
        // without an error.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        OutputStream out = null;
        try {
            // Opening the stream truncates an existing file, so the new value fully replaces the
            // old one.
            out = new FileOutputStream(file(key));
            out.write(value.getBytes("UTF-8"));
        } catch (IOException e) {
            // Deleting the partly written file makes a failed write read back as a missing key
            // rather than as cut-off text.
            file(key).delete();
        } finally {
            close(out);
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public synchronized String get(String key) {
        File f = file(key);
        if (!f.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(f);
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            // The bytes are decoded only once all chunks are collected, so a multi-byte character
            // split across two 8192-byte reads still decodes correctly.
            return buf.toString("UTF-8");
        } catch (IOException e) {
            // A file that cannot be read is reported as null, the same as a missing key.
            return null;
        } finally {
            close(in);
        }
    }

    public String getString(String key) {
        return get(key);
    }

    public String getCacheString(String key) {
        return get(key);
    }

    public String loadString(String key) {
        return get(key);
    }

    public String getCache(String key) {
        return get(key);
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }

    public void saveCourseTopicsJson(String json) {
        put(COURSE_TOPICS, json);
    }

    public String getCourseTopicsJson() {
        return get(COURSE_TOPICS);
    }

    /**
     * Encoding keeps separators out of the file name: "a/b c" becomes "a%2Fb+c", so every key maps
     * to one file directly in dir.
     */
    private File file(String key) {
        try {
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this hash-code name is only a fallback.
            return new File(dir, String.valueOf(key.hashCode()));
        }
    }

    /**
     * Errors on close are ignored because the read or write has already finished or failed by
     * then.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
