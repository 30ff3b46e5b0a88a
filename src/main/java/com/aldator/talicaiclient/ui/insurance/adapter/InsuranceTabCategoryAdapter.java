/*
 * Shows insurance categories as tab items with a name, an icon and a selection indicator. Once
 * there are six or more categories, each item is resized to a fifth of the screen width less a
 * fixed margin. The selected category is drawn bold and shows the indicator.
 */
package com.aldator.talicaiclient.ui.insurance.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.CategoryBean;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.List;

public class InsuranceTabCategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    /**
     * The space, converted from 54dp to pixels, that is taken from the screen width before it is
     * split into five item widths.
     */
    public int dx = DisplayUtils.dpToPx(AldatorApplication.appContext, 54.0F);
    public int screenWidth = DisplayUtils.getScreenWidth(AldatorApplication.appContext);

    public InsuranceTabCategoryAdapter(@Nullable List<CategoryBean> data) {
        super(R.layout.item_insurance_tab_category, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_category, item.getName());
        helper.setTypeface(R.id.tv_category, item.isSelect()? Typeface.defaultFromStyle(Typeface.BOLD): Typeface.defaultFromStyle(Typeface.NORMAL));
        // INVISIBLE rather than GONE keeps the indicator's space, so items do not change height
        // when the selection moves.
        helper.setVisible(R.id.iv_indicate,item.isSelect()? View.VISIBLE: View.INVISIBLE);

        ImageView imageView = helper.getView(R.id.iv_category);
        ImageLoader2.loadImageFromContext(mContext, item.getIcon(), imageView);

    }

    @Override
    public void convert(BaseViewHolder holder, CategoryBean data, int position) {
        super.convert(holder, data, position);
        // Below six items the layout's own width is kept. From six on, every item gets the same
        // fixed width.
        if (getItemCount() >= 6) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // A newly inflated item view may have no layout params yet, so wrap_content params are
            // made before the width is overridden.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // Integer division truncates, e.g. screenWidth 1080 and dx 162 give (1080 - 162) / 5 =
            // 183 pixels per item.
            layoutParams.width = (screenWidth - dx) / 5;
            holder.itemView.setLayoutParams(layoutParams);
        }
    }
}
