/*
 * Event carrying a single float price, built without a bus event name.
 */
package com.aldator.talicaiclient.model.bean.event;

import com.aldator.talicaiclient.model.bean.Entity;

public class PriceBean extends Entity {
    public float price;

    public PriceBean(float price) {
        this.price = price;
    }
}
