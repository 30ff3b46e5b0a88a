/*
 * Binds LabelContentBean entries into rows with a title, description, optional tag, icon and a
 * follow toggle. The follow button is labelled and selected from the bean's followed flag. The tag
 * and follow views are registered as child-click targets for the host to handle. A constructor
 * flag hides the follow button for the selection screen.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.LabelContentBean;

import app.image.ImageLoader2;

import java.util.List;

public class LabelContentAdapter extends BaseQuickAdapter<LabelContentBean, BaseViewHolder> {

    /**
     * When true, the follow button is hidden for every row; it defaults to false through the
     * one-argument constructor.
     */
    private boolean isFromSelect;

    public LabelContentAdapter(@Nullable List<LabelContentBean> data) {
        this(data,false);
    }

    public LabelContentAdapter(@Nullable List<LabelContentBean> data,boolean isFromSelect) {
        super(R.layout.item_label_content, data);
        this.isFromSelect = isFromSelect;
    }

    @Override
    public void convert(BaseViewHolder helper, LabelContentBean item) {
        // The follow label reads "已关注" when followed and "+关注" otherwise, and the selected state
        // lets the layout style both. The tag is hidden when empty, and the host receives taps on
        // the tag and follow views through the child-click listener.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_desc, item.getDesc())
                .setText(R.id.tv_tag, item.getTag())
                .setText(R.id.tv_attention, item.isFollowed() ? "已关注" : "+关注")
                .setSelected(R.id.tv_attention, item.isFollowed())
                .setVisible(R.id.tv_attention,!isFromSelect)
                .setVisible(R.id.tv_tag, !TextUtils.isEmpty(item.getTag()))
                .addOnClickListener(R.id.tv_tag)
                .addOnClickListener(R.id.tv_attention);
        // The icon is loaded on every bind without an empty check, unlike the tag text.
        ImageLoader2.loadImageFromContext(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
