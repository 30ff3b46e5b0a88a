/*
 * Holds one family-member record: an archive id, a nickname, a relation code and its label, a list
 * of ProductsBean entries and tab titles for a tab-layout widget. A record can also carry a list
 * of further FamilyRecordBean objects, so one instance can serve as the container for several
 * members. All members are plain stored fields. The getters return the stored lists themselves, so
 * a caller that changes a returned list changes the bean.
 */
package com.aldator.talicaiclient.model.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;
import java.util.List;

public class FamilyRecordBean extends Entity {
    /**
     * Static nested, so it can be created without an enclosing FamilyRecordBean; each entry holds
     * a name, link, case code, a selection flag and the selectedTitle and selectedDesc strings.
     */
    public static class ProductsBean extends Entity {

        private String name;
        private String link;
        private boolean isSelected;
        private String caseCode;
        private String selectedTitle;
        private String selectedDesc;

        public String getCaseCode() {
            return caseCode;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public String getSelectedDesc() {
            return selectedDesc;
        }

        public String getSelectedTitle() {
            return selectedTitle;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setCaseCode(String caseCode) {
            this.caseCode = caseCode;
        }

        /**
         * setIsSelected and setSelected both write the same isSelected field, so either setter
         * name works and the last call wins.
         */
        public void setIsSelected(boolean isSelected) {
            this.isSelected = isSelected;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setSelectedDesc(String selectedDesc) {
            this.selectedDesc = selectedDesc;
        }

        public void setSelectedTitle(String selectedTitle) {
            this.selectedTitle = selectedTitle;
        }
    }

    private int archiveId;
    private String nickname;
    private String relationLable;
    private int relation;
    private List<ProductsBean> products;
    /**
     * Same type as the enclosing bean, so records can nest to any depth; the list is null until
     * set.
     */
    private  List<FamilyRecordBean> familyRecordBeans;
    /**
     * Declared as an ArrayList of the tab library's CustomTabEntity, so setTabTitles accepts only
     * an ArrayList, not any List.
     */
    private ArrayList<CustomTabEntity> tabTitles;

    public int getArchiveId() {
        return archiveId;
    }

    public List<FamilyRecordBean> getFamilyRecordBeans() {
        return familyRecordBeans;
    }

    public String getNickname() {
        return nickname;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public int getRelation() {
        return relation;
    }

    public String getRelationLable() {
        return relationLable;
    }

    public ArrayList<CustomTabEntity> getTabTitles() {
        return tabTitles;
    }

    public void setArchiveId(int archiveId) {
        this.archiveId = archiveId;
    }

    public void setFamilyRecordBeans(List<FamilyRecordBean> familyRecordBeans) {
        this.familyRecordBeans = familyRecordBeans;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setProducts(List<ProductsBean> products) {
        this.products = products;
    }

    public void setRelation(int relation) {
        this.relation = relation;
    }

    public void setRelationLable(String relationLable) {
        this.relationLable = relationLable;
    }

    public void setTabTitles(ArrayList<CustomTabEntity> tabTitles) {
        this.tabTitles = tabTitles;
    }
}
