/*
 * Binds TopicInfo items as topic cards with a "# "-prefixed name, an avatar image, and up to two
 * post titles whose views are shown or hidden for each item.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.PostInfo;
import com.aldator.domain.network.TopicInfo;
import com.aldator.talicaiclient.R;

import app.image.ImageLoader2;

import java.util.List;

public class InsuranceTopicAdapter extends BaseQuickAdapter<TopicInfo, BaseViewHolder> {
    public InsuranceTopicAdapter(List<TopicInfo> data) {
        super(R.layout.item_insurance_topic_list, data);
    }

    /**
     * Shows up to two post titles per topic. The first title is hidden when the list is empty
     * or its first entry is null.
     */
    @Override
    public void convert(BaseViewHolder helper, TopicInfo item) {
        // Both post title views get click listeners even when they end up hidden.
        helper.setText(R.id.topic_name, "# "+item.getName())
                .addOnClickListener(R.id.tv_post1)
                .addOnClickListener(R.id.tv_post2);

        // posts must be non-null, since its size is read without a check.
        List<PostInfo> posts = item.getPosts();
        if(posts.size() > 0 && posts.get(0) != null){
            helper.setText(R.id.tv_post1,item.getPosts().get(0).getTitle())
                    .setVisible(R.id.tv_post1, View.VISIBLE);
        }else{
            helper.setVisible(R.id.tv_post1, View.GONE);
        }
        // The second title and the v_line divider are shown or hidden together. Both appear only
        // when a second post exists and is non-null, so a single post hides both.
        if(posts.size() > 1){
            if(posts.get(1) != null){
                helper.setText(R.id.tv_post2,item.getPosts().get(1).getTitle())
                        .setVisible(R.id.tv_post2, View.VISIBLE).setVisible(R.id.v_line,View.VISIBLE);
            }else{
                helper.setVisible(R.id.tv_post2, View.GONE).setVisible(R.id.v_line,View.GONE);
            }
        }else{
            helper.setVisible(R.id.tv_post2, View.GONE).setVisible(R.id.v_line,View.GONE);
        }
        ImageLoader2.loadImageFromContext(mContext, item.getAvatar(),(ImageView) helper.getView(R.id.iv_topic));
    }
}
