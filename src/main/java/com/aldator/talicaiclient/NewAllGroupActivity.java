/*
 * Shows group lists split into tabs, each a radio button in a column, with a thin line beside the
 * checked tab. Tab names and their group lists arrive together as a GroupTabEvent, which
 * onLoadFinish reads from CourseDao and posts on the default EventBus. The matching handler
 * rebuilds the buttons when needed, caches each list in groupsByTab and hands the selected tab's
 * list to the adapter. Checking a tab swaps the adapter data, resizes tab text, moves the line and
 * records a statistics event. Join and quit events update the cached lists, and onResult saves
 * fetched groups through CourseDao.
 */
package com.aldator.talicaiclient;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.aldator.adapter.AllGroupAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.dao.CourseDao;
import com.aldator.db.dao.DaoCallback;
import com.aldator.domain.ActionEvent;
import com.aldator.domain.EventType;
import com.aldator.domain.GroupTabEvent;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.network.service.GroupService;
import com.aldator.statistics.tracker.StatisticsTracker;
import app.util2.DisplayUtils;
import com.aldator.utils.EmptyStateHelper;
import com.aldator.view.SlideLine;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * Implements the checked-change listener so that every tab button made by createTabButton reports
 * back to onCheckedChanged.
 */
public class NewAllGroupActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    protected ListView listView;


    protected AllGroupAdapter adapter;

    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException; the
     * page is started with request code 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NewAllGroupActivity.class);
        ((Activity) context).startActivityForResult(intent, 0);
    }

    /**
     * Holds the tab buttons in display order; index 0 is the default selection when no earlier tab
     * can be restored.
     */
    protected List<RadioButton> radioButtons = new LinkedList<RadioButton>();
    protected RadioButton checkedButton;
    protected SlideLine slideLine;
    /**
     * Keyed by the tab's raw display text, the same string the buttons show, so lookups must use
     * untrimmed text. Entries are overwritten per name on each tab event and never removed.
     * Hashtable rejects null keys and values, so a null tab name or group list throws
     * NullPointerException on put.
     */
    protected Map<String, List<GroupInfoExt>> groupsByTab = new Hashtable<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_all_group);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setTitle("全部小组");
        initTitleBar();
    }

    @Override
    public void initData() {
        super.initData();
        adapter = new AllGroupAdapter(this);
        listView = (ListView) findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        EmptyStateHelper.setEmptyView(this, listView, R.mipmap.empty_view_icon, R.string.empty_general_text);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * The line is created lazily on the first call. Its x is the tab layout's left edge minus 2dp,
     * and its y follows the button's top plus 5dp. Later calls only move it vertically. For
     * example, with a button whose top is at screen y 300 on a 2x density screen, 5dp is 10px, so
     * the line moves to 310. All positions are screen coordinates.
     */
    protected void updateSlideLine(CompoundButton button) {
        int point[] = new int[2];
        button.getLocationOnScreen(point);

        int y = point[1];

        if (slideLine == null) {
            findViewById(R.id.tab_layout).getLocationOnScreen(point);
            int x = point[0];
            // The line is 2dp wide and 40dp tall.
            slideLine = new SlideLine(this).setSize(DisplayUtils.dpToPx(this, 2), DisplayUtils.dpToPx(this, 40)).setColor(getResources().getColor(R.color.lb));
            ViewGroup vg = (ViewGroup) findViewById(R.id.slide_layout);
            vg.addView(slideLine);

            slideLine.setStartPosition(x - DisplayUtils.dpToPx(this, 2), y + DisplayUtils.dpToPx(this, 5));
        }

        slideLine.moveTo(y + DisplayUtils.dpToPx(this, 5));
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A RadioGroup reports both the button losing its check and the one gaining it; only the
        // newly checked button is acted on.
        if (isChecked) {
            updateSlideLine(buttonView);
            for (RadioButton radioButton : radioButtons) {
                // Every tab is first reset to 13sp, and then only the checked one is raised to
                // 15sp below.
                radioButton.setTextSize(13);
            }
            checkedButton = (RadioButton) buttonView;
            trackTabClick(checkedButton);
            String tab = checkedButton.getText().toString().trim();
            String tabText = buttonView.getText().toString();
            // The lookup uses the untrimmed text, because groupsByTab keys are the raw tab names.
            // A tab with no cached list passes null to the adapter.
            adapter.setData(groupsByTab.get(tabText));
            buttonView.setTextSize(15);
        }
    }

    /**
     * Compares the trimmed title against four fixed tab titles and sends a matching label; a tab
     * with any other title records nothing.
     */
    public void trackTabClick(RadioButton radioButton) {
        String title = radioButton.getText().toString().trim();
        if ("热门".equals(title)) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "click_groupclass_tab", "group_hotlist", "group_list");
        } else if ("理财".equals(title)) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "click_groupclass_tab", "group_finance", "group_list");
        } else if ("生活".equals(title)) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "click_groupclass_tab", "group_life", "group_list");
        } else if ("官方".equals(title)) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(AldatorApplication.getUserId(), "click_groupclass_tab", "group_official", "group_list");
        }

    }

    /**
     * Runs on the main thread through EventBus's onEventMainThread naming. Buttons are rebuilt
     * only when none exist or there are fewer than the incoming names. For example, 3 buttons and
     * 4 names triggers a rebuild, while 4 buttons and 3 names keeps the old buttons and only
     * refreshes the lists.
     */
    public void onEventMainThread(GroupTabEvent tabAndGroup) {
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        if (radioButtons.size() == 0 || radioButtons.size() < tabAndGroup.tabNames.size()) {
            // The previously selected tab is remembered by its text, so after a rebuild the button
            // with the same name becomes the selection again.
            String previousTab = checkedButton == null ? null : checkedButton.getText().toString();
            checkedButton = null;
            radioButtons.clear();
            radioGroup.removeAllViews();
            for (int i = 0; i < tabAndGroup.tabNames.size(); i++) {
                RadioButton radioButton = createTabButton(tabAndGroup.tabNames.get(i));
                if (previousTab != null && previousTab.equals(tabAndGroup.tabNames.get(i))) {
                    checkedButton = radioButton;
                }
                radioButtons.add(radioButton);
                radioGroup.addView(radioButton, RadioGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 50));
            }
        }
        // The selection is set on the field only; setChecked is not called here, so
        // onCheckedChanged does not fire, and the adapter is fed directly below instead.
        if (checkedButton == null && radioButtons.size() > 0) {
            checkedButton = radioButtons.get(0);
        }
        // Assumes groupLists is at least as long as tabNames, with list i belonging to name i; a
        // shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < tabAndGroup.tabNames.size(); i++) {
            groupsByTab.put(tabAndGroup.tabNames.get(i), tabAndGroup.groupLists.get(i));
        }
        if (checkedButton != null) {
            checkedButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 300);
            // Shows the selected tab's freshly cached list, so a reload updates the visible page
            // without a new check event.
            String tabName = checkedButton.getText().toString();
            adapter.setData(groupsByTab.get(tabName));
        }
    }

    protected RadioButton createTabButton(String tabName) {
        // Inflating with a null parent ignores the layout's root params; addView in the tab
        // handler supplies full width and a 50dp height.
        RadioButton radioButton = (RadioButton) getLayoutInflater().inflate(R.layout.tab_button, null, false);
        // Starts at the unchecked 13sp size used by onCheckedChanged.
        radioButton.setTextSize(13);
        radioButton.setText(tabName);
        radioButton.setOnCheckedChangeListener(this);
        return radioButton;
    }

    //刷新
    public void onEventMainThread(EventType eventType) {
        // Both login events reload the tabs from the database through onLoadFinish(true), which
        // re-posts a GroupTabEvent; logout only redraws the current list.
        if (eventType == EventType.login_success || eventType == EventType.logined) {
            onLoadFinish(true);
        } else if (eventType == EventType.logout_success) {
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(ActionEvent actionEvent) {
        // The adapter is null until initData has run, so events arriving earlier are dropped.
        if (adapter == null) return;
        boolean joined;
        // A quit event yields false and a join event yields true; any other ActionEvent type also
        // yields false and is still applied to a matching group.
        if (actionEvent.eventType == EventType.quit_group_success) {
            joined = false;
        } else {
            joined = actionEvent.eventType == EventType.joinGroup_success;
        }
        // Iterates over a copy of the map's values, but the inner lists are the same objects the
        // adapter holds, so flag changes show up after a redraw.
        ListIterator<List<GroupInfoExt>> iterator = new ArrayList<List<GroupInfoExt>>(groupsByTab.values()).listIterator();
        while (iterator.hasNext()) {
            List<GroupInfoExt> list = iterator.next();
            Iterator<GroupInfoExt> arIter = list.iterator();
            while (arIter.hasNext()) {
                GroupInfoExt info = arIter.next();
                if (info.getGroupId() == actionEvent.targetId) {
                    info.setIsJoined(joined);
                    // Redraws only when the list containing the match is the exact list instance
                    // the adapter currently displays. The break ends the scan of one list only, so
                    // a group that appears under several tabs is updated in each.
                    if (adapter.getData() == list) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void setLoading(final boolean loading) {
        // Starts a group category request on every call; the flag only decides whether onPre shows
        // or hides the loading view.
        GroupService.getGroupCategories(new NetworkCallback() {
            @Override
            public void onPre() {
                if (loading) {
                    showLoading();
                } else hideLoading();
            }
        });
    }

    @Override
    public void onLoadFinish(boolean loadFromNet) {
        // Reads the cached tabs from CourseDao and posts them only when group lists exist, which
        // delivers them to this activity's GroupTabEvent handler; a null or empty groupLists posts
        // nothing.
        GroupTabEvent tabAndGroup = CourseDao.getInstance(this).loadGroupTabs();
        tabAndGroup.loadFromNet = loadFromNet;
        if (tabAndGroup.groupLists != null && !tabAndGroup.groupLists.isEmpty()) {
            EventBus.getDefault().post(tabAndGroup);
        }
    }

    @Override
    public <T> void onResult(T result) {
        super.onResult(result);
        // The result is cast to a raw List, so a non-list result throws ClassCastException; it is
        // saved with no callback.
        CourseDao.getInstance(this).saveGroups((List) result, (DaoCallback) null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also unregisters the adapter from the default bus when one was created.
        EventBus.getDefault().unregister(this);
        if(adapter!=null){
            EventBus.getDefault().unregister(adapter);
        }
    }
}
