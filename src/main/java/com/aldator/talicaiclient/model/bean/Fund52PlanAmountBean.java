/*
 * Holds the amount options for a 52-week plan: a start_amount, a default_amount and a list of
 * Fund52PlanLocalInfo choices. All are plain stored fields, and the list is null until set.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class Fund52PlanAmountBean extends Entity {

    private int start_amount;
    private int default_amount;
    private List<Fund52PlanLocalInfo> list;

    public int getDefault_amount() {
        return default_amount;
    }

    public List<Fund52PlanLocalInfo> getList() {
        return list;
    }

    public int getStart_amount() {
        return start_amount;
    }

    public void setDefault_amount(int default_amount) {
        this.default_amount = default_amount;
    }

    public void setList(List<Fund52PlanLocalInfo> list) {
        this.list = list;
    }

    public void setStart_amount(int start_amount) {
        this.start_amount = start_amount;
    }

}
