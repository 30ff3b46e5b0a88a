/*
 * Binds topic search results into one layout. Each row shows the title, puts the tag text in the
 * count field, and loads an icon when a URL is present, removing the icon from the layout
 * otherwise.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.SearchResultBean;

import app.image.ImageLoader2;

import java.util.List;

public class SearchTopicAdapter extends BaseQuickAdapter<SearchResultBean.ResultBean,BaseViewHolder>{
    public SearchTopicAdapter(@Nullable List<SearchResultBean.ResultBean> data) {
        super(R.layout.item_search_topic, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, SearchResultBean.ResultBean item) {
        helper.setText(R.id.tv_name,item.getTitle())
                .setText(R.id.tv_count,item.getTag());
        View iview=helper.getView(R.id.iv_icon);
        // Both branches set visibility because a recycled row keeps the state of the item it
        // showed before. An empty or null icon hides the view with GONE, so it takes no space.
        if (!TextUtils.isEmpty(item.getIcon())){
            iview.setVisibility(View.VISIBLE);
            ImageLoader2.loadImageFromContext(mContext,item.getIcon(), (ImageView) iview);
        }else {
            iview.setVisibility(View.GONE);
        }
    }
}
