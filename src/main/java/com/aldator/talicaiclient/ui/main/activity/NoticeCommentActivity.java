/*
 * Opens a screen that places ManTabNotificationFragment, created with argument 2, into
 * fl_container of the private-letter layout, under a white title bar with a back button. The
 * screen has no injection and no data loading of its own.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.ui.main.fragment.ManTabNotificationFragment;

/**
 * Description: 评论
 */
@Route(path = "/notice/comments")
public class NoticeCommentActivity extends SimpleActivity {

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("收到的评论")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE).setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setBottomLineVisibility(View.GONE);
        changeStyleToWhite();
    }

    @Override
    public void initParamsAndView() {
        // The fragment loads its own content; the argument 2 is passed through unchanged to
        // newInstance.
        addFragment(R.id.fl_container, ManTabNotificationFragment.newInstance(2));

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_private_letter;
    }

    @Override
    public void initInject() {

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean showError) {

    }
}
