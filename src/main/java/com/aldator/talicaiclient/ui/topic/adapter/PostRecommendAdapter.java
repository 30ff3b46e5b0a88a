/*
 * Binds recommended content rows with a title, an optional image and a tag line. The tag is the
 * nickname alone when the count is empty or "0"; otherwise TAG_FORMAT joins the nickname and the
 * count.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.RecommendContentBean;

import app.image.ImageLoader2;

import java.util.List;

public class PostRecommendAdapter extends BaseQuickAdapter<RecommendContentBean, BaseViewHolder> {
    public static final String TAG_FORMAT = "%s · 收藏与赞 %s";

    public PostRecommendAdapter(List<RecommendContentBean> data) {
        super(R.layout.item_post_recommend, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RecommendContentBean item) {
        // The image loads only when the item has one; otherwise iv_img is made invisible below.
        if (item.isHasImg()) {
            ImageView ivImage = helper.getView(R.id.iv_img);
            ImageLoader2.loadImageFromContext(mContext, item.getIcon(), ivImage);
        }
        String tag;
        // The count is a string, so both empty or null and the literal "0" fall back to the
        // nickname; e.g. nickname "A" with count "12" gives "A · 收藏与赞 12".
        if (TextUtils.isEmpty(item.getCount()) || TextUtils.equals(item.getCount(), "0")) {
            tag = item.getNickname();
        } else {
            tag = String.format(TAG_FORMAT, item.getNickname(), item.getCount());
        }
        helper.setVisible(R.id.iv_img, item.isHasImg())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_tag, tag);
    }
}
