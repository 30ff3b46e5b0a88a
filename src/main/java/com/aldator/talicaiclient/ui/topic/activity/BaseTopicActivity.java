/*
 * Screen routed at "/topic/base" that places one BaseTopicFragment in the layout's fl_container.
 * The fragment gets a group id of 0 and the "topic_list" extra from the launch intent. The title
 * bar shows a fixed heading with a back button in the white style. Remote and local loading are
 * empty, so this activity fetches nothing itself.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.topic.fragment.BaseTopicFragment;

import java.util.List;

@Route(path = "/topic/base")
public class BaseTopicActivity  extends SimpleActivity {
    @Autowired
    public String title;

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        Intent intent = getIntent();
        // The cast is unchecked. If the intent carries no "topic_list" extra, null is handed to
        // newInstance.
        List topics = (List) intent.getSerializableExtra("topic_list");
        addFragment(R.id.fl_container, BaseTopicFragment.newInstance(0L, topics));
    }


    @Override
    public void loadDataFromRemote(boolean fromLoadMore) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                    .setTitleText("全部话题")
                    .setRightButtonEnabled(View.INVISIBLE)
                    .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_base_topic;
    }
}
