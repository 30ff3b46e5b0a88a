/*
 * One selectable relation option that holds an int relation code, 0 by default, with its label and
 * a selection flag. It uses int where the member and archive beans use long, and it does not
 * extend Entity.
 */
package com.aldator.talicaiclient.model.bean;

public class InsuranceProposerMumberBean {
    private int relation = 0;
    private String relationLable;
    private boolean isSelected;

    public int getRelation() {
        return relation;
    }

    public String getRelationLable() {
        return relationLable;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setRelationLable(String relationLable) {
        this.relationLable = relationLable;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
