/*
 * List adapter built on BaseQuickAdapter that binds each SuperModule item to a row showing an icon
 * and a name. The library calls convert once for each row it binds. Convert treats every item as
 * an InvestmentChannelBean.ActionBean, loads its icon URL through ImageLoadHelper with a grey
 * circle as the placeholder, and sets its text on the name view.
 */
package com.aldator.talicaiclient.ui.fund.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.impl.ImageLoadHelper;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InvestmentChannelBean;
import com.aldator.talicaiclient.model.bean.SuperModule;

import java.util.List;

public class ActionAdapter extends BaseQuickAdapter<SuperModule, BaseViewHolder> {
    public ActionAdapter(@Nullable List<SuperModule> data) {
        super(R.layout.item_action, data);
    }

    /**
     * The given layout is used instead of item_action, but convert still looks up iv_icon and
     * tv_name in it.
     */
    public ActionAdapter(int layoutResId, @Nullable List<SuperModule> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperModule item) {
        // Every item must be an ActionBean; any other SuperModule subtype throws
        // ClassCastException here.
        InvestmentChannelBean.ActionBean actionBean = (InvestmentChannelBean.ActionBean) item;
        View view = helper.getView(R.id.iv_icon);
        // The icon view may be absent from a layout passed to the second constructor. An empty
        // icon URL shows the placeholder image instead.
        if (view != null && !TextUtils.isEmpty(actionBean.icon)) {
            ImageLoadHelper.displayImageTransform(mContext, actionBean.icon, (ImageView) view, R.drawable.default_circle_grey);
        } else if (view != null) {
            ((ImageView) view).setImageResource(R.drawable.default_circle_grey);
        }
        helper.setText(R.id.tv_name, actionBean.text);
    }
}
