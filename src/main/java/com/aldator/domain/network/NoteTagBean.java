/*
 * Describes a selectable note tag: an int tag_id, a name, a separate nameWithCount string and a
 * selected flag, all behind plain accessors.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class NoteTagBean implements Serializable {
    private String name;
    /**
     * Set independently of name; changing name does not update it, so a caller that changes one
     * must set the other itself.
     */
    private String nameWithCount;
    /**
     * Reads false until set; changing it affects only this object.
     */
    private boolean selected;
    private int tag_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameWithCount() {
        return nameWithCount;
    }

    public void setNameWithCount(String nameWithCount) {
        this.nameWithCount = nameWithCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }
}
