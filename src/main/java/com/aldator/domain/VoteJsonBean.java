package com.aldator.domain;

import com.aldator.domain.network.VoteOptionBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The vote of a post as the server takes it: a title and the option texts in order.
 */
public class VoteJsonBean implements Serializable {
    private String title;
    private List<String> options;

    public VoteJsonBean(VoteOptionBean vote) {
        this.title = vote.getTitle();
        this.options = new ArrayList<>();
        if (vote.getOptions() != null) {
            for (VoteOptionBean option : vote.getOptions()) {
                options.add(option.getOption());
            }
        }
    }

    public String getTitle() {
        return title;
    }

    public List<String> getOptions() {
        return options;
    }
}
