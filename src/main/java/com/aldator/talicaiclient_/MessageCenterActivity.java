package com.aldator.talicaiclient_;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost;

import com.aldator.app.AppConfig;
import com.aldator.app.AldatorApplication;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.MessageEvent;
import com.aldator.fragment.FmNotification;
import com.aldator.fragment.FmPrivateLetter;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.NetworkUtils;

import de.greenrobot.event.EventBus;

public class MessageCenterActivity extends BaseActivity implements
        CommonTitleBar.EventListener {

    private CommonTitleBar ctbTitleBar;
    public FragmentTabHost mTabHost;
    private int unReadMessageNum;
    private int unReadNotifceNum;

    private static final int SELECTION_ID_NOTIFICATION = 1;
    private static final int SELECTION_ID_PRIVATE_LETTER = 2;
    public View fragment_container;
    private boolean isResult = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, false);
        EventBus.getDefault().register(this);

        setContentView(R.layout.activity_message_center);

        ctbTitleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        ctbTitleBar.setEventListener(this);

        addTab();

        initState();

        // 网络检查
        if (!NetworkUtils.isNetworkAvailable(AldatorApplication.appContext)) {
            noNetwork();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String notice = AldatorApplication.getSharedPreferences("isNotice");

        if (notice == null) {
            if (isResult) {
                isResult = false;
            } else if (unReadMessageNum > 0 && unReadNotifceNum == 0) {
                ctbTitleBar.setSelection(SELECTION_ID_PRIVATE_LETTER, false);
            } else {
                ctbTitleBar.setSelection(SELECTION_ID_NOTIFICATION, false);
            }
        } else {
            if ("true".equals(notice)) {
                ctbTitleBar.setSelection(SELECTION_ID_NOTIFICATION, false);
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "view_notification", "notice://", "push");
            } else {
                ctbTitleBar.setSelection(SELECTION_ID_PRIVATE_LETTER, false);
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "view_message", "chat://", "push");
            }
            AldatorApplication.setSharedPreferences("isNotice", null);
        }

        switch (ctbTitleBar.getCurrentSelection()) {
            case SELECTION_ID_NOTIFICATION:
                unReadNotifceNum = 0;
                break;
            case SELECTION_ID_PRIVATE_LETTER:
                unReadMessageNum = 0;
                break;
        }
        EventBus.getDefault().post(
                new MessageEvent.MsgCountEvent(unReadMessageNum, unReadNotifceNum));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initState() {
        String isNotice = getParent().getIntent().getStringExtra("isNotice");
        if (isNotice != null && "false".equals(isNotice)) {
            ctbTitleBar.setSelection(SELECTION_ID_PRIVATE_LETTER, false);
        } else {
            ctbTitleBar.setSelection(SELECTION_ID_NOTIFICATION, false);
        }
    }

    private void setState() {
        ctbTitleBar.edit().setUnreadMark(SELECTION_ID_NOTIFICATION,
                unReadNotifceNum <= 0 ? false : true);
        ctbTitleBar.edit().setUnreadMark(SELECTION_ID_PRIVATE_LETTER,
                unReadMessageNum <= 0 ? false : true);
    }

    public void onEventMainThread(Integer eventAction) {
        if (eventAction == AppConfig.MESSAGE_READ) {
            ctbTitleBar.edit().setUnreadMark(SELECTION_ID_PRIVATE_LETTER, false);
        }
    }

    @Override
    public void onLeftButtonClick(View v) {
    }

    @Override
    public void onMiddleSelect(View v, int selectedId) {
        switch (selectedId) {
            case SELECTION_ID_NOTIFICATION:
                mTabHost.setCurrentTabByTag("notification");
                unReadNotifceNum = 0;
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "click_notification", "notification_homepage", "message_page");
                EventBus.getDefault().post(
                        new MessageEvent.MsgCountEvent(unReadMessageNum, unReadNotifceNum));
                break;
            case SELECTION_ID_PRIVATE_LETTER:
                mTabHost.setCurrentTabByTag("private_letter");
                unReadMessageNum = 0;
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getStatSource(), "click_message", "message_page", "notification_homepage");
                EventBus.getDefault().post(
                        new MessageEvent.MsgCountEvent(unReadMessageNum, unReadNotifceNum));
                break;
        }
    }

    @Override
    public void onRightButtonClick(View v) {
    }

    private void upData(final boolean result) {
    }

    private void addTab() {
        fragment_container = findViewById(R.id.fragment_container);
        mTabHost = (FragmentTabHost) findViewById(R.id.ft_content);
        mTabHost.setup(this, getSupportFragmentManager(),
                R.id.fragment_container);

        mTabHost.addTab(
                buildTabSpec("notification",
                        R.string.text_notification, 0),
                FmNotification.class, null);

        mTabHost.addTab(
                buildTabSpec("private_letter",
                        R.string.text_private_letter, 0),
                FmPrivateLetter.class, null);
    }

    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int resIcon) {
        return this.mTabHost.newTabSpec(tag).setIndicator(
                View.inflate(this, R.layout.test, null));
    }

    public void onEventMainThread(MessageEvent.MsgCountEvent messageCountEvent) {
        unReadMessageNum = messageCountEvent.unReadMessageNum;
        unReadNotifceNum = messageCountEvent.unReadNotifceNum;
        setState();
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.newuser_giftbag_click) {
            ctbTitleBar.setSelection(SELECTION_ID_PRIVATE_LETTER, false);
            mTabHost.setCurrentTabByTag("private_letter");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isResult = true;
    }

    public void noNetwork() {
    }
}
