/*
 * Carries one fund search hit as plain fields, with a getter and setter for each, and is
 * serializable as a whole. Values are only stored and returned, never checked or converted. Unset
 * strings therefore read null, and unset numbers and flags read 0 or false.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class FundSearchResult implements Serializable {

    private String cat;
    private String code;
    private String risk_level;
    /**
     * apr_7day and yield_10k are held as ints, while yield_3_month is a float. This class applies
     * no scaling to any of them.
     */
    private int apr_7day;
    private boolean is_onsell;
    private int yield_10k;
    private String cat_name;
    private String nickname;
    private String share_type;
    private String rank_3_month;
    private float yield_3_month;
    private boolean is_schedulable;

    public int getApr_7day() {
        return apr_7day;
    }

    public String getCat() {
        return cat;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCode() {
        return code;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRank_3_month() {
        return rank_3_month;
    }

    public String getRisk_level() {
        return risk_level;
    }

    public String getShare_type() {
        return share_type;
    }

    public int getYield_10k() {
        return yield_10k;
    }

    public float getYield_3_month() {
        return yield_3_month;
    }

    /**
     * Boolean reads use the field names themselves, is_onsell() and is_schedulable(), while the
     * writes are setIs_onsell and setIs_schedulable. Any code that relies on bean naming must
     * match these exact names.
     */
    public boolean is_onsell() {
        return is_onsell;
    }

    public boolean is_schedulable() {
        return is_schedulable;
    }

    public void setApr_7day(int apr_7day) {
        this.apr_7day = apr_7day;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setIs_onsell(boolean is_onsell) {
        this.is_onsell = is_onsell;
    }

    public void setIs_schedulable(boolean is_schedulable) {
        this.is_schedulable = is_schedulable;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRank_3_month(String rank_3_month) {
        this.rank_3_month = rank_3_month;
    }

    public void setRisk_level(String risk_level) {
        this.risk_level = risk_level;
    }

    public void setShare_type(String share_type) {
        this.share_type = share_type;
    }

    public void setYield_10k(int yield_10k) {
        this.yield_10k = yield_10k;
    }

    public void setYield_3_month(float yield_3_month) {
        this.yield_3_month = yield_3_month;
    }
}
