/*
 * Binds a user search result row, putting the result's title in tv_user_name and loading its icon
 * into the avatar view through ImageLoader2.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.SearchResultBean;

import app.image.ImageLoader2;

import java.util.List;

public class UserAdapter extends BaseQuickAdapter<SearchResultBean.ResultBean, BaseViewHolder> {

    public UserAdapter(List<SearchResultBean.ResultBean> data) {
        super(R.layout.item_user, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SearchResultBean.ResultBean item) {
        helper.setText(R.id.tv_user_name, item.getTitle());
        ImageLoader2.loadImageFromContext(mContext, item.getIcon(), (ImageView)helper.getView(R.id.iv_avatar));
    }
}
