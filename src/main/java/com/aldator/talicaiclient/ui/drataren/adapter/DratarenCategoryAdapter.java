/*
 * Binds each TagBean to a rounded category chip: the text color, weight and background follow
 * isSelected, and the icon comes either from the bean's icon URL through ImageLoader2 or from a
 * bundled default when that URL is empty.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.common.util.DrawableUtil;
import com.aldator.domain.temporary.TagBean;
import com.aldator.talicaiclient.R;

import app.util2.DisplayUtils;
import app.image.ImageLoader2;

import java.util.List;

public class DratarenCategoryAdapter extends BaseQuickAdapter<TagBean,BaseViewHolder> {

    /**
     * Corner radius of both chip backgrounds, converted once per adapter from 12.5 dp to pixels.
     */
    public int radius = DisplayUtils.dpToPx(AldatorApplication.appContext, 12.5f);

    public DratarenCategoryAdapter(@Nullable List<TagBean> data) {
        super(R.layout.item_drataren_category, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TagBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getName());
        // Selected tags get white bold text on a pink chip, others grey normal text on a light
        // grey chip.
        tvName.setTextColor(item.isSelected()?0xFFFFFFFF:0xFF757584);
        tvName.setTypeface(Typeface.defaultFromStyle(item.isSelected()?Typeface.BOLD:Typeface.NORMAL));
        ShapeDrawable bg = DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.ALL, radius, 0xFFFF6494);
        ShapeDrawable defaultBg = DrawableUtil.createFilledRoundRect(DrawableUtil.Orientation.ALL, radius, 0xFFF3F3F3);
        tvName.setBackgroundDrawable(item.isSelected()?bg:defaultBg);
        ImageView imageView = helper.getView(R.id.iv_icon);
        if (!TextUtils.isEmpty(item.getIcon())){
            // Clearing the background keeps a recycled view's default-icon background from showing
            // behind the loaded image.
            imageView.setBackgroundDrawable(null);
            ImageLoader2.loadImageFromContext(mContext,item.getIcon(),imageView);
        }else {
            imageView.setBackgroundResource(R.drawable.icon_drataren_recommend);
            // Clearing the image stops a recycled view from still showing an icon loaded for an
            // earlier item.
            imageView.setImageDrawable(null);
        }
    }
}
