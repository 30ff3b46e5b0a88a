/*
 * Static file helpers: quiet closing, copying assets or files, writing a stream with optional
 * append, MIME lookup by extension, directory creation, and reading one '#'-headed section of a
 * text file in internal storage. The copy paths all end in writeStream, which creates the parent
 * directories and copies 1 KB at a time. writeStream closes both streams whatever the outcome, so
 * callers give up ownership of the input stream they pass in.
 */
package app.util2;

import android.content.Context;
import android.content.res.AssetManager;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Close the given closeable, ignoring any exceptions.
     */
    public static void closeQuietly(Closeable in) {
        if (in != null) {
            try {
                in.close();
            } catch (Exception ioe) {
            }
        }
    }
    
    public static boolean copyAssetDir(AssetManager assetManager, String assets_path, String dir) {
        try {
            // Copies each direct entry of assets_path into dir under the same name. It stops with
            // false at the first failed copy, and any IOException from listing or opening also
            // returns false.
            String[] assets = assetManager.list(assets_path);
            for (int i = 0; i < assets.length; i++) {
                String path = dir + File.separator + assets[i];
                InputStream in = assetManager.open(assets_path + File.separator + assets[i]);
                if (!copyStreamToFile(path, in)) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getMimeType(String filePath) {
        String type = null;
        // 取得扩展名
        String end = MimeTypeMap.getFileExtensionFromUrl(filePath);
        // 按扩展名的类型决定MimeType
        if (null != end) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            // type stays null when the extension is unknown to the platform's MIME table.
            type = mime.getMimeTypeFromExtension(end);
        }
        return type;
    }
    
    public static void makeDirs(String strDir) {
        File dir = new File(strDir);
        if (!dir.exists()) {
            // Creates every missing directory along the path, not just the last one.
            dir.mkdirs();
        }
    }
    
    /**
     * Returns the lines after the first header containing marker, each ending in a newline, up to
     * the next header once content has been collected. For "#a, x, #b marker, y, z, #c, w" the
     * result is "y\nz\n". A missing marker gives "", and any IOException, including a missing
     * file, gives null.
     */
    public static String readSectionAfterMarker(Context context, String filename, String marker) {
        BufferedReader reader = null;
        try {
            FileReader fileReader = new FileReader(context.getFilesDir().getAbsolutePath() + File.separator + filename);
            reader = new BufferedReader(fileReader, 8192);

            boolean isSection = false;
            String line = null;
            final StringBuilder sb = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                // Top of next section, break out
                if (line.startsWith("#")) {
                    // While nothing has been collected, every header sets isSection again. A
                    // marker header followed directly by a non-marker header is therefore closed
                    // before any line is kept.
                    if (sb.length() == 0) {
                        // Headers before the section starts: only the marker header opens it
                        if (line.contains(marker)) {
                            isSection = true;
                        } else {
                            isSection = false;
                        }
                    } else {
                        break;
                    }
                } else {
                    if (isSection) {
                        sb.append(line).append("\n");
                    }
                }
            }
            return sb.toString();
        } catch (IOException ie) {
            ie.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public static boolean writeStream(File destFile, InputStream in, boolean append) {
        boolean bWriteSuccess = false;
        FileOutputStream out = null;
        try {
            // Parent directories are created first so a new nested path can be opened for writing.
            makeDirs(destFile.getAbsoluteFile().getParent());
            out = new FileOutputStream(destFile, append);
            byte[] buffer = new byte[1024];
            int length = -1;
            // read returns -1 at end of stream; each pass writes only the length bytes actually
            // read, at most 1024.
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            out.flush();
            // True only after the whole stream has been copied and flushed; any exception leaves
            // it false.
            bWriteSuccess = true;
        } catch (FileNotFoundException fne) {
            fne.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } finally {
            // Both streams are closed on every path, including the input stream the caller
            // supplied.
            closeQuietly(out);
            closeQuietly(in);
        }
        return bWriteSuccess;
    }

    /**
     * Copies one file over another; false when the source cannot be read or the copy fails.
     */
    public static boolean copyFile(String srcFileName, String strDestFileName) {
        try {
            // The opened input stream is passed on and closed by writeStream.
            return copyStreamToFile(strDestFileName, new java.io.FileInputStream(srcFileName));
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    public static boolean copyStreamToFile(String strDestFileName, InputStream in) {
        return writeStreamToFile(strDestFileName, in, false);
    }
    
    public static boolean writeStreamToFile(String strDestFileName, InputStream in, boolean append) {
        File oldFile = new File(strDestFileName);
        // Without append, an existing file is deleted so the copy replaces it; with append, the
        // old bytes stay and the new ones follow.
        if (!append && oldFile.exists()) {
            oldFile.delete();
        }
        File destFile = null;
        if (strDestFileName != null) {
            destFile = new File(strDestFileName);
        }
        return writeStream(destFile, in, append);
    }
}
