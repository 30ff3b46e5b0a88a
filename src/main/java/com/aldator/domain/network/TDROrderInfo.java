/*
 * A step-by-step record holding a title, description, guide text, a date string and a joined flag,
 * with flows listing further TDROrderInfo steps of the same shape.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class TDROrderInfo implements Serializable {
    /**
     * date is kept as text and never parsed, so its format is whatever was set.
     */
    private String date;
    private String desc;
    /**
     * Stored by reference; serializing a TDROrderInfo writes the flows list and each nested entry
     * along with it.
     */
    private List<TDROrderInfo> flows;
    private String guide;
    private boolean joined;
    private String title;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<TDROrderInfo> getFlows() {
        return flows;
    }

    public void setFlows(List<TDROrderInfo> flows) {
        this.flows = flows;
    }

    public String getGuide() {
        return guide;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public boolean isJoined() {
        return joined;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
