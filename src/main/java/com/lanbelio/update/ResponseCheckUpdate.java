/*
 * Holds the parsed update response: a status code and message, plus a data payload describing the
 * offered version.
 */
package com.lanbelio.update;

import android.graphics.Bitmap;
import android.support.annotation.Keep;

@Keep
public class ResponseCheckUpdate {

    public int status;
    public String message;
    public Data data;

    @Keep
    public static class Data {

        public String banner;
        public String desc;
        public int force;
        public String md5;

        public String title;
        public String url;
        public String version;
        /**
         * Marked transient, so standard serialization skips it and it has to be set separately.
         */
        public transient Bitmap pic;
    }
}
