/*
 * Binds each dealer to an item_note_dealer row. It fills a name line from the display name and the
 * optional alias. It loads the item's icon into iv_icon through ImageLoader2 with the adapter's
 * context.
 */
package com.aldator.talicaiclient.ui.notes.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.NoteDealerBean;

import app.image.ImageLoader2;

import java.util.List;

public class NoteDealerAdapter extends BaseQuickAdapter<NoteDealerBean, BaseViewHolder> {

    public NoteDealerAdapter(@Nullable List<NoteDealerBean> data) {
        super(R.layout.item_note_dealer, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoteDealerBean item) {
        // With an empty or null alias only the name shows. Name "Alpha" with alias "A" reads
        // "Alpha(A)".
        if(TextUtils.isEmpty(item.getAlias())){
            helper.setText(R.id.tv_name,item.getCname());
        }else{
            helper.setText(R.id.tv_name,String.format("%s(%s)",item.getCname(),item.getAlias()));
        }
        // The image view is fetched and loaded on every bind, so a recycled row gets the new
        // dealer's icon.
        ImageLoader2.loadImageFromContext(mContext,item.getIcon(),(ImageView) helper.getView(R.id.iv_icon));
    }
}
