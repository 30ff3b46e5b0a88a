// Stand-in for the ID-card camera library's encoder (lib.picker.image, not served): an image file's bytes as one-line Base64.
package lib.picker.image.codec;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageBase64Encoder {

    private ImageBase64Encoder() {
    }

    /** The file's bytes in Base64 without line breaks (pages receive it inside a script string), or "" when it cannot be read. */
    public static String encode(String path) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            InputStream in = new FileInputStream(path);
            try {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return "";
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
