/*
 * Hosts a UserFragment in the containerView of the activity_user layout, reached by the
 * "/user/list" route. The activity itself only sets up a white title bar with a back button and a
 * hidden right button, and it loads nothing of its own.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.main.fragment.UserFragment;

@Route(path = "/user/list")
public class UserActivity extends SimpleActivity {

    @Override
    public void initParamsAndView() {
        // The fragment is added while the view is set up, so it is in place before any load hook
        // runs.
        addFragment(R.id.containerView, UserFragment.newInstance());
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setTitleText("发现财蜜")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_user;
    }

    @Override
    public void initInject() {

    }
}
