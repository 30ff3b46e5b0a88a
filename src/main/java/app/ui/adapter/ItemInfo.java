package app.ui.adapter;

/**
 * One entry of a ranking or gift feed: an optional key (such as an avatar URL), a label and a
 * number. {@code selected} marks an entry that has been shown.
 */
public class ItemInfo {

    private final String key;
    private final String label;
    private final int position;
    public boolean selected;

    public ItemInfo(String label, int position) {
        this(null, label, position);
    }

    public ItemInfo(String key, String label, int position) {
        this.key = key;
        this.label = label;
        this.position = position;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public int getPosition() {
        return position;
    }
}
