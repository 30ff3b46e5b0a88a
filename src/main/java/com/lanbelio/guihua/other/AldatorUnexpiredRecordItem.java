/*
 * Unexpired-record row that keeps the parent item's binding and adds a marker picked from each
 * record's channel tag.
 */
package com.lanbelio.guihua.other;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.bean.SaveRecordBean;
import com.lanbelio.guihua.fragmentitem.UnexpiredRecordItem;

/**
 * Same source marker as AldatorSaveRecordItem, applied to the unexpired record item with the same
 * layout.
 */
public class AldatorUnexpiredRecordItem extends UnexpiredRecordItem {
    @BindView(R.id.iv_source)
    ImageView ivSource;

    private SaveRecordBean saveRecordBean;

    /**
     * Uses the same layout as AldatorSaveRecordItem, so the iv_source view that the binding needs
     * is present here too.
     */
    @Override
    public int getItemLayout() {
        return R.layout.gh_item_aldator_save_record_new;
    }

    /**
     * Every branch sets the marker's visibility, so the result depends only on the current record.
     * Tags "1000" and "1001" show distinct drawables, and anything else, including a null tag,
     * hides the marker.
     */
    @Override
    public void bindData(SaveRecordBean saveRecordBean, int currentTime) {
        super.bindData(saveRecordBean, currentTime);
        if ("1000".equals(saveRecordBean.channel_tag)) {
            ivSource.setVisibility(View.VISIBLE);
            ivSource.setImageResource(R.drawable.gh_shape_ovel_7f9fea);
        } else if ("1001".equals(saveRecordBean.channel_tag)) {
            ivSource.setVisibility(View.VISIBLE);
            ivSource.setImageResource(R.drawable.gh_shape_ovel_f1ad75);
        } else {
            ivSource.setVisibility(View.GONE);
        }
    }

}
