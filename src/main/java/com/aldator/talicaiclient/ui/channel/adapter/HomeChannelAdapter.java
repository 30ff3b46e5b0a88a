/*
 * Reuses ChannelAdapter's icon-and-name binding and then sets the name text to a fixed size on
 * every bind.
 */
package com.aldator.talicaiclient.ui.channel.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;

import java.util.List;

public class HomeChannelAdapter extends ChannelAdapter {

    public HomeChannelAdapter(@Nullable List<InvestmentChannelBean> data) {
        super(data);
    }

    @Override
    public void convert(BaseViewHolder helper, InvestmentChannelBean item) {
        super.convert(helper, item);
        TextView tvName = helper.getView(R.id.tv_name);
        // setTextSize(float) uses scaled pixels, so this applies 13sp. It runs after super.convert
        // and overrides whatever size the layout declares.
        if (tvName != null) {
            tvName.setTextSize(13);
        }
    }
}
