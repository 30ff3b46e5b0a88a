package app.data.model;

import java.io.Serializable;

/**
 * A selectable tag: its id (timestamp), its title, an optional text and type, and whether it is
 * enabled (selected).
 */
public class DataRecord implements Serializable {
    private long timestamp;
    private String title;
    private String extra;
    private int type;
    private boolean enabled;

    public DataRecord(long timestamp, String title, String extra, int type, boolean enabled) {
        this.timestamp = timestamp;
        this.title = title;
        this.extra = extra;
        this.type = type;
        this.enabled = enabled;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getTitle() {
        return title;
    }

    public String getExtra() {
        return extra;
    }

    public int getType() {
        return type;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
