/*
 * Serializable coupon record built only from public fields and static nested classes, with no
 * accessors: coupon details at the top, a kind with display text, and under it a regulation
 * holding benefit amounts and a usage requirement.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class MyCouponBean implements Serializable {
    public String consumed_at;
    public String coupon_id;
    public String creation_time;
    public String display_product_requirement;
    /**
     * Times are kept as Strings, so ordering or comparing them needs parsing by the caller.
     */
    public String expire_time;
    public boolean is_effective;
    public MyCouponKindBean kind;
    public String name;
    /**
     * Stored apart from is_effective; nothing here keeps the two flags consistent.
     */
    public boolean outdated;
    public String platform;
    public CouponStatusType status;

    public static class MyCouponKindBean implements Serializable {
        public String display_text;
        public String name;
        public MyCouponRegulationBean regulation;

        public static class MyCouponRegulationBean implements Serializable {
            public BenefitRateBean benefit;
            public UsageRequirement usage_requirement_dict;

            public static class BenefitRateBean implements Serializable {
                public double deduct_amount;
                public double effective_quota;
                public double extra_rate;
            }

            public static class UsageRequirement implements Serializable {
                public double fulfill_amount;
            }
        }
    }
}
