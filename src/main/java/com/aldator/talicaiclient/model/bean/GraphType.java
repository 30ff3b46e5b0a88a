/*
 * Names the kinds of graph as string constants equal to their names.
 */
package com.aldator.talicaiclient.model.bean;

public class GraphType {

    public static final String YIELD_10K = "YIELD_10K";
    public static final String YEARLY_ROE = "YEARLY_ROE";

}
