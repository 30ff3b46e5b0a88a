/*
 * Shows every group sorted into category tabs, with a vertical list of radio tabs beside one
 * shared group list. A remote fetch parses each category's JSON on a background pool, saves the
 * sections with DraftService, and reads them back as a GroupListEvent. That event is posted over
 * EventBus and handled on the main thread. The handler rebuilds the tabs when needed, stores each
 * category's groups in datas under its title, and selects a tab. Checking a tab moves a sliding
 * marker, restyles the tab texts, records a statistics event and swaps the adapter to that
 * category's list. Join and quit messages update the joined flag inside datas.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.AllGroupAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.db.service.LoadData;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventType;
import com.aldator.domain.EventMessage;
import com.aldator.domain.GroupListEvent;
import com.aldator.domain.GroupSection;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GroupInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.GroupService;
import app.util2.DisplayUtils;
import com.aldator.utils.LoadingUtils;
import com.aldator.view.SlideLine;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import com.aldator.statistics.tracker.StatisticsTracker;

/**
 * 全部小组
 */
public class NewAllGroupActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * Text sizes for the selected tab and for every other tab; onCheckedChanged applies both on
     * each selection.
     */
    protected static final int SelectTextSize = 15;
    protected static final int UnSelectTextSize = 13;

    protected ListView groupList;
    protected AllGroupAdapter allGroupAdapter;

    protected List<RadioButton> radioButtons = new LinkedList<>();
    protected RadioButton currentSelectRadio;
    /**
     * Maps each tab title to its groups. The adapter is given these same list objects, so
     * onEventMainThread(EventMessage) can compare by reference to tell whether the changed list is
     * on screen.
     */
    protected Map<String, List<GroupInfoExt>> datas = new Hashtable<>();
    //选中tab的滑块
    protected SlideLine slideLine;

    public static void invoke(Context context) {
        Intent starter = new Intent(context, NewAllGroupActivity.class);
        ((Activity) context).startActivityForResult(starter, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_all_group);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        setTitle("全部小组");

        initSubViews();
    }

    @Override
    public void init() {
        super.init();
        allGroupAdapter = new AllGroupAdapter(this);
        groupList = (ListView) findViewById(R.id.all_group_lv);
        groupList.setAdapter(allGroupAdapter);

        // The loading view covers the list until the delayed tab click in
        // onEventMainThread(GroupListEvent) hides it.
        LoadingUtils.showLoading(this, groupList, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 设置选择tab的滑块
     */
    protected void setSelection(CompoundButton button) {
        /* 获取选择按钮在屏幕中的坐标位置 */
        int[] loc = new int[2];
        // Only the vertical position of the tab is used; the horizontal position comes from the
        // divider, and it is read only once, when the marker is created.
        button.getLocationOnScreen(loc);
        int py = loc[1];
        if (slideLine == null) {
            /* 获取分割线在屏幕中的坐标位置 */
            findViewById(R.id.new_all_group_divider).getLocationOnScreen(loc);
            int px = loc[0];
            // The marker is created lazily on the first selection and added to the root view. It
            // starts 2 dp left of the divider and 5 dp below the tab's top.
            slideLine = new SlideLine(this).setSize(DisplayUtils.dpToPx(this, 2), DisplayUtils.dpToPx(this, 40)).setBgColor(getResources().getColor(R.color.color_DE5881));
            ((ViewGroup) findViewById(R.id.new_all_group_root_view)).addView(slideLine);
            slideLine.setPositionOnScreen(px - DisplayUtils.dpToPx(this, 2), py + DisplayUtils.dpToPx(this, 5));
        }
        // Each selection slides the marker to the tab's top plus 5 dp; for example, a tab at y=300
        // px on a 2x-density screen gives 310 px.
        slideLine.slideToY(py + DisplayUtils.dpToPx(this, 5));
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Unchecking a button also calls this method; only the newly checked button is handled.
        if (isChecked) {
            setSelection(buttonView);
            for (RadioButton button : radioButtons) {
                button.setTextSize(UnSelectTextSize);
            }
            currentSelectRadio = (RadioButton) buttonView;
            allGroup_count(currentSelectRadio);
            String title = currentSelectRadio.getText().toString().trim();
            String title1 = buttonView.getText().toString();
            // The lookup uses the untrimmed text, which is the exact title the tab was created
            // with and the key used in datas.
            allGroupAdapter.replaceDataAndNotify(datas.get(title1));
            buttonView.setTextSize(SelectTextSize);
        }
    }

    public void allGroup_count(RadioButton button) {
        String button_text = button.getText().toString().trim();
        if ("热门".equals(button_text)) {
            StatisticsTracker.getInstance(getApplicationContext())
                    .trackEvent(AldatorApplication.getStatSource(),
                            "click_groupclass_tab",
                            "group_hotlist",
                            "group_list");
        } else if ("理财".equals(button_text)) {
            StatisticsTracker.getInstance(getApplicationContext())
                    .trackEvent(AldatorApplication.getStatSource(),
                            "click_groupclass_tab",
                            "group_finance",
                            "group_list");
        } else if ("生活".equals(button_text)) {
            StatisticsTracker.getInstance(getApplicationContext())
                    .trackEvent(AldatorApplication.getStatSource(),
                            "click_groupclass_tab",
                            "group_life",
                            "group_list");
        } else if ("官方".equals(button_text)) {
            StatisticsTracker.getInstance(getApplicationContext())
                    .trackEvent(AldatorApplication.getStatSource(),
                            "click_groupclass_tab",
                            "group_official",
                            "group_list");
        }
    }

    public void onEventMainThread(GroupListEvent groupListEvent) {
        if (groupListEvent.titles != null) {
            RadioGroup radioGroup = ((RadioGroup) findViewById(R.id
                    .rb_group));

            // Tabs are rebuilt only when none exist yet or when the event has more titles than
            // there are tabs. A rebuild keeps the earlier selection by matching its title text.
            if (radioButtons.size() == 0 || radioButtons.size() < groupListEvent
                    .titles.size()) {
                String previousTitle = currentSelectRadio == null ? null : currentSelectRadio.getText().toString();
                currentSelectRadio = null;
                radioButtons.clear();
                radioGroup.removeAllViews();

                for (int i = 0; i < groupListEvent.titles.size(); i++) {
                    RadioButton rb = newRadioTab(groupListEvent.titles.get(i));
                    if (previousTitle != null && previousTitle.equals(groupListEvent.titles.get(i))) {
                        currentSelectRadio = rb;
                    }
                    radioButtons.add(rb);
                    radioGroup.addView(rb, RadioGroup.LayoutParams
                            .FILL_PARENT, DisplayUtils.dpToPx(this, 50));
                }
            }

            // When the previous title is gone, or nothing was selected before, the first tab
            // becomes the selection.
            if (currentSelectRadio == null && radioButtons.size() > 0) {
                currentSelectRadio = radioButtons.get(0);
            }
            for (int i = 0; i < groupListEvent.titles.size(); i++) {
                // titles and groupsByTitle are parallel lists: groupsByTitle.get(i) holds the
                // groups for titles.get(i).
                datas.put(groupListEvent.titles.get(i), groupListEvent
                        .groupsByTitle.get(i));
            }
            if (currentSelectRadio != null) {
                // After 300 ms the selected tab is clicked, which checks it and runs
                // onCheckedChanged to move the marker and set the text sizes. The loading view is
                // hidden at the same moment.
                currentSelectRadio.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        currentSelectRadio.performClick();
                        LoadingUtils.hideLoading(NewAllGroupActivity.this);
                    }
                }, 300);
                String title = currentSelectRadio.getText().toString();
                // The list is filled at once, without waiting for the delayed click.
                allGroupAdapter.replaceDataAndNotify(datas.get(title));
            }
        }
    }

    protected RadioButton newRadioTab(String title) {
        RadioButton result = (RadioButton) getLayoutInflater().inflate(R
                .layout.group_tab_item, null, false);
        result.setTextSize(UnSelectTextSize);
        result.setText(title);
        // Each new tab reports its check changes to this activity, which is how onCheckedChanged
        // receives tab selections.
        result.setOnCheckedChangeListener(this);
        return result;
    }

    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.login_success || eventType == EventType
                .logined) {
            loadDataFromLocal(true);
        } else if (eventType == EventType.logout_success) {
            allGroupAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(EventMessage em) {
        if (allGroupAdapter != null) {
            // isJoin is true only for joinGroup_success; every other message type,
            // quit_group_success included, clears the joined flag.
            boolean isJoin = em.type != EventType.quit_group_success && em
                    .type == EventType.joinGroup_success;
            // Every category is searched because the same group can appear under more than one
            // title. The inner loop stops after the first match in each list.
            for (List<GroupInfoExt> list : datas.values()) {
                for (GroupInfoExt group : list) {
                    if (group.getGroupId().longValue() == em.id) {
                        group.setIsJoined(isJoin);
                        // The adapter is refreshed only when the changed list is the one it is
                        // showing right now.
                        if (allGroupAdapter.getData() == list) {
                            allGroupAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void loadDataFromRemote(final boolean replace) {
        GroupService.fetchGroups(new ResponseCallback<HashMap<String,
                JSONArray>>() {
            @Override
            public void onSuccess(int statusCode, final HashMap<String,
                    JSONArray> response) {
                if (response != null) {
                    // Parsing and caching run on the shared pool, off the thread that delivers the
                    // callback. The UI is updated only through the event that loadDataFromLocal
                    // posts.
                    AldatorApplication.pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            List<GroupSection> sections = new ArrayList<>();
                            // Categories are visited in the map's iteration order, and each entry
                            // becomes one section named by its key.
                            for (Map.Entry<String, JSONArray> i : response
                                    .entrySet()) {
                                GroupSection section = new GroupSection();
                                section.setName(i.getKey());
                                List<GroupInfo> groupInfos;
                                try {
                                    // 每个分类的小组列表按 GroupInfo 解析
                                    groupInfos = JSON.parseArray(i.getValue()
                                            .toString(), GroupInfo.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // A category whose array cannot be parsed is skipped, and the
                                    // remaining categories are still cached.
                                    continue;
                                }
                                section.setGroups(GroupInfoExt.convert
                                        (groupInfos));
                                sections.add(section);
                            }
                            cacheData(sections);
                            // The display is filled by reading back what was just cached, so both
                            // the remote and local paths end in the same posted GroupListEvent.
                            loadDataFromLocal(replace);
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                networkError(NewAllGroupActivity.this);
            }

            @Override
            public void onFinish() {
                refreshComplate();
            }
        });
    }

    @Override
    public void loadDataFromLocal(boolean replace) {
        GroupListEvent event = DraftService.getInstance(this).loadGroups();
        event.replace = replace;
        // Nothing is posted when the cache holds no groups, so the tabs and the loading view stay
        // as they are.
        if (event.groupsByTitle != null && !event.groupsByTitle.isEmpty()) {
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public <T> void cacheData(T data) {
        super.cacheData(data);
        // data must be a List<GroupSection>, because this cast is unchecked.
        DraftService.getInstance(this).saveGroups((List<GroupSection>) data,
                (LoadData) null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (allGroupAdapter != null) {
            // The adapter is unregistered from EventBus as well as this activity, whenever it
            // exists.
            EventBus.getDefault().unregister(allGroupAdapter);
        }
    }
}
