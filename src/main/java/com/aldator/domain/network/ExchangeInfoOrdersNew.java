/*
 * Wraps a list of ExchangeInfoNew entries under data, which stays null until setData is called.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class ExchangeInfoOrdersNew implements Serializable {

    private List<ExchangeInfoNew> data;

    public List<ExchangeInfoNew> getData() {
        return data;
    }

    public void setData(List<ExchangeInfoNew> data) {
        this.data = data;
    }
}
