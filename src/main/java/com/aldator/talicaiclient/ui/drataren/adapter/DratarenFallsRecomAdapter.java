/*
 * Binds recommended topic rows. Each row shows the title prefixed with "# " and loads its image
 * through ImageLoader2 into a rounded view.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.siyamed.shapeimageview.RoundedImageView;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;

import app.image.ImageLoader2;

import java.util.List;

public class DratarenFallsRecomAdapter extends BaseQuickAdapter<DratarenFallsBean, BaseViewHolder> {

    public DratarenFallsRecomAdapter(@Nullable List<DratarenFallsBean> data) {
        super(R.layout.layout_drataren_recom_falls_item, data);
    }

    @Override
    public void convert(BaseViewHolder helper, DratarenFallsBean item) {
        helper.setText(R.id.tv_title, "# " + item.getTitle());
        // The view may be absent from the layout, so both image branches check it for null.
        RoundedImageView imgView = helper.getView(R.id.iv_img);
        // With no image URL the view shows the layout's default image again.
        if (!TextUtils.isEmpty(item.getImage()) && imgView != null) {
            ImageLoader2.loadImageFromContext(mContext, item.getImage(), imgView);
        } else if (imgView != null) {
            imgView.setImageResource(R.drawable.default_image);
        }
    }
}
