/*
 * Binds JumpMenuBean entries as tiles with title text and an image loaded from their URL, plus a
 * v_right view that is made visible only on the last tile.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.JumpMenuBean;

import app.image.ImageLoader2;

import java.util.List;

public class InsuranceAssessmentAdapter extends BaseQuickAdapter<JumpMenuBean, BaseViewHolder> {
    public InsuranceAssessmentAdapter(List<JumpMenuBean> data) {
        super(R.layout.item_insurance_assessment, data);
    }

    @Override
    public void convert(BaseViewHolder helper, JumpMenuBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        ImageLoader2.loadImageFromContext(mContext, item.getImgUrl(), (ImageView) helper.getView(R.id.iv_pic));
    }

    @Override
    public void convert(BaseViewHolder helper, JumpMenuBean item, int position) {
        super.convert(helper, item, position);
        // For a list of 4 items, only position 3 gets VISIBLE and every other position gets GONE,
        // which also resets recycled holders.
        helper.setVisible(R.id.v_right, position == getData().size() - 1 ? View.VISIBLE : View.GONE);
    }
}
