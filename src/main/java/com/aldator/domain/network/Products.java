/*
 * Holds a list of ProductInfo objects, stored and returned without copying; it stays null until
 * set.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class Products implements Serializable {
    private List<ProductInfo> products;

    public List<ProductInfo> getProducts() {
        return products;
    }

    public void setProducts(List<ProductInfo> products) {
        this.products = products;
    }
}
