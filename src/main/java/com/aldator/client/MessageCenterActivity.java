/*
 * Message center with two tabs, notifications and private letters, switched from the title bar's
 * middle selector. Unread counts travel as NoticeTabPage events: this activity posts them when a
 * tab is opened and also receives them, storing the counts and redrawing the title-bar badges.
 * onResume picks the tab from a one-shot "isNotice" preference or from the unread counts. An
 * activity result keeps the current tab on the next resume.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost;

import com.aldator.app.AldatorApplication;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.domain.EventType;
import com.aldator.fragment.FmNotification;
import com.aldator.fragment.FmPrivateLetter;

import de.greenrobot.event.EventBus;

import app.core.config.PrefKeys;
import app.model.NoticeTabPage;
import app.util2.AppUtils;

public class MessageCenterActivity extends BaseActivity implements CommonTitleBar.EventListener {
    private static final int SELECTION_ID_NOTIFICATION = 1;
    private static final int SELECTION_ID_PRIVATE_LETTER = 2;
    public View fragment_container;
    public FragmentTabHost mTabHost;
    private int unReadNotifceNum;
    private int unReadMessageNum;
    private CommonTitleBar ctbTitleBar;
    /**
     * Set by onActivityResult so that the next onResume leaves the selected tab as it was; that
     * onResume then clears it.
     */
    private boolean isResult = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_message_center);
        ctbTitleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        ctbTitleBar.setEventListener(this);
        addTab();
        initState();
        if (!AppUtils.isNetworkConnected(AldatorApplication.appContext))
            noNetwork();
    }

    private void initState() {
        // Reads the parent activity's intent, so this screen must be embedded in a parent. Only
        // the string "false" opens private letters; anything else opens notifications.
        String isNoticeString = getParent().getIntent().getStringExtra("isNotice");
        if(isNoticeString != null && "false".equals(isNoticeString)){
            ctbTitleBar.setSelection(SELECTION_ID_PRIVATE_LETTER, false);
        } else {
            ctbTitleBar.setSelection(SELECTION_ID_NOTIFICATION, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isResult = true;
    }

    private void addTab() {
        fragment_container = findViewById(R.id.fragment_container);
        mTabHost = (FragmentTabHost) findViewById(R.id.ft_content);
        // The tabs are bound to fragment_container, and each tab's fragment is created from its
        // class.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.fragment_container);
        mTabHost.addTab(buildTabSpec("notification", R.string.text_notification, 0),
                FmNotification.class, null);
        mTabHost.addTab(buildTabSpec("private_letter", R.string.text_private_letter, 0),
                FmPrivateLetter.class, null);
    }


    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onMiddleSelect(View view, int position) {
        // Opening a tab zeroes its unread count and broadcasts both counts. This activity receives
        // the post too, which clears that tab's badge.
        if (position == SELECTION_ID_NOTIFICATION) {
            mTabHost.setCurrentTabByTag("notification");
            unReadNotifceNum = 0;
            EventBus.getDefault().post(new NoticeTabPage(unReadMessageNum,unReadNotifceNum));
        } else if (position == SELECTION_ID_PRIVATE_LETTER) {
            mTabHost.setCurrentTabByTag("private_letter");
            unReadMessageNum = 0;
            EventBus.getDefault().post(new NoticeTabPage(unReadMessageNum,unReadNotifceNum));
        }
    }

    @Override
    public void onRightButtonClick(View view) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Integer msgType) {
        // A read private letter clears only the private-letter badge; the stored count is left as
        // it is.
        if (msgType == PrefKeys.PRIVATE_LETTER_READ) {
            ctbTitleBar.edit().setNotification(SELECTION_ID_PRIVATE_LETTER, false);
        }
    }

    private TabHost.TabSpec buildTabSpec(String tag, int resLabel, int drawableIcon) {
        return mTabHost.newTabSpec(tag).setIndicator(View.inflate(this,R.layout.test, null));
    }

    private void setState() {
        ctbTitleBar.edit().setNotification(SELECTION_ID_NOTIFICATION, unReadNotifceNum > 0);
        ctbTitleBar.edit().setNotification(SELECTION_ID_PRIVATE_LETTER, unReadMessageNum > 0);
    }

    private void upData(boolean isForce) {
    }

    @Override
    public void onResume() {
        super.onResume();
        String isNotice = AldatorApplication.getSharedPreferences("isNotice");
        // With no preference set, a returning result keeps the current tab. Otherwise private
        // letters open only when they alone have unread items, for example 3 messages and 0
        // notices.
        if (isNotice == null) {
            if(isResult)
                isResult = false;
            else {
                if (unReadMessageNum > 0 && unReadNotifceNum == 0)
                    ctbTitleBar.setSelection(SELECTION_ID_PRIVATE_LETTER, false);
                else
                    ctbTitleBar.setSelection(SELECTION_ID_NOTIFICATION, false);
            }
        } else {
            if("true".equals(isNotice))
                ctbTitleBar.setSelection(SELECTION_ID_NOTIFICATION, false);
            else
                ctbTitleBar.setSelection(SELECTION_ID_PRIVATE_LETTER, false);
            // The preference is used once and cleared, so later resumes fall back to the unread
            // counts.
            AldatorApplication.setSharedPreferences("isNotice", null);
        }


        // Whichever tab ends up selected is treated as read, and the new counts are broadcast.
        switch (ctbTitleBar.getCurrentSelection()) {
            case SELECTION_ID_NOTIFICATION:
                unReadNotifceNum = 0;
                break;
            case SELECTION_ID_PRIVATE_LETTER:
                unReadMessageNum = 0;
        }
        EventBus.getDefault().post(new NoticeTabPage(unReadMessageNum,unReadNotifceNum));
    }

    public void onEventMainThread(NoticeTabPage msg){
        // pageIndex carries the unread private letters and pageSize the unread notifications,
        // matching the order used when posting.
        unReadMessageNum = msg.pageIndex;
        unReadNotifceNum = msg.pageSize;
        setState();
    }

    public void onEventMainThread(EventType event) {
        if(event == EventType.newuser_giftbag_click){
            // The gift-bag click sets both the title selector and the tab to private letters.
            ctbTitleBar.setSelection(SELECTION_ID_PRIVATE_LETTER, false);
            mTabHost.setCurrentTabByTag("private_letter");
        }
    }

    public void noNetwork() {
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
