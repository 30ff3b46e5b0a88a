/*
 * One insurance product entry with a name, a link, selectedTitle and selectedDesc strings and a
 * mutable selection flag. Unlike most neighbouring beans, it does not extend Entity. The field
 * isSelected is reached through isSelected() and setSelected(boolean), so JavaBeans-style
 * introspection sees the property as selected.
 */
package com.aldator.talicaiclient.model.bean;

public class InsuranceFamilyProduct{
        private String name;
        private String selectedTitle;
        private String selectedDesc;
        private String link;
        private boolean isSelected;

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
