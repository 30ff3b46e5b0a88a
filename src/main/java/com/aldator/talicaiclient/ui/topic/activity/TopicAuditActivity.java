/*
 * Shows the review state of a topic passed in the "topic_info" extra, which can hold either a
 * TopicInfo or a TopicInfoExt. Both kinds are read for the same fields: status, avatar, name, and
 * the group's name and id. These fill the subtitle, icon and title. A status of 3 switches the
 * screen to the rejected state. Tapping the subtitle opens the group's post list when a group id
 * is known. There is no injection and no data loading.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.client.GroupPostActivity;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.gen.TopicInfoExt;
import com.aldator.domain.network.TopicInfo;
import app.image.ImageLoader2;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.view.CircleImageView;

import java.io.Serializable;

@Route(path = "/topic/audit")
public class TopicAuditActivity extends SimpleActivity {

    @BindView(R.id.topic_detail_topic_icon)
    public CircleImageView mTopicDetailTopicIcon;
    @BindView(R.id.topic_detail_topic_title)
    public TextView mTopicDetailTopicTitle;
    @BindView(R.id.iv_topic_state)
    public ImageView mIvTopicState;
    @BindView(R.id.tv_topic_state)
    public TextView mTvTopicState;
    @BindView(R.id.tv_desc)
    public TextView mTvDesc;
    /**
     * This stays 0 when the topic has no group, which turns off subtitle navigation.
     */
    private long mGroupId;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_topic_audit;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        Intent intent = getIntent();
        String avatar;
        String name;
        String title;
        int status;
        Serializable serializableExtra = intent.getSerializableExtra("topic_info");
        // Any extra that is not a TopicInfo is cast to TopicInfoExt. Both branches read the same
        // fields.
        if (serializableExtra instanceof TopicInfo) {
            TopicInfo topicInfo = (TopicInfo) serializableExtra;
            status = topicInfo.getStatus();
            avatar = topicInfo.getAvatar();
            name = topicInfo.getName();
            // With no group, the title stays empty and the subtitle reads "来自小组： >" with no group
            // name in it.
            title = "";
            if (topicInfo.getGroup() != null) {
                title = topicInfo.getGroup().getName();
                mGroupId = topicInfo.getGroup().getGroupId();
            }
        } else {
            TopicInfoExt topicInfoExt = (TopicInfoExt) serializableExtra;
            status = topicInfoExt.getStatus();
            avatar = topicInfoExt.getAvatar();
            name = topicInfoExt.getName();
            title = "";
            if (topicInfoExt.getGroup() != null) {
                title = topicInfoExt.getGroup().getName();
                mGroupId = topicInfoExt.getGroup().getGroupId();
            }
        }

        mTitleBar.setSubTitleText(String.format("来自小组：%s >", title));
        ImageLoader2.loadImage(mContext, avatar, mTopicDetailTopicIcon);
        // For example, the name "Savings" is shown as "#Savings".
        mTopicDetailTopicTitle.setText(String.format("#%s", name));

        // status 3: the topic was rejected in review
        if (status == 3) {

            mIvTopicState.setBackgroundResource(R.drawable.icon_not_approved);
            mTvTopicState.setText("该话题未通过审核");
            // Only status 3 changes the icon and text and hides the description. Every other
            // status keeps the layout's defaults.
            mTvDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("话题")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void onSubTitleClicked(View view) {

        // The guard skips navigation when no group id was read from the extra.
        if (mGroupId > 0) {
            GroupPostActivity.invoke(mContext, mGroupId);
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean useCache) {

    }
}
