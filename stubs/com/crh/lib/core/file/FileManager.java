// Stand-in for the CRH core library's file manager (not served here): photo files live in the app's private files folder.
package com.crh.lib.core.file;

import com.crh.lib.core.CRHAppCore;

import java.io.File;

public class FileManager {

    /** The path for a photo file of this name; its folder is created when missing. */
    public static String getPhotoFile(DataType type, String name) {
        File dir = new File(CRHAppCore.get().getFilesDir(), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name).getAbsolutePath();
    }
}
