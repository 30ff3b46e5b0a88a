/*
 * Binds each bound-card entry to the item_bankcard_business row. The icon is loaded with rounded
 * corners and falls back to the icon_yixin drawable, and the name and tag are set as text.
 */
package com.aldator.talicaiclient.ui.accounts.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.BankCardBean;

import app.image.ImageLoader2;

import java.util.List;

public class BankCardBusinessAdapter extends BaseQuickAdapter<BankCardBean.BindBean, BaseViewHolder> {

    public BankCardBusinessAdapter(@Nullable List<BankCardBean.BindBean> data) {
        super(R.layout.item_bankcard_business, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BankCardBean.BindBean item) {
        ImageLoader2.loadImageFromContextWithRadius(mContext, item.icon_url,
                (ImageView) helper.getView(R.id.iv_icon), R.drawable.icon_yixin);
        // The tag view is shown only when the tag is non-empty, so a null or empty tag leaves the
        // label hidden rather than blank.
        helper.setText(R.id.tv_bind_name, item.name).setText(R.id.tv_tag, item.tag)
                .setVisible(R.id.tv_tag, !TextUtils.isEmpty(item.tag));
    }
}
