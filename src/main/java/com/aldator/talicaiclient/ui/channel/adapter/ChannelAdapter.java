/*
 * Binds InvestmentChannelBean entries into rows with a rounded remote icon and a name, using
 * item_action_home unless another layout is passed in. HomeChannelAdapter extends it and adds to
 * its binding.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;

import app.image.ImageLoader2;

import java.util.List;

public class ChannelAdapter extends BaseQuickAdapter<InvestmentChannelBean, BaseViewHolder> {

    public ChannelAdapter(@Nullable List<InvestmentChannelBean> data) {
        this(R.layout.item_action_home, data);
    }

    public ChannelAdapter(@LayoutRes int layoutResId, @Nullable List<InvestmentChannelBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, InvestmentChannelBean item) {
        // When the icon URL is empty, nothing is loaded and no placeholder is set, so the view
        // keeps whatever it showed before; default_circle_grey appears only during a load.
        View imageView = helper.getView(R.id.iv_icon);
        if (imageView != null && !TextUtils.isEmpty(item.getIcon())) {
            ImageLoader2.loadImageFromContextWithRadius(mContext, item.getIcon(), (ImageView) imageView, R.drawable.default_circle_grey);
        }
        // tv_name is set unconditionally, so any custom layout must contain it.
        helper.setText(R.id.tv_name,item.getName());
    }
}
