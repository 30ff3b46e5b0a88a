/*
 * Groups saving-plan data in public fields with no accessors: saved and goal amounts, income,
 * finished plans, plan types and a mixed item list.
 */
package com.aldator.talicaiclient.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PlanDataBean extends SuperModule {
    public int already_saved;
    public List<MultiItemEntity> data;
    public List<SavingPlanBean.PlanBean> finished;
    public int goal_amount;
    public float income;
    public List<PlanType> type_list;
    public List<PlanType> unfinished;
}
