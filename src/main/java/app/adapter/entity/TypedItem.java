/*
 * A list row holding display text and a view-type code; it is expandable through its base class
 * but always reports level 0, and itemType stays 0 unless the two-argument constructor sets it.
 */
package app.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

public class TypedItem extends AbstractExpandableItem implements MultiItemEntity {

    public String text;

    public int itemType = 0;

    public TypedItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public TypedItem(String text, int itemType) {
        this.text = text;
        this.itemType = itemType;
    }

    @Override
    public int getLevel() {
        return 0;
    }

}
