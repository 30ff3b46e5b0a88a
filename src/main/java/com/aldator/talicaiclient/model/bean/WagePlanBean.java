/*
 * Describes one plan entry, with an activity id, name, base and extra yield rates, a join flag, a
 * url and a lock period. It extends SuperModule and adds only plain getters and setters.
 */
package com.aldator.talicaiclient.model.bean;

/**
 * 计划表实体类
 */

public class WagePlanBean extends SuperModule {
    private int activity_id;
    private String name;
    /**
     * Kept separate from yield_rate; nothing here adds the two, so any combined rate is worked out
     * by the caller.
     */
    private float extra_yield_rate;//额外加息利率
    private float yield_rate;//年利率
    private boolean is_join;
    private String url;
    /**
     * The lock period is a whole number with no unit attached here and defaults to 0.
     */
    private int lock_period;//锁定期

    public int getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public float getExtra_yield_rate() {
        return extra_yield_rate;
    }

    public void setExtra_yield_rate(float extra_yield_rate) {
        this.extra_yield_rate = extra_yield_rate;
    }

    /**
     * Returns false until setIs_join(true) has run, the default for a boolean field.
     */
    public boolean isIs_join() {
        return is_join;
    }

    public void setIs_join(boolean is_join) {
        this.is_join = is_join;
    }

    public int getLock_period() {
        return lock_period;
    }

    public void setLock_period(int lock_period) {
        this.lock_period = lock_period;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 when no rate has been set.
     */
    public float getYield_rate() {
        return yield_rate;
    }

    public void setYield_rate(float yield_rate) {
        this.yield_rate = yield_rate;
    }
}
