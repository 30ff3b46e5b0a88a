/*
 * Serializable holder for one topic category: a code, an id, a name and a select flag.
 */
package com.aldator.talicaiclient.model.bean;

import java.io.Serializable;

public class TopicCategoryBean implements Serializable {
    private String category_code;
    /**
     * The id is kept as a String.
     */
    private String category_id;
    private String name;
    /**
     * Reads false until set; nothing here keeps only one category selected at a time.
     */
    private boolean select;

    public String getCategory_code() {
        return category_code;
    }

    public void setCategory_code(String category_code) {
        this.category_code = category_code;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
