/*
 * Binds each task row's title, description, button label and icon, and makes the button open the
 * task's link.
 */
package com.aldator.talicaiclient.ui.brilazo.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.BrilaZoBean;
import com.aldator.talicaiclient.ui.brilazo.activity.BrilaZoActivity;

import app.image.ImageLoader2;
import app.util2.LinkRouter;

import java.util.List;

/** 她币界面中，采用的列表 Adapter */
public class BrilaZoTaskAdapter extends BaseQuickAdapter<BrilaZoBean.Task,BaseViewHolder>
{
    private BrilaZoActivity activity;

    public BrilaZoTaskAdapter(@Nullable List<BrilaZoBean.Task> data, BrilaZoActivity activity) {
        super(R.layout.item_brilazo_task, data);
        this.activity = activity;
    }

    /** 具体的绑定逻辑 */
    @Override
    public void convert(BaseViewHolder helper, final BrilaZoBean.Task item) {
        // The description view is hidden when its text is empty.
        helper.setText(R.id.tv_task_title, item.getTitle())
                .setText(R.id.tv_task_detail,item.getDescription())
                .setText(R.id.go_create_topic,item.getButton())
                .setVisible(R.id.tv_task_detail,!TextUtils.isEmpty(item.getDescription()));


        /* 图片加载 */
        if (!TextUtils.isEmpty(item.getIcon()))
        {
            // The icon loads only for a non-empty URL; with none, the image view is left as it
            // was.
            ImageLoader2.loadImageFromContext(mContext,item.getIcon(),(ImageView)helper.getView(R.id.iv_task_head));
        }

        helper.setOnClickListener(R.id.go_create_topic,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends isHome=true as a query, so the link "a/b" becomes "a/b?isHome=true".
                LinkRouter.openUri(String.format("%s?isHome=%s",item.getLink(),"true"),mContext);
            }
        });
    }

}
