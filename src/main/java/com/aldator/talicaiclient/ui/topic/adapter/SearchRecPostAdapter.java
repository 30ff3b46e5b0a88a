/*
 * Binds recommended post titles into one fixed layout, capping each title's width and showing the
 * iv_new view for posts created within the last two days.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;

import app.util2.DisplayUtils;

import java.util.List;

public class SearchRecPostAdapter extends BaseQuickAdapter<PostInfo,BaseViewHolder> {
    /**
     * Screen width less 100dp, computed once at construction and applied to every bound title.
     */
    private int maxWidth;

    public SearchRecPostAdapter(@Nullable List<PostInfo> data) {
        super(R.layout.item_search_rec_post, data);
        maxWidth =DisplayUtils.getScreenWidth()-DisplayUtils.dpToPx(AldatorApplication.appContext,100.0F);
    }

    @Override
    public void convert(final BaseViewHolder helper, PostInfo item) {
        // Whole days since creation, truncated, with create_time treated as epoch milliseconds.
        // For example, 47 hours gives 1 and the view is shown, while 48 hours gives 2 and it is
        // hidden.
        long days=(System.currentTimeMillis()-item.getCreate_time())/(1000*60*60*24);
        helper.setText(R.id.tv_name,item.getTitle())
                .setVisible(R.id.iv_new,days<=1);
        ((TextView)helper.getView(R.id.tv_name)).setMaxWidth(maxWidth);
    }
}
