/*
 * Shows a layout with no title bar and no content setup. It finishes as soon as EventBus delivers
 * any of six login, bind-phone or loading end events. Registration in initInject is paired with
 * unregistering in onDestroy.
 */
package com.aldator.talicaiclient.ui.login.activity;

import android.support.annotation.NonNull;
import android.view.View;

import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.EventType;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;

import de.greenrobot.event.EventBus;

public class LoadingOverActivity extends SimpleActivity{
    @Override
    public void initInject() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_loading_over;
    }


    @Override
    public void initParamsAndView() {
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isPullToRefresh) {
    }

    /**
     * Runs on the main thread. Any other event type is ignored, so the page stays open until one
     * of the listed events is posted.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.login_success || eventType == EventType.login_fail ||
                eventType == EventType.bindphone_success || eventType == EventType.bindphone_fail
                || eventType == EventType.login_dispear
                || eventType == EventType.loading_dispear) {//登录、绑定结束或加载消失就把界面关了
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
