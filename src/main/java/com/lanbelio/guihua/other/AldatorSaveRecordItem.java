/*
 * Record row that keeps the parent item's binding and adds a source marker chosen from the
 * record's channel tag.
 */
package com.lanbelio.guihua.other;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.lanbelio.guihua.R;
import com.lanbelio.guihua.bean.SaveRecordBean;
import com.lanbelio.guihua.fragmentitem.SaveRecordItem;

public class AldatorSaveRecordItem extends SaveRecordItem {
    @BindView(R.id.iv_source)
    ImageView ivSource;

    private SaveRecordBean saveRecordBean;

    /**
     * The layout must contain iv_source, because the view binding requires that view.
     */
    @Override
    public int getItemLayout() {
        return R.layout.gh_item_aldator_save_record_new;
    }


    /**
     * The parent binding runs first. Then tag "1000" or "1001" shows the marker with its own
     * drawable, and any other tag, null included, hides it, since equals is called on the
     * constant.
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
