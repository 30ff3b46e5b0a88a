/*
 * Binds menu entries to rows of a list, showing each entry's title and loading its icon into the
 * row's image view.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.impl.ImageLoader;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.JumpMenuBean;

import java.util.List;

public class InsuranceServiceAdapter extends BaseQuickAdapter<JumpMenuBean, BaseViewHolder> {

    public InsuranceServiceAdapter(List<JumpMenuBean> list) {
        // Every row is inflated from this one layout; the given list supplies the items.
        super(R.layout.item_insurance_service, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, JumpMenuBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // The icon is loaded through the adapter's context into the row's image view.
        ImageLoader.load(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
