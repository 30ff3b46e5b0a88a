/*
 * Configures a route-registered subclass of the drataren topic-selection screen. It injects itself
 * through the activity component, reads a group id from the intent after the parent's setup, and
 * uses a white title bar with search and close icons. The search button opens the topic
 * recommendation route with an isGround flag.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.drataren.activity.DratarenSelectTopicActivity;

/**
 * Topic square screen. It reuses DratarenSelectTopicActivity's behaviour with its own layout and
 * title bar.
 */
@Route(path = "/topic/square")
public class TopicGroundActivity extends DratarenSelectTopicActivity {

    private int start;
    private int mPosition;


    @Override
    public void initInject() {
        // Injects into this subclass type, so its own dependencies are supplied rather than only
        // the parent's.
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        super.initParamsAndView();
        // Read after the parent's setup, so the groupId extra, or 0 when absent, replaces whatever
        // value the parent assigned.
        groupId = getIntent().getLongExtra("groupId", 0);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("话题")
                .setRightImageButtonRes(R.drawable.search_icon_black)
                .setLeftImageButtonRes(R.drawable.btn_close_black)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        // Switches the rest of the screen's chrome to match the white title-bar style set above.
        changeStyleToWhite();
    }


    @Override
    public void onRightButtonClicked(View v) {
        // The recommendation list opens with isGround set to true, so it can tell it was launched
        // from this screen.
        ARouter.getInstance().build("/path/topic/recommend_list").withBoolean("isGround", true).navigation();
    }

    @Override
    public int getLayoutResID(){
        return R.layout.activity_topic_ground;
    }

}
