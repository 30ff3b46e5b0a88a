package richtext.editor.core.media.model;

/**
 * A picture placed in the rich text editor: its id in the editor, where the file is, its MIME type,
 * and whether it is still being uploaded.
 */
public class EditorMediaItem {

    private String id;
    private String path;
    private String mimeType;
    private boolean uploading;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
