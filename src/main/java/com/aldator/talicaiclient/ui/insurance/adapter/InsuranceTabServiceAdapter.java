/*
 * Shows jump-service entries as icon-and-name items. Each entry's item type picks one of four
 * layouts, and every type binds the same name and icon. Once there are six or more entries, each
 * item is set to a fifth of the screen width less a fixed margin.
 */
package com.aldator.talicaiclient.ui.insurance.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.JumpServiceBean;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.List;

public class InsuranceTabServiceAdapter extends BaseMultiItemQuickAdapter<JumpServiceBean, BaseViewHolder> {

    public int dx;
    public int screenWidth;

    public InsuranceTabServiceAdapter(List<JumpServiceBean> list){
        super(list);
        // Each entry's item type must be one of the keys registered here (0, 2, 3 or 4), since
        // these are the only layouts this adapter maps.
        addItemType(0, R.layout.item_insurance_service_six);
        addItemType(2, R.layout.item_insurance_service_two);
        addItemType(3, R.layout.item_insurance_service_three);
        addItemType(4, R.layout.item_insurance_service);
        // Converted once when the adapter is built; used only in the width calculation below.
        dx = DisplayUtils.dpToPx(AldatorApplication.appContext, 56.0F);
        screenWidth = DisplayUtils.getScreenWidth(AldatorApplication.appContext);
    }

    @Override
    public void convert(BaseViewHolder helper, JumpServiceBean item) {
        helper.setText(R.id.tv_name, item.getName());

        ImageView imageView = helper.getView(R.id.iv_icon);
        ImageLoader2.loadImageFromContext(mContext, item.getIcon(), imageView);
    }

    @Override
    public void convert(BaseViewHolder holder, JumpServiceBean data, int position) {
        super.convert(holder, data, position);
        // Same rule as the category tabs but with 56dp removed, e.g. screenWidth 1080 and dx 168
        // give (1080 - 168) / 5 = 182 pixels, since integer division truncates.
        if (getItemCount() >= 6) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            layoutParams.width = (screenWidth - dx) / 5;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }
}
