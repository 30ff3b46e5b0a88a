/*
 * Read-only text entry for an expandable multi-type list that reports item type 0 and nesting
 * level 0 for every instance.
 */
package com.aldator.talicaiclient.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TextItem extends AbstractExpandableItem implements MultiItemEntity {
    private String text;

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
