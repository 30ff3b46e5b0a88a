/*
 * Holds a fund's code, nickname and one-year yield plus a selection flag, with public fields and
 * matching getters and setters. The data list nests further ReferFundBean entries, so one instance
 * can hold a list of others. Unlike its neighbours, it is not Serializable.
 */
package com.aldator.domain.temporary;

import java.util.List;

public class ReferFundBean {
    public String code;
    public String nickname;
    public float yield_1_year;
    //是否已经选中，默认没选中
    public boolean has_selected;
    /**
     * Null until set; entries are full ReferFundBean objects with their own data lists.
     */
    public List<ReferFundBean> data;

    public List<ReferFundBean> getData() {
        return data;
    }

    public void setData(List<ReferFundBean> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public float getYield_1_year() {
        return yield_1_year;
    }

    public void setYield_1_year(float yield_1_year) {
        this.yield_1_year = yield_1_year;
    }

    public boolean isHas_selected() {
        return has_selected;
    }

    public void setHas_selected(boolean has_selected) {
        this.has_selected = has_selected;
    }
}
