/*
 * One family member, given as a numeric relation code that is 0 by default and a label that
 * nothing derives from the code.
 */
package com.aldator.talicaiclient.model.bean;

public class InsuranceFamilyMemberBean extends Entity{
        private long relation = 0;
        private String relationLable;

        public long getRelation() {
            return relation;
        }

        public String getRelationLable() {
            return relationLable;
        }

        public void setRelation(long relation) {
            this.relation = relation;
        }

        public void setRelationLable(String relationLable) {
            this.relationLable = relationLable;
        }
    }
