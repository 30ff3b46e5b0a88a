/*
 * Screen opened through the router path "/notice/letters" that places a private-letter fragment in
 * fl_container. It gives the title bar a back button, a right button set to GONE, a white style
 * and no bottom line. The injection and load overrides are empty, so any data shown comes from the
 * fragment itself.
 */
package com.aldator.talicaiclient.ui.main.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.fragment.FmPrivateLetter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;

@Route(path = "/notice/letters")
public class NoticePrivateLetterActivity extends SimpleActivity {

    @Override
    public void initParamsAndView() {
        // fl_container must exist in the layout from getLayoutResID, which the like-and-collect
        // screen shares.
        addFragment(R.id.fl_container, FmPrivateLetter.newInstance());
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("\u6536\u5230\u7684\u79c1\u4fe1")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        titleBar.setBottomLineVisibility(View.GONE);
        // Called after the title bar is configured, together with the white title style set just
        // above.
        changeStyleToWhite();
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
    public void loadDataFromRemote(boolean isRefresh) {

    }
}
