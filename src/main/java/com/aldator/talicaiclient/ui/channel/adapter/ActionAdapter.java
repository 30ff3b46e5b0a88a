/*
 * Binds a list of SuperModule items, each treated as an InvestmentChannelBean.ActionBean, into
 * rows showing an icon and a name. The one-argument constructor uses the item_action layout, and
 * the two-argument one accepts any layout. For that reason convert copes with the icon view being
 * absent.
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
import com.aldator.talicaiclient.model.bean.SuperModule;

import app.image.ImageLoader2;

import java.util.List;

public class ActionAdapter extends BaseQuickAdapter<SuperModule, BaseViewHolder> {

    public ActionAdapter(@Nullable List<SuperModule> data) {
        this(R.layout.item_action, data);
    }

    public ActionAdapter(@LayoutRes int layoutResId, @Nullable List<SuperModule> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SuperModule item) {
        // The cast expects every item in the list to be an ActionBean; any other SuperModule
        // subtype throws ClassCastException when its row binds.
        InvestmentChannelBean.ActionBean actionBean = (InvestmentChannelBean.ActionBean) item;
        View imageView = helper.getView(R.id.iv_icon);
        // A layout passed to the second constructor may lack iv_icon. An empty icon URL shows
        // default_circle_grey, which is also the placeholder while loading.
        if (imageView != null && !TextUtils.isEmpty(actionBean.icon)) {
            ImageLoader2.loadImageFromContextWithRadius(mContext, actionBean.icon, (ImageView) imageView, R.drawable.default_circle_grey);
        } else if (imageView != null) {
            ((ImageView) imageView).setImageResource(R.drawable.default_circle_grey);
        }
        // The name is set on every bind, so any layout given to the second constructor must still
        // contain tv_name.
        helper.setText(R.id.tv_name,actionBean.text);
    }
}
