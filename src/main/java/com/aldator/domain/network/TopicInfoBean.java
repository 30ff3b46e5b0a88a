/*
 * Wraps a list of TopicInfo objects under data and returns the same list that was set; it is null
 * until then.
 */
package com.aldator.domain.network;

import java.io.Serializable;
import java.util.List;

public class TopicInfoBean implements Serializable {
    private List<TopicInfo> data;

    public List<TopicInfo> getData() {
        return data;
    }

    public void setData(List<TopicInfo> data) {
        this.data = data;
    }
}
