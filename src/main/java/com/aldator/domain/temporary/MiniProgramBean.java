/*
 * Plain serializable holder for a url, an is_share flag and a nested instance of its own type; it
 * only stores and returns what is set.
 */
package com.aldator.domain.temporary;

import java.io.Serializable;

public class MiniProgramBean implements Serializable {
    /**
     * Null until setData is called.
     */
    private MiniProgramBean data;
    private String url;
    private boolean is_share;
 
    public MiniProgramBean getData() {
        return data;
    }

    public String getUrl() {
        return url;
    }

    public boolean isIs_share() {
        return is_share;
    }

    public void setData(MiniProgramBean data) {
        this.data = data;
    }

    public void setIs_share(boolean is_share) {
        this.is_share = is_share;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
