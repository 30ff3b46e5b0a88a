/*
 * Holds one option's index, text, id, count and voted flag, plus a title, vote_id, total and an
 * options list of further VoteOptionBean objects. The same type therefore carries both a single
 * option and a group of them, and nothing is computed.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class VoteOptionBean implements Serializable {
    /**
     * count is a float, unlike the int total, so it can hold a fraction. It is not derived from
     * total; for example, a count of 2.5 can sit beside a total of 0.
     */
    private float count;
    private int index;
    private String option;
    private long option_id;
    private List<VoteOptionBean> options;
    private String title;
    private int total;
    private long vote_id;
    private boolean voted;

    public VoteOptionBean() {
    }

    /**
     * Sets only index; the other fields stay null, 0 or false.
     */
    public VoteOptionBean(int index) {
        this.index = index;
    }
    public float getCount() {
        return count;
    }

    public void setCount(float count) {
        this.count = count;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public long getOption_id() {
        return option_id;
    }

    public void setOption_id(long option_id) {
        this.option_id = option_id;
    }

    public List<VoteOptionBean> getOptions() {
        return options;
    }

    public void setOptions(List<VoteOptionBean> options) {
        this.options = options;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public long getVote_id() {
        return vote_id;
    }

    public void setVote_id(long vote_id) {
        this.vote_id = vote_id;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }
}
