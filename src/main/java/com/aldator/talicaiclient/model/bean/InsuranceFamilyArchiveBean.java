/*
 * Describes one insurance family archive: its id, a relation stored as a numeric code with a
 * separate label, and the products attached to it. The code and the label are stored
 * independently, so nothing keeps them in agreement, and products stays null until set.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class InsuranceFamilyArchiveBean extends Entity{

    private long archiveId;
    private long relation;
    private String relationLable;
    private List<InsuranceFamilyProduct> products;

    public long getArchiveId() {
        return archiveId;
    }

    public List<InsuranceFamilyProduct> getProducts() {
        return products;
    }

    public long getRelation() {
        return relation;
    }

    public String getRelationLable() {
        return relationLable;
    }

    public void setArchiveId(long archiveId) {
        this.archiveId = archiveId;
    }

    public void setProducts(List<InsuranceFamilyProduct> products) {
        this.products = products;
    }

    public void setRelation(long relation) {
        this.relation = relation;
    }

    public void setRelationLable(String relationLable) {
        this.relationLable = relationLable;
    }
}
