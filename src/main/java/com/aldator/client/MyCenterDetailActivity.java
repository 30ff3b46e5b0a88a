/*
 * Shows the signed-in user's profile header and a paged, pull-to-load-more list of that user's own
 * timeline entries. Data arrives in two ways: from local caches (saved user info and the last
 * refreshed timeline JSON) and from remote calls. Both paths post a UserInfoEvent or
 * StatusListEvent to EventBus instead of touching views directly. The onEventMainThread handlers
 * then fill the header, build or extend the StatusAdapter, and switch between the list and an
 * empty "no status" view. The page cursor and the raw item count are kept in fields that
 * dealResult writes and later loads and the list handler read.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.StatusAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import app.util2.DisplayUtils;
import aldator.db.cache.CacheHelper;
import app.core.db.cache.DataCache;
import app.model.EventRecord;
import app.network.TypedCallback;
import app.api.StatusApi;
import app.api.UserApi;
import app.util2.ActivityHelper;
import app.util2.ViewUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The activity is registered with EventBus for its whole life, so each public onEventMainThread
 * overload is a subscriber that the library calls on the main thread.
 */
@Deprecated
public class MyCenterDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    private PullToRefreshListView listView;
    private StatusAdapter mAdapter;
    /**
     * Cursor for the next remote request: refresh resets it to 0, and each parsed response
     * replaces it with that response's "end" value.
     */
    private int page;
    /**
     * Number of timeline entries in the last parsed response, counted before the action filter
     * drops any, so it can exceed the number of rows actually shown.
     */
    private int currentDataCount;
    private ImageView iv_has_portfolio;
    private TextView tv_mycenter_fincial_goal, mycenter_group_count, mycenter_detail_concerned_count, mycenter_detail_following_count, tv_title;
    private CircleImageView mycenter_detail_alluser;
    private boolean isBackground;
    private View no_status, layout_2;
    private View view;
    private DisplayImageOptions build;

    public static void invoke(Context context, long userId) {
        Intent intent = new Intent(context, MyCenterDetailActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        setContentView(R.layout.mycenter_detail);
        EventBus.getDefault().register(this);
        setTitle("我");
        // Cached in memory and on disc; the default photo is used while loading, for an empty URL
        // and on failure.
        build = new DisplayImageOptions.Builder().showStubImage(R.drawable.defaultphoto).showImageForEmptyUri(R.drawable.defaultphoto).showImageOnFail(R.drawable.defaultphoto).cacheInMemory(true).cacheOnDisc(true).build();
        initSubViews();
        initView();
        initListerer();
        ViewUtils.showOverlayOnLayout(this, listView, R.drawable.anim_loading, R.string.loading);
        // The list view must already be built and its header attached here, because it is handed
        // to the base class.
        super.onCreate(bundle, listView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        view = View.inflate(this, R.layout.mycenter_header, null);
        no_status = findViewById(R.id.no_status);
        no_status.setVisibility(View.GONE);
        layout_2 = getLayoutInflater().inflate(R.layout.no_data, null);
        layout_2.findViewById(R.id.tv_no_data);
        tv_mycenter_fincial_goal = (TextView) view.findViewById(R.id.tv_mycenter_fincial_goal);
        mycenter_group_count = (TextView) view.findViewById(R.id.mycenter_group_count);
        iv_has_portfolio = (ImageView) view.findViewById(R.id.iv_has_portfolio);
        mycenter_detail_alluser = (CircleImageView) view.findViewById(R.id.mycenter_detail_alluser);
        mycenter_detail_concerned_count = (TextView) view.findViewById(R.id.mycente_detail_concerned_count);
        mycenter_detail_following_count = (TextView) view.findViewById(R.id.mycenter_detail_following_count);
        listView = (PullToRefreshListView) findViewById(R.id.listView);
        // The header holds the profile counts and goal, so it scrolls with the timeline rows
        // instead of staying fixed.
        listView.getRefreshableView().addHeaderView(view);
        listView.getRefreshableView().setDividerHeight(2);
        // Only pull-from-end is enabled, so a gesture loads the next page rather than refreshing
        // from the top.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);

    }

    @Override
    public void loadDataFromLocal(boolean refresh) {
        //加载本地用户信息缓存
        UserInfoExt cacheUser = DataCache.getInstance(this).getCurrentUser();
        if (cacheUser != null) {
            EventBus.getDefault().post(new UserInfoEvent(cacheUser));
        }
        //加载本地动态缓存
        long user_id = AldatorApplication.getSharedPreferencesLong("user_id");
        // The cache key joins a fixed prefix with the stored user id, so each user's last
        // refreshed timeline is kept apart; the same key is written in loadDataFromRemote on
        // refresh.
        String statuses = CacheHelper.getInstance().get("status_info_mine" + user_id);
        if (!TextUtils.isEmpty(statuses)) {
            HashMap<String, Object> status = JSON.parseObject(statuses, new HashMap().getClass());
            List<HashMap<String, Object>> result = dealResult(status);
            EventBus.getDefault().post(new StatusListEvent(result, refresh));
        }
    }

    @NonNull
    private List<HashMap<String, Object>> dealResult(HashMap<String, Object> status) {
        // The response map must contain a "timelines" array and an integer "end"; if either is
        // missing or of another type, this method throws.
        JSONArray array = (JSONArray) status.get("timelines");
        List<HashMap<String, Object>> result = JSON.parseObject(array.toString(), new TypeReference<List<HashMap<String, Object>>>() {
        });
// 本地缓存 记录下一次翻页的需要
        page = ((Integer) status.get("end"));
        // Counted before filtering. For example, 20 returned entries of which 5 have other actions
        // give currentDataCount 20 but only 15 rows, and the next request passes the "end" value
        // as page.
        currentDataCount = result.size();
        //    添加筛选条件，只保留四种 action 的条目
        Iterator<HashMap<String, Object>> iterator = result.iterator();
        // Removing through the iterator avoids a ConcurrentModificationException while filtering
        // the list in place; each "action" must be an Integer for the cast to work.
        while (iterator.hasNext()) {
            HashMap<String, Object> hashMap = iterator.next();
            int action = (int) hashMap.get("action");
            if (!(action == StatusAdapter.TYPE_COLLECT_POST || action == StatusAdapter.TYPE_PUBLISH_POST || action == StatusAdapter.TYPE_GROUP || action == StatusAdapter.TYPE_FOLLOW)) {
                iterator.remove();
            }
        }
        return result;
    }
    @Override
    public void loadDataFromRemote(boolean refresh) {
        //刷新的时候分页为0
        if (refresh) {
            page = 0;
        }
        // Requests 20 entries starting at page; the result is handled on the callback rather than
        // returned.
        StatusApi.getMyTimeline(page, 20, new TypedCallback<HashMap<String, Object>>() {
            @Override
            public void onSuccess(int code, HashMap<String, Object> response) {
                if (response == null) {
                    return;
                }
                // Parsing errors in dealResult are caught here, which stops the pull indicator and
                // reports a network error just like a failed call does.
                try {
                    // 添加筛选条件
                    List<HashMap<String, Object>> result = dealResult(response);
                    if (refresh && result != null && result.isEmpty()) {
                    }


                    // The list is posted, not applied directly, so that local and remote data
                    // reach the views through the same handler.
                    EventBus.getDefault().post(new StatusListEvent(result, refresh));
                    // Only a refresh overwrites the cache, so the cached JSON always holds the
                    // first page, never a later one appended by load-more.
                    if (refresh) {
                        String statusString = JSON.toJSONString(response);
                        long user_id = AldatorApplication.getSharedPreferencesLong("user_id");
                        CacheHelper.getInstance().put("status_info_mine" + user_id, statusString);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    MyCenterDetailActivity.this.listView.onRefreshComplete();
                    networkError(MyCenterDetailActivity.this);
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                MyCenterDetailActivity.this.listView.onRefreshComplete();
                networkError(MyCenterDetailActivity.this);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * The profile is reloaded for goal or avatar changes; follow and group events instead patch
     * the counts on screen and the affected adapter row.
     */
    public void onEventMainThread(EventType eventType) {
        ifUpdate(eventType);
        if (eventType == EventType.modify_goal_sucess) {
            loadDataMyInfo();
        } else if (eventType == EventType.modify_user_photo_success) {
            loadDataMyInfo();
        } else if (eventType == EventType.concern_cuccess) {//加关注的回调刷新数据
            // Parses the shown count as an integer and adds 1; this throws if the text is not a
            // plain number.
            String concerned_count = String.valueOf(Integer.valueOf(mycenter_detail_concerned_count.getText().toString()) + 1);
            mycenter_detail_concerned_count.setText(concerned_count);
            if (mAdapter != null) {
                // Updates the adapter row at the position StatusAdapter keeps in a static field,
                // passing the flag true for follow and false for unfollow.
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 3, true);
            }
        } else if (eventType == EventType.cancel_concern_success) {
            String concerned_count = String.valueOf(Integer.valueOf(mycenter_detail_concerned_count.getText().toString()) - 1);
            mycenter_detail_concerned_count.setText(concerned_count);
            if (mAdapter != null) {
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 3, false);
            }
        } else if (eventType == EventType.show_fund_chart) {
            findViewById(R.id.fund_chat_container).setVisibility(View.VISIBLE);
            View view = no_status.findViewById(R.id.iv_post_nowork);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // Moves the empty-state image 470 dp down so that it sits below the now visible fund
            // chart container.
            layoutParams.topMargin = DisplayUtils.dpToPx(getApplicationContext(), 470.0F);
            view.setLayoutParams(layoutParams);
        }
    }

    public void ifUpdate(EventType eventType) {
        // Returns at once while the activity is paused; the branches after that have no body.
        if (isBackground) {
            return;
        }
        if (eventType == EventType.modify_goal_sucess) {
        } else if (eventType == EventType.modify_user_photo_success) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume, where the flag is cleared and the profile is fetched again each
        // time the screen returns.
        isBackground = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isBackground = false;
        loadDataMyInfo();
    }

    private void initListerer() {
        findViewById(R.id.mycenter_detail_editinfo).setOnClickListener(this);
        findViewById(R.id.mycenter_detail1_concerened).setOnClickListener(this);
        findViewById(R.id.mycenter_detail1_following).setOnClickListener(this);
        findViewById(R.id.mycenter_detail_ll).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.mycenter_detail_editinfo) {
            ActivityHelper.startActivityWithSlide(this, PersionDataActivity.class);
        } else if (id == R.id.mycenter_detail1_concerened) {
            // A negative request code behaves like startActivity, so no result comes back for
            // these two screens.
            startActivityForResult(new Intent(this, ConcernedActivity.class), -1);
        } else if (id == R.id.mycenter_detail1_following) {
            startActivityForResult(new Intent(this, FollowingActivity.class), -1);
        } else if (id == R.id.mycenter_detail_ll) {
            // Request code 0 asks for a result from the group list.
            startActivityForResult(new Intent(this, GroupListActivity.class), 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * Carries one parsed page; refresh tells the handler whether to replace the adapter's data or
     * append to it.
     */
    public class StatusListEvent {
        public List<HashMap<String, Object>> items;
        public boolean refresh;

        public StatusListEvent(List<HashMap<String, Object>> items, boolean refresh) {
            this.items = items;
            this.refresh = refresh;
        }
    }

    /**
     * Wraps user info from either the local cache or the remote call, so both reach the header
     * through one handler.
     */
    public class UserInfoEvent {
        public UserInfoExt userInfo;

        public UserInfoEvent(UserInfoExt userInfo) {
            this.userInfo = userInfo;
        }
    }

    public void onEventMainThread(EventRecord record) {
        if (record.type == EventType.joinGroup_success) {
            // Joining a group increments the shown group count by one after parsing the text;
            // quitting only updates the adapter row.
            String group_cont = String.valueOf(Integer.valueOf(mycenter_group_count.getText().toString()) + 1);
                mycenter_group_count.setText(group_cont);
            if (mAdapter != null) {
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 2, true);
            }
        } else if (record.type == EventType.quit_group_success) {
            if (mAdapter != null) {
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 2, false);
            }
        }
    }

    public void onEventMainThread(UserInfoEvent userInfoSucessEvent) {
        UserInfoExt info = userInfoSucessEvent.userInfo;
        // An empty avatar URL is skipped, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(info.getAvatar())) {
            ImageLoader.getInstance().displayImage(info.getAvatar(), mycenter_detail_alluser, build);
        }
        if (!TextUtils.isEmpty(info.getGoal())) {
            tv_mycenter_fincial_goal.setText("理财目标：" + info.getGoal());
        } else {
            tv_mycenter_fincial_goal.setText("理财目标：" + getResources().getString(R.string.my_financial_goal));
        }
        tv_title.setText("我");
        // The following count fills the "concerned" view and the followed count fills the
        // "following" view.
        mycenter_detail_concerned_count.setText(String.valueOf(info.getFollowingCount()));
        mycenter_group_count.setText(String.valueOf(info.getGroupCount()));
        mycenter_detail_following_count.setText(String.valueOf(info.getFollowedCount()));
        // The portfolio icon follows the latest user info, shown or hidden each time.
        if (info.isHasFundPortfolio()) {
            iv_has_portfolio.setVisibility(View.VISIBLE);
        } else {
            iv_has_portfolio.setVisibility(View.GONE);
        }
        // Each user info event builds a new chart fragment through ARouter, passing the user_id
        // extra or 0 if the extra is absent.
        Fragment chatFragment = (Fragment) ARouter.getInstance().build("/user/portfolio/chart")
                .withString("user_name","我")
                .withLong("user_id", getIntent().getLongExtra("user_id", 0))
                .navigation();

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fl_chat_container, chatFragment);
        // Replacing the fragment means repeated events never stack charts; commitAllowingStateLoss
        // avoids the exception a plain commit throws after the state has been saved.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void loadDataMyInfo() {
        // Failures are silently ignored, so the header keeps the cached values that
        // loadDataFromLocal posted.
        UserApi.getCurrentUser(new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean response) {
                UserInfoExt userInfo = new UserInfoExt(response);
                EventBus.getDefault().post(new UserInfoEvent(userInfo));
                // Saving the user here is what feeds DataCache.getCurrentUser in loadDataFromLocal
                // on the next start.
                DataCache.getInstance(MyCenterDetailActivity.this).saveUser(response);
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public void onEventMainThread(StatusListEvent statusListEvent) {
        if (mAdapter == null) {
            // The first event creates the adapter and sets it without calling onRefreshComplete;
            // later events replace or append and then stop the pull indicator.
            mAdapter = new StatusAdapter(this, statusListEvent.items, true);
            listView.setAdapter(mAdapter);
        } else {
            if (statusListEvent.refresh) {
                mAdapter.setItemData(statusListEvent.items);
            } else {
                // Appends to the adapter's own list, so load-more pages add up in place before
                // notifyDataSetChanged.
                mAdapter.getItemData().addAll(statusListEvent.items);
            }
            mAdapter.notifyDataSetChanged();
            listView.onRefreshComplete();
        }
        // When the empty view is shown, the list mode is already DISABLED and the overlay
        // dismissed, so the code below is skipped.
        if (noStatusView(statusListEvent))
            return;
        // The prompt text is prompt_no_status only when the last raw page was empty, which is the
        // case when load-more runs past the end; otherwise 0 is passed.
        changeRefreshMode(listView, layout_2, currentDataCount, 0, currentDataCount == 0 ? R.string.prompt_no_status : 0);
        ViewUtils.dismissOverlay(this);
    }

    /**
     * Returns true only when a refresh brings no items at all, before filtering. An empty later
     * page keeps the list and pull mode.
     */
    private boolean noStatusView(StatusListEvent statusListEvent) {
        if (statusListEvent.refresh && statusListEvent.items.isEmpty() && currentDataCount == 0) {// 第一次就没有数据，显示没有动态的界面
            try {
                // Any exception from removing the footer is ignored, so the empty view is still
                // shown.
                listView.getRefreshableView().removeFooterView(layout_2);
            } catch (Exception e) {

            }
            findViewById(R.id.fl_1).setBackgroundColor(getResources().getColor(R.color.white));
            no_status.setVisibility(View.VISIBLE);
            // With pulling disabled, an empty timeline cannot trigger more loads until a later
            // event runs the else branch and enables it again.
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            ViewUtils.dismissOverlay(this);
            return true;
        } else {
            findViewById(R.id.fl_1).setBackgroundColor(getResources().getColor(R.color.color_EEEEEE));
            no_status.setVisibility(View.GONE);
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
            return false;
        }
    }

    private void showPromptDialog(int resId) {
        View view = View.inflate(this, R.layout.prompt_dialog, null);
        PromptManager.showSimplePromptDialog(this, this, view, null, getString(resId));
    }
}
