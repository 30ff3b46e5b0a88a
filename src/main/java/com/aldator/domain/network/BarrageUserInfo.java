/*
 * Holds one ranking entry (a user with a count and points) or, through result and total, a whole
 * list of such entries. convert turns entries into the UI adapter's ItemInfo rows. The fields are
 * public, so they can change without going through the setters.
 */
package com.aldator.domain.network;

import app.ui.adapter.ItemInfo;

import java.util.ArrayList;
import java.util.List;

public class BarrageUserInfo {

    public List<BarrageUserInfo> result;
    public int total;
    public int count;
    public UserBean user;
    public int points;

    /**
     * Builds one ItemInfo per entry from the user's name and the entry's count, keeping list
     * order; an empty list gives an empty result, while a null list or an entry whose user is null
     * throws NullPointerException.
     */
    public static List<ItemInfo> convert(List<BarrageUserInfo> ranks) {
        List<ItemInfo> itemInfos = new ArrayList<>();
        for (BarrageUserInfo r : ranks) {
            itemInfos.add(new ItemInfo(r.getUser().getName(), r.getCount()));
        }
        return itemInfos;
    }

    public int getCount() {
        return count;
    }

    public int getPoints() {
        return points;
    }

    public List<BarrageUserInfo> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }

    public UserBean getUser() {
        return user;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setResult(List<BarrageUserInfo> result) {
        this.result = result;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

}
