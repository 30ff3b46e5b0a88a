/*
 * Binds a sectioned search list. Header rows show a title, an optional icon and a clickable more
 * link; ordinary rows show the title of the result wrapped in item.t. The base section adapter
 * decides whether convert or convertHead runs for each entry.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.SearchResultSectionBean;

import app.image.ImageLoader2;

import java.util.List;

public class SearchProductAdapter extends BaseSectionQuickAdapter<SearchResultSectionBean, BaseViewHolder> {

    public SearchProductAdapter(int layoutResId, int sectionHeadResId, List<SearchResultSectionBean> data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultSectionBean item) {
        helper.setText(R.id.tv_content, item.t.getTitle());
    }

    @Override
    public void convertHead(BaseViewHolder helper, SearchResultSectionBean item) {
        // Registers tv_more as a child click target, so taps on it reach the adapter's item child
        // click listener with the header's position.
        helper.setText(R.id.tv_title, item.header).addOnClickListener(R.id.tv_more);

        // The icon loads only when a URL is present; otherwise the icon view is cleared.
        if (!TextUtils.isEmpty(item.icon)) {
            ImageLoader2.loadImageFromContext(mContext, item.icon, (ImageView) helper.getView(R.id.iv_icon));
        } else {
            ((ImageView) helper.getView(R.id.iv_icon)).setImageDrawable(null);
        }
    }

}
