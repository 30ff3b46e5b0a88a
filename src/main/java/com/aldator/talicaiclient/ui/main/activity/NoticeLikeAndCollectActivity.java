/*
 * Screen opened through the router path "/notice/like_collect" that places a notification-list
 * fragment, created with argument 1, in the fl_container slot. It shows a white title bar with a
 * visible back button and no bottom line. Its injection and data-loading overrides are empty, so
 * the screen fetches nothing itself; any content comes from the hosted fragment.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.main.fragment.ManTabNotificationFragment;

@Route(path = "/notice/like_collect")
public class NoticeLikeAndCollectActivity extends SimpleActivity{

    @Override
    public void initParamsAndView() {
        // The fragment goes into fl_container, so the layout returned by getLayoutResID must
        // contain that id or the placement has no target.
        addFragment(R.id.fl_container, ManTabNotificationFragment.newInstance(1));
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("\u6536\u5230\u7684\u8d5e\u548c\u6536\u85cf")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public int getLayoutResID() {
        // Reuses the private-letter screen's layout; the two screens differ only in the fragment
        // they place in fl_container.
        return R.layout.activity_private_letter;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }
}
