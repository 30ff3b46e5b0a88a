// Stand-in for the WordPress utils library's media item (org.wordpress:utils, not taken into this build): the fields the editor code sets.
package org.wordpress.android.util.helpers;

public class MediaFile {

    private String mediaId;
    private boolean video;
    private String fileName;
    private String filePath;

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
