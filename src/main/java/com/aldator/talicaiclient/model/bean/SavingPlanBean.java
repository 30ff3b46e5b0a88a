/*
 * Groups saving plans into finished and unfinished lists under a description and a type. Each
 * PlanBean reports a fixed item type to a multi-item list adapter.
 */
package com.aldator.talicaiclient.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SavingPlanBean extends SuperModule {

    public String desc;
    public int type;
    public String type_name;
    public List<PlanBean> finished;
    public List<PlanBean> unfinished;

    public static class PlanBean extends Entity implements MultiItemEntity {

        public String end_dt;
        public int goal_amount;
        public float income;
        public boolean is_finish;
        public boolean is_success;
        public String name;
        public String production;
        public int progress;
        public String start_dt;
        public String title;
        public int type;
        public int already_saved;
        public int id_;

        @Override
        public int getItemType() {
            // Every PlanBean reports item type 2, whatever its own type field holds.
            return 2;
        }
    }
}
