/*
 * Shows a white-styled screen with a back button and a title, holding one HotDiscussionFragment in
 * fl_container. The fragment receives the serializable list passed as the data extra together with
 * the value 20. The activity itself loads and injects nothing.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.main.fragment.HotDiscussionFragment;

import java.util.List;

@Route(path = "/popular/discuss")
public class HotDiscussionActivity extends SimpleActivity {


    @Override
    public int getLayoutResID() {
        return R.layout.activity_hot_discussion;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        // The extra is cast without a check; if it is missing, getSerializableExtra returns null
        // and that null is passed on.
        List topics = (List) getIntent().getSerializableExtra("data");
        addFragment(R.id.fl_container, HotDiscussionFragment.newInstance(topics, 20));
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleText("热门讨论")
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }
}
