/*
 * Holds summary figures for a 52-week plan: duration in days, weeks succeeded, finish percent,
 * yield rate, and the share picture, slogan and avatar strings. All are plain stored fields with
 * getter and setter; nothing is derived or checked.
 */
package com.aldator.talicaiclient.model.bean;

public class Fund52SummaryBean extends Entity {

    private int duration_days;
    private int succeed_weeks;
    /**
     * finish_percent and yield_rate are float, and no range is enforced here.
     */
    private float finish_percent;
    private float yield_rate;
    private String share_pic;
    private String slogan;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public int getDuration_days() {
        return duration_days;
    }

    public float getFinish_percent() {
        return finish_percent;
    }

    public String getShare_pic() {
        return share_pic;
    }

    public String getSlogan() {
        return slogan;
    }

    public int getSucceed_weeks() {
        return succeed_weeks;
    }

    public float getYield_rate() {
        return yield_rate;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setDuration_days(int duration_days) {
        this.duration_days = duration_days;
    }

    public void setFinish_percent(float finish_percent) {
        this.finish_percent = finish_percent;
    }

    public void setShare_pic(String share_pic) {
        this.share_pic = share_pic;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSucceed_weeks(int succeed_weeks) {
        this.succeed_weeks = succeed_weeks;
    }

    public void setYield_rate(float yield_rate) {
        this.yield_rate = yield_rate;
    }
}
