/*
 * A titled, linked row with up to two labels and an optional check state. The constructors decide
 * whether the row is checkable: the two that take isChecked also set canChecked to true, and the
 * other two leave both flags false. There is no no-argument constructor.
 */
package com.aldator.talicaiclient.model.bean;

public class ItemLabelBean extends Entity {

    private String label1;
    private String label2;
    private String link;
    private String title;
    private boolean isChecked;
    private boolean canChecked;

    public String getLabel1() {
        return label1;
    }

    public String getLabel2() {
        return label2;
    }

    public String getLink() {
        return link;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCanChecked() {
        return canChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setCanChecked(boolean canChecked) {
        this.canChecked = canChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Not checkable: canChecked and isChecked both stay false.
     */
    public ItemLabelBean(String title, String label1,String label2,String link) {
        this.title = title;
        this.label1 = label1;
        this.label2 = label2;
        this.link = link;
    }

    public ItemLabelBean(String title, String link) {
        this.title = title;
        this.link = link;
    }

    /**
     * For example, new ItemLabelBean("A", "x", "link", true) gives label1 "x", label2 null, and
     * isChecked and canChecked both true.
     */
    public ItemLabelBean(String title, String label1, String link, boolean isChecked) {
        this.title = title;
        this.label1 = label1;
        this.link = link;
        this.isChecked = isChecked;
        this.canChecked = true;
    }

    public ItemLabelBean(String title, String link, boolean isChecked) {
        this.title = title;
        this.link = link;
        this.isChecked = isChecked;
        this.canChecked = true;
    }
}
