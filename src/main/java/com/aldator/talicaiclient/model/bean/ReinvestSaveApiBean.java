/*
 * Public fields hold two long times, an amount string and a product title.
 */
package com.aldator.talicaiclient.model.bean;

public class ReinvestSaveApiBean extends Entity {
    public long start_time;
    public long today;
    public String amount;
    public String product_title;
}
