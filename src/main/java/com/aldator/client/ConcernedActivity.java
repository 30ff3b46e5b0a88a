/*
 * Shows a pull-to-refresh list of the users that one user follows, either for the signed-in user
 * or for another user whose id is passed through invoke. onCreate works out the user id, sets the
 * title and views, then hands the list to the base activity. loadDataFromRemote fetches pages of
 * 20. A non-empty page travels as a FollowingEvent over the default EventBus to onEventMainThread,
 * which builds or updates the adapter, while an empty first page shows an empty-state panel
 * instead. The activity stays registered on the bus from onCreate until onDestroy.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.ConcernedAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.ViewUtils;
import app.util2.AppLogger;
import app.util2.StatusBarUtil;
import app.util2.AppUtils;

import java.util.List;

public class ConcernedActivity extends BaseActivity implements
        OnRefreshListener2<ListView>, OnLastItemVisibleListener,
        OnItemClickListener, View.OnClickListener {
    private PullToRefreshListView mPullRefreshListView;
    private ConcernedAdapter adapter;
    private View noDataLayout;
    /**
     * Id of the user whose followings are listed; it is also the filter that decides which
     * incoming FollowingEvents this screen accepts.
     */
    private long userId;
    private final static int type = 57;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.group_members);
        EventBus.getDefault().register(this);

        // getLongExtra returns 0 when the extra is absent, so 0 is read as "no user given" and
        // falls back to the signed-in id.
        userId = getIntent().getLongExtra("others_userId", 0);
        if (userId == 0) {
            userId = AldatorApplication.getSharedPreferencesLong("userId");
        }
        // The title names the other user when the id differs from the stored signed-in id; for the
        // own list it reads as "my follows".
        if (userId != AldatorApplication.getSharedPreferencesLong("userId")) {
            final String othersName = getIntent().getStringExtra("othersName");
            setTitle(othersName + "的关注");
        } else {
            setTitle("我的关注");
        }
        initView();
        initSubViews(true);

        // Offline, the loading overlay is dismissed at once rather than left spinning; online, it
        // covers the list until the first response.
        if (!AppUtils.isNetworkConnected(this)) {
            ViewUtils.dismissOverlay(this);
        } else {
            ViewUtils.showOverlayOnLayout(this, mPullRefreshListView, R.drawable.anim_loading, R.string.loading);
        }
        // The base onCreate receives the list view, so setContentView and initView must run before
        // this call.
        super.onCreate(savedInstanceState, mPullRefreshListView);
        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
    }
    private void initView() {
        mPullRefreshListView = findViewById(R.id.listView);
        // BOTH enables pull-down refresh and pull-up loading at the top and bottom of the list.
        mPullRefreshListView.setMode(Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLastItemVisibleListener(this);
        mPullRefreshListView.setOnItemClickListener(this);

        // Inflated without a parent; it is only handed to changeRefreshMode as the no-data view.
        noDataLayout = getLayoutInflater().inflate(R.layout.no_data, null);
    }
    /**
     * Starts this screen for another user; the two extra keys must match the ones read in
     * onCreate.
     */
    public static void invoke(Context context, long userId, String othersName) {
        Intent i = new Intent(context, ConcernedActivity.class);
        i.putExtra("others_userId", userId);
        i.putExtra("othersName", othersName);
        context.startActivity(i);
    }

    @Override
    public void loadDataFromRemote(final boolean isRefresh) {
      if(userId==AldatorApplication.getSharedPreferencesLong("userId")){
            userId = AldatorApplication.getSharedPreferencesLong("userId");
      }
        // A refresh restarts paging at 0 so that the result replaces the list rather than
        // extending it.
        if (isRefresh) {
            page = 0;
        }
        UserApi.getFollowings(userId, page, 20, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int requestId, UserBean followings) {
                // Only a non-empty page is posted to the bus; an empty one is handled right here
                // and never reaches onEventMainThread.
                if (followings.getFollowings() != null && followings.getFollowings().size() > 0) {
                    ViewUtils.dismissOverlay(ConcernedActivity.this);
                    List<UserInfoExt> followingListByUserId = UserInfoExt.convert(followings.getFollowings());
                    EventBus.getDefault().post(new FollowingEvent(followingListByUserId, isRefresh, userId));
                } else {
                    // An empty response with nothing shown yet means the user follows nobody, so
                    // the empty-state panel appears and pulling is disabled. If items are already
                    // shown, the empty page just marks the end of the list.
                    if (adapter == null || adapter.getCount() == 0) {
                        // The empty-state texts differ by owner: the own list encourages following
                        // more people, while another user's list gets a single line saying she
                        // follows nobody.
                        if (userId == AldatorApplication.getSharedPreferencesLong("userId")) {
                            ViewUtils.dismissOverlay(ConcernedActivity.this);
                           findViewById(R.id.rl_concern).setVisibility(View.VISIBLE);
                            ((ImageView)findViewById(R.id.iv_concern)).setImageResource(R.drawable.no_content);
                            TextView titleView = findViewById(R.id.tv_concern);
                            TextView subtitleView = findViewById(R.id.tv_concern1);
                            subtitleView.setVisibility(View.VISIBLE);
                            titleView.setText("多关注些优秀的财蜜");
                            subtitleView.setText("妳能学到得更多");
                            mPullRefreshListView.setMode(Mode.DISABLED);

                        }else {
                            ViewUtils.dismissOverlay(ConcernedActivity.this);
                            findViewById(R.id.rl_concern).setVisibility(View.VISIBLE);
                            ((ImageView)findViewById(R.id.iv_concern)).setImageResource(R.drawable.no_content);
                            ((TextView)findViewById(R.id.tv_concern)).setText("她还没有关注其他财蜜" );
                            mPullRefreshListView.setMode(Mode.DISABLED);
                        }

                    } else {
                        changeRefreshMode(listView, noDataLayout, 0, 0, 0);
                    }

                }

            }

            @Override
            public void onFailure(int requestCode, ErrorInfo error) {
                networkError(ConcernedActivity.this);
            }

            @Override
            public void onFinish() {
                // Ends the pull indicator once the request completes.
                refreshComplate();
            }

        });
    }

    // Page of followings loaded for a user, delivered through the event bus.
    public static class FollowingEvent {
        public List<UserInfoExt> list;

        public boolean isRefresh;
        public long userId;

        public FollowingEvent(List<UserInfoExt> list, boolean isRefresh, long userId) {
            this.list = list;
            this.isRefresh = isRefresh;
            this.userId = userId;
        }

        public static long getUserId(FollowingEvent followingType) {
            return followingType.userId;
        }

        public static List getList(FollowingEvent followingType) {
            return followingType.list;
        }
    }

    /**
     * Runs on the main thread for every FollowingEvent posted on the default bus, including ones
     * posted by other instances of this screen.
     */
    public void onEventMainThread(FollowingEvent followingType) {
        // Events for a different user id are dropped. For example, a page for user 42 is ignored
        // by a screen that lists user 7.
        if (FollowingEvent.getUserId(followingType) != userId) {
            return;
        }
        // The first page creates the adapter with its list. Later pages either replace the items
        // (refresh) or are appended to the adapter's existing list (load more).
        if (adapter == null) {
            adapter = new ConcernedAdapter(FollowingEvent.getList(followingType), ConcernedActivity.this,true);
            mPullRefreshListView.setAdapter(adapter);
        } else {
            if (followingType.isRefresh) {
                adapter.setItemList(FollowingEvent.getList(followingType));
                AppLogger.log("followingType.isRefresh" + followingType.isRefresh);
                AppLogger.log("followingType.followingListByUserId" + FollowingEvent.getList(followingType).size());
            } else {
                adapter.getItemList().addAll(FollowingEvent.getList(followingType));
            }
            adapter.notifyDataSetChanged();
            mPullRefreshListView.onRefreshComplete();
        }
        mPullRefreshListView.onRefreshComplete();
        // Restores both pull directions in case an earlier empty response had disabled them.
        listView.setMode(Mode.BOTH);
        this.changeRefreshMode(listView, noDataLayout, FollowingEvent.getList(followingType), 0, 0);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Balances the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is shifted back by one to index the adapter, so position 1 maps to
        // adapter item 0. The adapter's item id is used as the user id, and getItem is cast to the
        // user name for the route.
        long userId = adapter.getItemId(position - 1);
        final String user_name = (String) adapter.getItem(position - 1);
        ARouter.getInstance().build("/path/user")
                .withLong("id", userId)
                .withString("source", "关注页")
                .withString("user_name",user_name)
                .navigation();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from page 0 on returning to the screen, but only after a first page has built
        // the adapter.
        if (adapter != null) {
            loadDataFromRemote(true);
        }
    }

}
