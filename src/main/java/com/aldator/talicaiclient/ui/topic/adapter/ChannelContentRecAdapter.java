/*
 * Shows channel actions as rows with a text label and an icon loaded from the action's icon value.
 * The list is typed as SuperModule, but each item is cast to InvestmentChannelBean.ActionBean when
 * it is bound.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;

import app.image.ImageLoader2;

import java.util.List;

public class ChannelContentRecAdapter extends BaseQuickAdapter<SuperModule, BaseViewHolder> {
    public ChannelContentRecAdapter(@Nullable List<SuperModule> data) {
        super(R.layout.item_channel_content_rec, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SuperModule item) {
        // Any item that is not an ActionBean throws ClassCastException at this cast.
        InvestmentChannelBean.ActionBean action = (InvestmentChannelBean.ActionBean) item;
        helper.setText(R.id.tv_name, action.text);
        ImageLoader2.loadImageFromContext(mContext, action.icon, (ImageView) helper.getView(R.id.iv_icon));
    }
}
