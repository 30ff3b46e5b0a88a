/*
 * Lists groups by category: a column of radio tabs, one per category name, beside a list of the
 * checked tab's groups. A remote load goes through GroupListCallback and GroupParseTask, which
 * store the parsed entries via cacheData and then call loadDataFromLocal. That reads the cached
 * GroupListBundle and posts it on EventBus. onEventMainThread(GroupListBundle) builds the tabs and
 * fills datas, the map from category name to groups. Checking a tab records an analytics event,
 * moves the SlideLine marker and swaps the adapter's data, while join and quit events update the
 * matching group's joined flag in datas.
 */
package com.aldator.client;
import com.aldator.statistics.tracker.StatisticsTracker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.AllGroupAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.view.SlideLine;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import app.model.EventRecord;
import app.model.GroupListBundle;
import app.api.GroupApi;
import app.util2.DisplayUtils;
import app.util2.ViewUtils;

import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 所有小组
 */
public class NewAllGroupActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * Tabs in display order; index i holds event.names at i.
     */
    public List<RadioButton> radioButtons = new LinkedList<>();
    public RadioButton currentSelectRadio;
    /**
     * Hashtable rejects null keys and values, so every name and group list put here must be
     * non-null.
     */
    public Map<String, List<GroupInfoExt>> datas = new Hashtable<>();
    public AllGroupAdapter allGroupAdapter;
    public ListView groupList;

    /**
     * Sizes in sp for the checked tab and for the others.
     */
    public static final int SelectTextSize = 15;
    public static final int UnSelectTextSize = 13;

    public SlideLine slideLine;

    public static void invoke(Context context) {
        Intent intent = new Intent(context, NewAllGroupActivity.class);
        // The context is cast to Activity, so callers must pass an Activity; the screen starts for
        // a result with request code 0.
        Activity activity = (Activity) context;
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void init() {
        super.init();
        allGroupAdapter = new AllGroupAdapter(this);
        groupList = (ListView) findViewById(R.id.all_group_lv);
        groupList.setAdapter(allGroupAdapter);
        // The loading overlay stays until the delayed tab click in
        // onEventMainThread(GroupListBundle) removes it.
        ViewUtils.showOverlayOnLayout(NewAllGroupActivity.this, groupList, R.drawable.anim_loading, R.string.loading);

    }

    @Override
    public void loadDataFromLocal(boolean refresh) {
        GroupListBundle data = DataCache.getInstance(this).getGroupCategories();
        // expanded carries the refresh flag; the bundle is posted only when it holds groups, so an
        // empty cache posts nothing.
        data.expanded = refresh;
        if (data.groupedGroups != null && !data.groupedGroups.isEmpty()) {
            EventBus.getDefault().post(data);
        }
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // The callback keeps refresh and hands it back through GroupParseTask to
        // loadDataFromLocal.
        GroupApi.getGroups(new GroupListCallback(this, refresh));
    }

    /*
     * 埋点：点击tab的埋点
     */
    public void allGroup_count(RadioButton tab) {
        // Compares the trimmed label with four fixed category names; any other label records
        // nothing.
        String str = tab.getText().toString().trim();
        if ("热门".equals(str)) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(
                    AldatorApplication.getStatSource(),
                    "click_groupclass_tab", "group_hotlist", "group_list");
        } else if ("理财".equals(str)) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(
                    AldatorApplication.getStatSource(),
                    "click_groupclass_tab", "group_finance", "group_list");
        } else if ("生活".equals(str)) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(
                    AldatorApplication.getStatSource(),
                    "click_groupclass_tab", "group_life", "group_list");
        } else if ("官方".equals(str)) {
            StatisticsTracker.getInstance(getApplicationContext()).trackEvent(
                    AldatorApplication.getStatSource(),
                    "click_groupclass_tab", "group_official", "group_list");
        }
    }

    @Override
    public <T> void cacheData(T data) {
        super.cacheData(data);
        // The raw List cast accepts the List of GroupEntry that GroupParseTask passes in.
        DataCache.getInstance(this).saveGroupList((List) data, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Layout and the EventBus register call come before super.onCreate, so anything the base
        // class starts there finds them ready.
        setContentView(R.layout.activity_new_all_group);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setTitle("全部小组");
        initSubViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (allGroupAdapter != null) {
            // Also removes the adapter from EventBus when one was created.
            EventBus.getDefault().unregister(allGroupAdapter);
        }
    }

    public RadioButton newRadioTab(String tabText) {
        // Tabs start unchecked at 13 sp, the same as UnSelectTextSize, with this activity as
        // listener, so checking one runs onCheckedChanged.
        RadioButton button = (RadioButton) getLayoutInflater().inflate(R.layout.group_tab_item, null, false);
        button.setTextSize(13);
        button.setText(tabText);
        button.setOnCheckedChangeListener(this);
        return button;
    }

    public void onEventMainThread(GroupListBundle event) {
        if (event.names == null) return;
        RadioGroup rb_group = (RadioGroup) findViewById(R.id.rb_group);
        // Tabs are rebuilt only when none exist or there are more names than tabs: 4 tabs and 5
        // names rebuild all five, while 4 tabs and 3 names keep the four. A rebuild clears the
        // selection.
        if (radioButtons.size() == 0 || radioButtons.size() < event.names.size()) {
            radioButtons.clear();
            rb_group.removeAllViews();
            currentSelectRadio = null;
            for (int i = 0; i < event.names.size(); i++) {
                RadioButton button = newRadioTab(event.names.get(i));
                radioButtons.add(button);
                rb_group.addView(button, ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(this, 50));
            }
        }
        // With no selection the first tab becomes current.
        if (currentSelectRadio == null && radioButtons.size() > 0) {
            currentSelectRadio = radioButtons.get(0);
        }
        // Names pair with groupedGroups by index, so groupedGroups needs at least as many lists as
        // there are names.
        for (int i = 0; i < event.names.size(); i++) {
            datas.put(event.names.get(i), event.groupedGroups.get(i));
        }
        if (currentSelectRadio != null) {
            // After 300 ms the current tab is clicked, which checks it if unchecked and so runs
            // onCheckedChanged, and the loading overlay is removed.
            currentSelectRadio.postDelayed(new Runnable() {
                @Override
                public void run() {
                    currentSelectRadio.performClick();
                    ViewUtils.dismissOverlay(NewAllGroupActivity.this);
                }
            }, 300);
            String key = currentSelectRadio.getText().toString();
            // The list is filled at once from datas without waiting for the delayed click.
            allGroupAdapter.replaceDataAndNotify(datas.get(key));
        }
    }

    public void onEventMainThread(EventType event) {
        // After login the cached data is posted again with expanded set; logout only redraws the
        // list.
        if (event == EventType.login_success || event == EventType.logined) {
            loadDataFromLocal(true);
        } else if (event == EventType.logout_success) {
            allGroupAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(EventRecord event) {
        if (allGroupAdapter == null) {
            return;
        }
        boolean isJoined = false;
        // quit_group_success sets the flag to false, joinGroup_success to true.
        if (event.type == EventType.quit_group_success) {
            isJoined = false;
        } else if (event.type == EventType.joinGroup_success) {
            isJoined = true;
        }

        // event.timestamp is compared with group ids. Every category's list is searched and its
        // first match updated, since one group can sit in several categories.
        for (List<GroupInfoExt> groups : datas.values()) {
            for (GroupInfoExt item : groups) {
                if (item.getGroupId() == event.timestamp) {
                    item.setIsJoined(isJoined);
                    // Redraws only when the changed list is the one the adapter shows, compared by
                    // reference.
                    if (allGroupAdapter.getData() == groups) {
                        allGroupAdapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the newly checked button acts; the previous button's uncheck callback reaches just
        // the analytics call.
        if (isChecked) {
            setSelection(buttonView);
            // Every tab drops to the small size before the checked one is enlarged at the end.
            for (RadioButton button : radioButtons) {
                button.setTextSize(UnSelectTextSize);
            }
            currentSelectRadio = (RadioButton) buttonView;

            allGroup_count(currentSelectRadio);
            String categroy = currentSelectRadio.getText().toString().trim();
            String key = buttonView.getText().toString();
            allGroupAdapter.replaceDataAndNotify(datas.get(key));
            buttonView.setTextSize(SelectTextSize);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    public void setSelection(CompoundButton buttonView) {
        // The marker's y is the tab's top on screen, and x is read once from the divider's left
        // edge. The first call adds a 2 by 40 dp SlideLine to the root view, 2 dp left of the
        // divider, and every call slides it to the tab top plus 5 dp, e.g. a tab at y 300 px at
        // density 2 gives 310.
        int[] location = new int[2];
        buttonView.getLocationOnScreen(location);
        int y = location[1];
        if (slideLine == null) {
            findViewById(R.id.new_all_group_divider).getLocationOnScreen(location);
            int x = location[0];
            slideLine = new SlideLine(this).setSize(DisplayUtils.dpToPx(this, 2), DisplayUtils.dpToPx(this, 40)).setBgColor(getResources().getColor(R.color.color_DE5881));
            ViewGroup root = (ViewGroup) findViewById(R.id.new_all_group_root_view);
            root.addView(slideLine);
            slideLine.setPositionOnScreen(x - DisplayUtils.dpToPx(this, 2), y + DisplayUtils.dpToPx(this, 5));
        }
        slideLine.slideToY(y + DisplayUtils.dpToPx(this, 5));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
