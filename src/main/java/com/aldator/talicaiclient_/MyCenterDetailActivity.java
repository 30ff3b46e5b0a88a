/*
 * Shows the signed-in user's own profile screen: a header with avatar, goal text and follow, fan
 * and group counts, above a pull-up-to-load list of the user's timeline entries. Data moves
 * through EventBus. loadDataMyInfo and loadDataFromLocal post UserInfoEvent to fill the header,
 * and loadDataFromLocal and loadDataFromRemote post StatusListEvent to fill the list. Each event
 * is handled on the main thread by an onEventMainThread overload. dealResult is shared by the
 * local and remote paths and also sets the page and currentDataCount fields that later requests
 * and the empty-state logic read. The activity registers with EventBus in onCreate and unregisters
 * in onDestroy.
 */
package com.aldator.talicaiclient_;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.adapter.StatusAdapter;
import com.aldator.app.AldatorApplication;
import app.util2.DisplayUtils;
import aldator.db.cache.CacheHelper;
import com.aldator.db.service.DraftService;
import com.aldator.domain.EventType;
import com.aldator.domain.EventMessage;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.TimelineService;
import com.aldator.network.service.UserService;
import com.aldator.utils.ActivityUtils;
import com.aldator.utils.PromptManager;
import com.aldator.utils.LoadingUtils;
import com.aldator.view.CircleImageView;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 我的个人中心
 */
public class MyCenterDetailActivity extends BaseActivity implements PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    /**
     * Pull-to-refresh wrapper; its inner ListView carries the header view and the StatusAdapter
     * rows.
     */
    private PullToRefreshListView listView;
    private CircleImageView mycenter_detail_alluser;
    private TextView tv_mycenter_fincial_goal, mycenter_group_count, mycenter_detail_concerned_count;
    private TextView mycenter_detail_following_count;
    /**
     * Created by the first StatusListEvent and null until then, which is why the counter handlers
     * check it before touching rows.
     */
    private StatusAdapter mAdapter;
    private TextView tv_title;
    /**
     * Page cursor sent to TimelineService; reset to 0 on refresh, then overwritten with the
     * response's end value by dealResult.
     */
    private int page;
    /**
     * Entry count of the last parsed response before filtering, so it can exceed the rows shown;
     * e.g. 20 returned and 5 kept leaves it at 20.
     */
    private int currentDataCount;
    private View no_status;
    /**
     * Avatar options: the default photo is shown while loading, for an empty URI and on failure,
     * with memory and disk caching.
     */
    private DisplayImageOptions build;
    /**
     * view is the list header inflated from mycenter_header; layout_2 is the no-data view handed
     * to changeRefreshMode and removed as a footer when the empty state shows.
     */
    private View view, layout_2;
    private ImageView iv_has_portfolio;
    /**
     * True between onPause and onResume; read only by ifUpdate.
     */
    private boolean isBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.mycenter_detail);
        // Registered first so every later UserInfoEvent or StatusListEvent post reaches the
        // handlers below.
        EventBus.getDefault().register(this);
        setTitle("我");
        build = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.defaultphoto)
                .showImageForEmptyUri(R.drawable.defaultphoto)
                .showImageOnFail(R.drawable.defaultphoto)
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        initSubViews();
        initView();
        initListerer();
        // The loading overlay is hidden only on the StatusListEvent path, either in its handler or
        // in noStatusView.
        LoadingUtils.showLoading(this, listView, R.drawable.anim_loading, R.string.loading);
        // Must come after initView, because listView is only assigned there.
        super.onCreate(savedInstanceState, listView);
    }

    /**
     * Starts this screen for a user id; the UserInfoEvent handler reads the id back and passes it
     * to the portfolio chart fragment.
     */
    public static void invoke(Context context, long userId) {
        Intent intent = new Intent(context, MyCenterDetailActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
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
        // The header is added before any adapter is set, so it scrolls with the timeline as its
        // first row.
        listView.getRefreshableView().addHeaderView(view);
        listView.getRefreshableView().setDividerHeight(2);
        // Only pull-up from the end is enabled, for loading the next page; noStatusView later
        // turns it off or back on.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setOnRefreshListener(this);
        listView.setOnLastItemVisibleListener(this);
    }

    private void initListerer() {
        findViewById(R.id.mycenter_detail_editinfo).setOnClickListener(this);
        findViewById(R.id.mycenter_detail1_concerened).setOnClickListener(this);
        findViewById(R.id.mycenter_detail1_following).setOnClickListener(this);
        findViewById(R.id.mycenter_detail_ll).setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if (id == R.id.mycenter_detail_ll) {//我的小组
            Intent intent5 = new Intent(MyCenterDetailActivity.this, GroupListActivity.class);
            startActivityForResult(intent5, 0);

        } else if (id == R.id.mycenter_detail_editinfo) {//修改个人信息
            ActivityNavigator.open(this, PersionDataActivity.class);

        } else if (id == R.id.mycenter_detail1_concerened) {//我关注的人
            Intent intent1 = new Intent(MyCenterDetailActivity.this, ConcernedActivity.class);
            startActivityForResult(intent1, Activity.RESULT_OK);

        } else if (id == R.id.mycenter_detail1_following) {//我的粉丝
            Intent intent1 = new Intent(MyCenterDetailActivity.this, FollowingActivity.class);
            startActivityForResult(intent1, Activity.RESULT_OK);
        }
    }

    /**
     * Shows a simple prompt dialog whose content is the given string resource.
     */
    private void showPromptDialog(int resId) {
        String content = getString(resId);
        PromptManager.showSimplePromptDialog(this, this, View.inflate(this, R.layout.prompt_dialog, null), null, content);
    }

    /**
     * 接收到分发到事件
     */
    public void onEventMainThread(EventType event) {
        ifUpdate(event);
        // Goal or avatar changes are not applied locally; the whole profile is fetched again.
        if (event == EventType.modify_goal_sucess) {
            loadDataMyInfo();
        } else if (event == EventType.modify_user_photo_success) {
            loadDataMyInfo();
        }else if(event == EventType.concern_cuccess){
            /**
             * 更新关注数量
             */
            String concerned=String.valueOf(Integer.valueOf(mycenter_detail_concerned_count.getText().toString())+1);
            mycenter_detail_concerned_count.setText(concerned);
            /**
             *更新关注人的状态
             */
            if (mAdapter != null) {
                // Marks the row at StatusAdapter's static currentPosition so the list agrees with
                // the new count.
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 3, true);
            }

        }else if(event==EventType.cancel_concern_success){
            String concerned=String.valueOf(Integer.valueOf(mycenter_detail_concerned_count.getText().toString())-1);
            mycenter_detail_concerned_count.setText(concerned);
            if (mAdapter != null) {
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 3, false);
            }
        }else if (event == EventType.show_fund_chart) {
            // Reveals the chart container and sets the no-status image's top margin to 470dp so it
            // sits below the chart.
            findViewById(R.id.fund_chat_container).setVisibility(View.VISIBLE);
            View view = no_status.findViewById(R.id.iv_post_nowork);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.topMargin = DisplayUtils.dpToPx(getApplicationContext(),470f);
            view.setLayoutParams(params);
        }
    }

    /**
     * A group join raises the shown group count by one and updates the current row; a quit only
     * updates the row and leaves the count text as is.
     */
    public void onEventMainThread(EventMessage eventMessage) {
        if (eventMessage.type == EventType.joinGroup_success) {
            String group_count = String.valueOf(Integer.valueOf(mycenter_group_count.getText().toString()) + 1);
            mycenter_group_count.setText(group_count);
            if (mAdapter != null) {
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 2, true);
            }
        } else if (eventMessage.type == EventType.quit_group_success) {
            if (mAdapter != null) {
                mAdapter.changeDataByPosition(StatusAdapter.currentPosition, 2, false);
            }
        }
    }


    /**
     * Fetches the profile from the server. On success it posts a UserInfoEvent to refresh the
     * header and stores the bean through DraftService so loadDataFromLocal can show it next time.
     * Failures do nothing, so the previous header values remain.
     */
    private void loadDataMyInfo() {
        UserService.loadUserInfo(new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int statusCode, UserBean userBean) {
                UserInfoExt userInfoExt = new UserInfoExt(userBean);
                EventBus.getDefault().post(new UserInfoEvent(userInfoExt));
                DraftService.of(MyCenterDetailActivity.this).saveUserInfo(userBean);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Fills the header from the user info; a missing goal falls back to the my_financial_goal
     * string. The portfolio icon is only ever made visible here, never hidden. Every call builds a
     * new chart fragment through the /user/portfolio/chart route and replaces the container's
     * content. commitAllowingStateLoss is used because a plain commit would throw if this ran
     * after the activity state was saved.
     */
    public void onEventMainThread(UserInfoEvent event) {
        if (!TextUtils.isEmpty(event.userInfo.getAvatar())) {
            ImageLoader.getInstance().displayImage(event.userInfo.getAvatar(), mycenter_detail_alluser, build);
        }
        if (!TextUtils.isEmpty(event.userInfo.getGoal())) {
            tv_mycenter_fincial_goal.setText("理财目标：" + event.userInfo.getGoal());
        } else {
            tv_mycenter_fincial_goal.setText("理财目标：" + getResources().getString(R.string.my_financial_goal));
        }
        tv_title.setText("我");
        mycenter_detail_concerned_count.setText(String.valueOf(event.userInfo.getFollowingCount()));
        mycenter_group_count.setText(String.valueOf(event.userInfo.getGroupCount()));
        mycenter_detail_following_count.setText(String.valueOf(event.userInfo.getFollowedCount()));
        if (event.userInfo.isHasFundPortfolio()) {
            iv_has_portfolio.setVisibility(View.VISIBLE);
        }

        Fragment fragment = (Fragment) ARouter.getInstance().build("/user/portfolio/chart")
                .withString("user_name", "我")
                .withLong("user_id", getIntent().getLongExtra("user_id", 0))
                .navigation();

        android.support.v4.app.FragmentTransaction ft1 = getSupportFragmentManager().beginTransaction();
        ft1.replace(R.id.fl_chat_container, fragment);
        ft1.commitAllowingStateLoss();
    }

    @Override
    public void loadDataFromLocal(boolean refresh) {
        UserInfoExt userInfo = DraftService.of(this).loadUserInfo();
        if(userInfo != null){
            EventBus.getDefault().post(new UserInfoEvent(userInfo));
        }
        long userId = AldatorApplication.getSharedPreferencesLong("user_id");
        String value = CacheHelper.getInstance().getString("status_info_mine" + userId);
        if (!TextUtils.isEmpty(value)) {
            HashMap<String, Object> map = JSON.parseObject(value, new HashMap().getClass());
            List<HashMap<String, Object>> joins = dealResult(map);
            EventBus.getDefault().post(new StatusListEvent(joins, refresh));
        }
    }

    @Override
    public void loadDataFromRemote(final boolean refresh) {
        if (refresh) {
            page = 0;
        }

        TimelineService.getTimelines(page, 20, new ResponseCallback<HashMap<String, Object>>() {
            @Override
            public void onSuccess(int statusCode, HashMap<String, Object> data) {
                if (data != null) {
                    // Any exception while parsing or caching is reported as a network error, such
                    // as a missing timelines array or end value.
                    try {
                        List<HashMap<String, Object>> joins = dealResult(data);
                        if (refresh) {
                            if (joins != null && joins.isEmpty()) {
                            }
                        }
                        EventBus.getDefault().post(new StatusListEvent(joins, refresh));
                        if (refresh) {
                            String string = JSON.toJSONString(data);
                            long userId = AldatorApplication.getSharedPreferencesLong("user_id");
                            CacheHelper.getInstance().putString("status_info_mine" + userId, string);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        networkError(MyCenterDetailActivity.this);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // Stops the pull indicator here; on success that happens only in the
                // StatusListEvent handler.
                listView.onRefreshComplete();
                networkError(MyCenterDetailActivity.this);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @NonNull
    private List<HashMap<String, Object>> dealResult(HashMap<String, Object> data) {
        JSONArray status_obj = (JSONArray) data.get("timelines");
        List<HashMap<String, Object>> joins = JSON.parseObject(status_obj.toString(),
                new TypeReference<List<HashMap<String, Object>>>() {
                });
        page = (int) data.get("end");
        /**
         * 我的个人页面只显示部分动态
         */
        currentDataCount = joins.size();
        for (Iterator<HashMap<String, Object>> iterator = joins.iterator(); iterator.hasNext(); ) {
            HashMap<String, Object> e = iterator.next();
            int action = (int) e.get("action");
            if (action != 20001 && action != 20002 && action != 20004 && action != 30003) {
                iterator.remove();
            }
        }
        return joins;
    }

    /**
     * The first event creates the adapter with its list. Later events replace the rows on refresh
     * or append them when loading more, then stop the pull indicator.
     */
    public void onEventMainThread(StatusListEvent event) {
        if (mAdapter == null) {
            mAdapter = new StatusAdapter(this, event.statuses, true);
            listView.setAdapter(mAdapter);
        } else {
            if (event.refresh) {
                mAdapter.setItemData(event.statuses);
            } else {
                mAdapter.getItemData().addAll(event.statuses);
            }
            mAdapter.notifyDataSetChanged();
            listView.onRefreshComplete();
        }
        if (noStatusView(event)) return;
        // A refresh with zero raw entries returns early in noStatusView. So currentDataCount is 0
        // here only when a load-more page came back empty, the one case that passes
        // prompt_no_status.
        changeRefreshMode(listView, layout_2, currentDataCount, 0, currentDataCount == 0 ? R.string.prompt_no_status : 0);
        LoadingUtils.hideLoading(MyCenterDetailActivity.this);
    }

    /**
     * Shows the empty state only when a refresh yields no raw entries: the footer is dropped, the
     * background turns white, pulling is disabled, the overlay is hidden and true is returned. A
     * refresh whose entries were all filtered out still counts as non-empty, because
     * currentDataCount is the raw count. Otherwise the grey background, hidden empty view and
     * pull-up mode are restored and false is returned.
     */
    private boolean noStatusView(StatusListEvent event) {
        if (event.refresh && event.statuses.isEmpty() && currentDataCount == 0) {
            try {
                listView.getRefreshableView().removeFooterView(layout_2);
            } catch (Exception e) {
            }
            findViewById(R.id.fl_1).setBackgroundColor(getResources().getColor(R.color.white));
            no_status.setVisibility(View.VISIBLE);
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
            LoadingUtils.hideLoading(MyCenterDetailActivity.this);
            return true;
        }
        findViewById(R.id.fl_1).setBackgroundColor(getResources().getColor(R.color.color_EEEEEE));
        no_status.setVisibility(View.GONE);
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBackground = false;
        // Reloads the profile each time the screen returns to the foreground, so counts changed on
        // other screens are picked up.
        loadDataMyInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isBackground = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void ifUpdate(EventType event) {
        if (isBackground)
            if (event == EventType.modify_goal_sucess ||
                    event == EventType.modify_user_photo_success) {
            } else {
            }

    }

    /**
     * Carries profile data from the network or DraftService to the header handler.
     */
    class UserInfoEvent {
        public UserInfoExt userInfo;

        public UserInfoEvent(UserInfoExt userInfo) {
            this.userInfo = userInfo;
        }
    }

    /**
     * Carries a filtered timeline page; refresh tells the handler to replace the rows rather than
     * append to them.
     */
    class StatusListEvent {
        public List<HashMap<String, Object>> statuses;
        public boolean refresh;

        public StatusListEvent(List<HashMap<String, Object>> statuses, boolean refresh) {
            this.statuses = statuses;
            this.refresh = refresh;
        }
    }


}
