/*
 * Hosts a ChannelPostFragment in discussion mode for a post passed in the intent, and lets the
 * user start a new post on the current topic. The topic first comes from the intent. It is
 * replaced whenever a PostTopicEvent arrives on the bus, so the write button uses the most recent
 * topic received.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.client.WritePostActivity;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.ChannelPostBean;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.ui.channel.fragment.ChannelPostFragment;

import io.reactivex.functions.Consumer;

@Route(path = "/channel/fund/discussion")
public class FundRecomDiscussionActivity extends SimpleActivity {

    private TopicBean mPost_topic;
    private String mName;


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // The intent must carry discussion_data. isDiscussion is set on that bean before it is
        // handed to the fragment.
        ChannelPostBean postBean = (ChannelPostBean) getIntent().getSerializableExtra("discussion_data");
        mPost_topic=(TopicBean)getIntent().getSerializableExtra("topic_data");
        mName=getIntent().getStringExtra("page_name");
        postBean.isDiscussion = true;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so any fragment already in fl_container is removed first.
        ft.replace(R.id.fl_container, ChannelPostFragment.newInstance(postBean));
        ft.commitAllowingStateLoss();
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("讨论区")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE);
    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_discussion;
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(ChannelPostFragment.PostTopicEvent.class, new Consumer<ChannelPostFragment.PostTopicEvent>() {
            @Override
            public void accept(ChannelPostFragment.PostTopicEvent event) throws Exception {
                mPost_topic=event.topic;
            }
        });
    }

    @OnClick({R.id.iv_write})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_write:
                // Writing needs a logged-in user whose info verifies; if either check fails, the
                // click ends.
                if (!isLogin()) return;
                if (!verfyUserInfoSuccess(this)) {
                    return;
                }
                // If no topic is known yet, nothing opens. The page label fills %s with mName, so
                // a missing page_name extra yields the text "null" before the suffix.
                if(mPost_topic!=null)
                  WritePostActivity.invoke(FundRecomDiscussionActivity.this, mPost_topic.getType(), 0L, null,  mPost_topic.getTopicId(), mPost_topic.getName(),null,String.format("%s专区讨论页",mName));
                break;
        }
    }


}
