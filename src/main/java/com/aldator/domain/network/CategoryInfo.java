/*
 * Pairs a long categoryId with a name; the id reads 0 until set, so an unset id cannot be told
 * apart from an explicit 0.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class CategoryInfo implements Serializable {
    private long categoryId;
    private String name;

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
