/*
 * Binds a mixed list of group title rows and topic rows, each type with its own layout. Title rows
 * show their text and collapse their container when the text is empty. Topic rows with a positive
 * id show a '#'-prefixed name and a remote avatar. Rows with an id of zero or below show the plain
 * name and load their avatar through a rounded-corner call that also takes a local drawable.
 */
package com.aldator.talicaiclient.ui.topic.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TopicBean;

import app.image.ImageLoader2;
import app.adapter.entity.TypedItem;

import java.util.List;

public class TopicRecommendAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * An entry with item type 0 must be a TypedItem and one with item type 1 must be a TopicBean.
     * convert casts by view type, and any other pairing throws ClassCastException.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    public TopicRecommendAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.item_topic_group_title);
        addItemType(TYPE_LEVEL_1, R.layout.item_topic_1);
    }

    @Override
    public void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                TypedItem group = (TypedItem) item;
                helper.setText(R.id.tv_title, group.getText())
                        .setGone(R.id.ll_title, !TextUtils.isEmpty(group.getText()));
                break;
            case TYPE_LEVEL_1:
                TopicBean topic = (TopicBean) item;
                if (topic.getId()>0){
                    helper.setText(R.id.tv_title,String.format("#%s",topic.getName()));
                    ImageLoader2.loadImageFromContext(mContext, topic.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
                } else {
                    // fall back to a local drawable chosen by avatar id
                    helper.setText(R.id.tv_title,topic.getName());
                    // An avatarId of 1 picks icon_post_topic_create; 0, 2 or any other value picks
                    // icon_not_topic.
                    ImageLoader2.loadImageFromContextWithRadius(mContext,topic.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar),
                            topic.getAvatarId() == 1 ? R.drawable.icon_post_topic_create : R.drawable.icon_not_topic);
                }

                break;
        }
    }
}
