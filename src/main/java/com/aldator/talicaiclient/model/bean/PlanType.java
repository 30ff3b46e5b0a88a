/*
 * Describes one plan category in public fields, with its plans in lst, plus an order and a type
 * number.
 */
package com.aldator.talicaiclient.model.bean;

import java.util.List;

public class PlanType extends SuperModule {
    public String desc;
    public boolean has_create_plan;
    public int id_;
    public List<SavingPlanBean.PlanBean> lst;
    public String name;
    public int order;
    public int type;
}
