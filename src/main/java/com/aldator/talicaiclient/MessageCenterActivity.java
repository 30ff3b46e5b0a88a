/*
 * Hosts a two-tab message center, notifications and private letters, where title-bar index 1 or 2
 * picks the fragment tab shown. It keeps an unread count per tab and zeroes the count of whichever
 * tab is opened. It then posts both counts as an UnreadCountEvent on EventBus; since this activity
 * is itself subscribed, the same event comes back to onEventMainThread and redraws the title-bar
 * badges. The starting tab comes from the parent activity's "isNotice" intent extra, and on each
 * resume from an "isNotice" preference that is read once and then cleared.
 */
package com.aldator.talicaiclient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TabHost;

import com.aldator.app.AppConfig;
import com.aldator.app.AldatorApplication;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.common.view.TitleBarEventListener;
import com.aldator.fragment.FmNotification;
import com.aldator.fragment.FmPrivateLetter;
import com.aldator.statistics.tracker.StatisticsTracker;
import com.aldator.utils.NetworkUtil;
import com.aldator.utils.UnreadCountEvent;

import de.greenrobot.event.EventBus;

public class MessageCenterActivity extends BaseActivity implements TitleBarEventListener {

    private CommonTitleBar titleBar;
    public FragmentTabHost tabHost;
    public View tabContent;
    private int privateLetterUnread; //未读私信计数
    private int notificationUnread;  //未读通知计数
    /**
     * Set in onActivityResult, which runs before onResume when returning, so the next onResume
     * keeps the current tab instead of choosing one again; onResume resets it.
     */
    private boolean returnedFromActivity = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.initActivity(savedInstanceState, false);
        EventBus.getDefault().register(this);
        setContentView(R.layout.fragment_iconmenu);
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setEventListener(this);
        setupTabs();
        selectInitialTab();
        if (!NetworkUtil.isNetworkAvailable(AldatorApplication.appContext)) {
            setupWindowInsets();
        }
    }

    private void setupTabs() {
        tabContent = findViewById(R.id.realtabcontent);
        tabHost = (FragmentTabHost) findViewById(R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        // The tags "notification" and "private_letter" are the keys onTitleBarItemClick switches
        // to, so a renamed tag must change in both places.
        tabHost.addTab(createTabSpec("notification", R.string.notification, 0),
                FmNotification.class, null);
        tabHost.addTab(createTabSpec("private_letter", R.string.private_letter, 0),
                FmPrivateLetter.class, null);
    }

    private TabHost.TabSpec createTabSpec(String index, int iconResource, int extra) {
        return tabHost.newTabSpec(index).setIndicator(View.inflate(this, R.layout.item_iconmenu, null));
    }

    private void selectInitialTab() {
        // Reads the extra from the hosting parent activity's intent, not this activity's own;
        // exactly "false" selects item 2 (private letters), while null or any other value selects
        // item 1 (notifications).
        String isNtc = getParent().getIntent().getStringExtra(
                "isNotice");
        if (isNtc != null && "false".equals(isNtc)) {
            titleBar.setSelection(2, false);
        } else {
            titleBar.setSelection(1, false);
        }
    }

    @Override
    public void onLeftButtonClick(View v) {

    }

    @Override
    public void onTitleBarItemClick(View v, int index) {
        // Index 1 opens notifications and index 2 private letters; other indices do nothing. The
        // opened tab's count is zeroed before posting, so with 3 letters and 5 notifications
        // unread, tapping 1 posts (3, 0): badge 1 hides and badge 2 stays.
        switch (index) {
            case 1:
                tabHost.setCurrentTabByTag("notification");
                notificationUnread = 0;
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getCurrentUserId(), "click_notification", "notification_homepage", "message_page");
                EventBus.getDefault().post(new UnreadCountEvent(privateLetterUnread, notificationUnread));
                break;
            case 2:
                tabHost.setCurrentTabByTag("private_letter");
                privateLetterUnread = 0;
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getCurrentUserId(), "click_message", "message_page", "notification_homepage");
                EventBus.getDefault().post(new UnreadCountEvent(privateLetterUnread, notificationUnread));
                break;
        }
    }

    @Override
    public void onRightButtonClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        String isNtc = AldatorApplication.getPreference("isNotice");
        if (isNtc == null) {
            // After returning from an activity started for a result the current tab is kept;
            // otherwise private letters are chosen only when they alone have unread items: 2
            // letters and 0 notifications picks 2, but 2 and 1 picks 1.
            if (returnedFromActivity) {
                returnedFromActivity = false;
            } else if (privateLetterUnread > 0 && notificationUnread == 0) {
                titleBar.setSelection(2, false);
            } else {
                titleBar.setSelection(1, false);
            }
        } else {
            if ("true".equals(isNtc)) {
                titleBar.setSelection(1, false);
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getCurrentUserId(), "view_notification", "notice://", "push");
            } else {
                titleBar.setSelection(2, false);
                StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getCurrentUserId(), "view_message", "chat://", "push");
            }
            // Cleared so a push-driven choice applies once; later resumes take the null branch.
            AldatorApplication.setPreference("isNotice", null);
        }

        //消息中心的item显示消息数
        switch (titleBar.getCurrentSelection()) {
            case 1:
                notificationUnread = 0;
                break;
            case 2:
                privateLetterUnread = 0;
                break;
        }
        // Whichever tab ended up selected now counts as read, and the post hands the new totals to
        // every subscriber, this activity's badge handler included.
        EventBus.getDefault().post(new UnreadCountEvent(privateLetterUnread, notificationUnread));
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

    private void refreshBadges() {
        titleBar.getBadgeHelper().setBadgeVisible(1, notificationUnread > 0);
        titleBar.getBadgeHelper().setBadgeVisible(2, privateLetterUnread > 0);
    }

    public void onEventMainThread(Integer mmseventtype) {
        // On the refresh code only the private-letter badge is hidden; privateLetterUnread is left
        // as is, so a later UnreadCountEvent can show it again.
        if (mmseventtype == AppConfig.refreshCode) {
            titleBar.getBadgeHelper().setBadgeVisible(2, false);
        }
    }

    public void onEventMainThread(UnreadCountEvent event) {
        // Both local counts are overwritten with the event's values, whoever posted it, before the
        // badges are redrawn.
        privateLetterUnread = event.privateLetterCount;
        notificationUnread = event.notificationCount;
        refreshBadges();
    }


    public void setupWindowInsets() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        returnedFromActivity = true;
    }
}
