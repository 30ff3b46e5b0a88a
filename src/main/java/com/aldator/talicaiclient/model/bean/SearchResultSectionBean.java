/*
 * Wraps either a search result row or a section header for a sectioned list adapter. Only the
 * four-argument constructor sets the extra type and icon strings, and data and label are public
 * fields that no constructor fills.
 */
package com.aldator.talicaiclient.model.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public class SearchResultSectionBean extends SectionEntity<SearchResultBean.ResultBean> {
    public SearchResultSectionBean(boolean isHeader, String header, String type, String icon) {
        this(isHeader, header);
        this.type = type;
        this.icon = icon;
    }
    public SearchResultSectionBean(boolean isHeader, String header) {
        super(true, header);
    }
    public SearchResultSectionBean(SearchResultBean.ResultBean resultBean) {
        super(resultBean);
    }
    public List<SearchResultBean.ResultBean> data;
    public String label;
    public String type;
    public String icon;
}
