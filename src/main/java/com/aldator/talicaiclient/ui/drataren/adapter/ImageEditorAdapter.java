/*
 * Reuses AskImageAdapter's image binding for editing, with a different item layout, an 80 dp image
 * width and a selection frame in place of the close button.
 */
package com.aldator.talicaiclient.ui.drataren.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.ImageInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.topic.adapter.AskImageAdapter;

import app.util2.DisplayUtils;

import java.util.List;

/***
 * 编辑时使用的图片适配器
 */
public class ImageEditorAdapter extends AskImageAdapter {
    public ImageEditorAdapter(@Nullable List<ImageInfo> data) {
        super(data);
        // This is set after super(data) so it replaces the layout chosen by the parent
        // constructor.
        mLayoutResId = R.layout.item_edit_image;
    }

    @Override
    public int getImageWidth() {
        return DisplayUtils.dpToPx(AldatorApplication.appContext, 80);
    }

    @Override
    public void convert(BaseViewHolder helper, ImageInfo item) {
        super.convert(helper, item);
        // The base binding runs first, then the selection frame follows item.isSelected and the
        // close button is always hidden.
        helper.setVisible(R.id.iv_selected_rect, item.isSelected)
                .setVisible(R.id.ib_close, false);
    }
}
