/*
 * Lists a user's followers in a pull-to-refresh list, 20 per request. The user comes from the
 * intent extra set by invoke and falls back to the logged-in user's id from shared preferences
 * when the extra is 0; that choice also picks the title and the empty-state text.
 * loadDataFromRemote fetches a page at the inherited page offset. Non-empty results are posted as
 * a FollowingListEvent on EventBus and applied in onEventMainThread, which fills or extends the
 * adapter and decides whether pulling up can load more. Tapping a row opens that user's profile
 * through ARouter.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.FollowingAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.AppUtils;
import app.util2.StatusBarUtil;
import app.util2.ViewUtils;

import java.util.List;

public class FollowingActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener, AdapterView.OnItemClickListener, android.view.View.OnClickListener {
    private static final int type = 58;
    /**
     * Id of the user whose followers are shown; 0 in the intent means the logged-in user.
     */
    private Long user_id;
    private PullToRefreshListView mPullRefreshListView;
    private FollowingAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.group_members);
        EventBus.getDefault().register(this);
        user_id = getIntent().getLongExtra("others_userId_following", 0);
        if (user_id == 0) {
            user_id = AldatorApplication.getSharedPreferencesLong("userId");
        }
        if (user_id != AldatorApplication.getSharedPreferencesLong("userId")) {
            setTitle(getIntent().getStringExtra("othersName_following") + "的粉丝");
        } else {
            setTitle("我的粉丝");
        }
        initView();
        initSubViews(true);
        // Offline, any overlay is dismissed. Online, a loading overlay covers the list until a
        // successful response dismisses it.
        if (!AppUtils.isNetworkConnected(this)) {
            ViewUtils.dismissOverlay(this);
        } else {
            ViewUtils.showOverlayOnLayout(FollowingActivity.this, mPullRefreshListView, R.drawable.anim_loading, R.string.loading);
        }
        super.onCreate(savedInstanceState, mPullRefreshListView);
        StatusBarUtil.applyDefaultStatusBarColor(this);
        StatusBarUtil.applyDarkStatusBarMode(this);
    }

    private void initView() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        mPullRefreshListView.setMode(Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLastItemVisibleListener(this);
        mPullRefreshListView.setOnItemClickListener(this);
        mPullRefreshListView.setShowDividers(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadDataFromRemote(final boolean refresh) {
        if (user_id == AldatorApplication.getSharedPreferencesLong("userId")) {
            user_id = AldatorApplication.getSharedPreferencesLong("userId");
        }

        // page is the inherited offset, which onPullUpToRefresh sets to the number of rows already
        // shown; 20 is the page size that onEventMainThread compares against.
        UserApi.getFollowers(user_id, page, 20, new TypedCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean data) {
                // Non-empty results go through EventBus instead of straight to the adapter, so
                // onEventMainThread is where they are applied.
                if (data.getFolloweds() != null && data.getFolloweds().size() > 0) {
                    ViewUtils.dismissOverlay(FollowingActivity.this);
                    List<UserInfoExt> userInfoExts = UserInfoExt.convert(data.getFolloweds());
                    EventBus.getDefault().post(new FollowingListEvent(userInfoExts, refresh, user_id));
                } else {
                    // An empty response with nothing listed yet shows the empty-state view and
                    // turns pulling off. The logged-in user gets a two-line encouraging message
                    // and another user a one-line note. An empty response after rows exist is
                    // passed to changeRefreshMode.
                    if (adapter == null || adapter.getCount() == 0) {
                        if (user_id == AldatorApplication.getSharedPreferencesLong("userId")) {
                            ViewUtils.dismissOverlay(FollowingActivity.this);
                            findViewById(R.id.rl_concern).setVisibility(View.VISIBLE);
                            ((ImageView) findViewById(R.id.iv_concern)).setImageResource(R.drawable.no_content);
                            TextView top = (TextView) findViewById(R.id.tv_concern);
                            TextView bottom = (TextView) findViewById(R.id.tv_concern1);
                            bottom.setVisibility(View.VISIBLE);
                            top.setText("多去发言");
                            bottom.setText("说不定就能收获粉丝哦~");
                            mPullRefreshListView.setMode(Mode.DISABLED);
                        } else {
                            ViewUtils.dismissOverlay(FollowingActivity.this);
                            findViewById(R.id.rl_concern).setVisibility(View.VISIBLE);
                            ((ImageView) findViewById(R.id.iv_concern)).setImageResource(R.drawable.no_content);
                            ((TextView) findViewById(R.id.tv_concern)).setText("还没有其他财蜜关注过她");
                            mPullRefreshListView.setMode(Mode.DISABLED);
                        }
                    } else {
                        changeRefreshMode(mPullRefreshListView, null, data.getFolloweds(), 0, 0);
                    }

                }
            }

            @Override
            public void onFailure(int errorCode, ErrorInfo error) {
                networkError(FollowingActivity.this);
            }

            @Override
            public void onFinish() {
                refreshComplate();
            }
        });
    }

    /**
     * Carries one fetched page, the user it belongs to, and whether it replaces the list or
     * extends it.
     */
    public class FollowingListEvent {
        public long userId;
        public List<UserInfoExt> items;
        public boolean refresh;

        public FollowingListEvent(List<UserInfoExt> items, boolean refresh, long user) {
            this.userId = user;
            this.items = items;
            this.refresh = refresh;
        }
    }

    public void onEventMainThread(FollowingListEvent event) {
        // Events for another user's list are ignored, so only the instance showing that user
        // applies them.
        if (event.userId != user_id) {
            return;
        }
        Boolean showWho = false;
        if (adapter == null) {
            adapter = new FollowingAdapter(event.items, FollowingActivity.this, showWho);
            mPullRefreshListView.setAdapter(adapter);
        } else {
            if (event.refresh) {
                adapter.setItemList(event.items);
            } else {
                adapter.getItemList().addAll(event.items);
            }
            adapter.notifyDataSetChanged();
            mPullRefreshListView.onRefreshComplete();
        }
        // A full page of 20 or more keeps pull-up on for the next page. A shorter page, for
        // example 13 rows, leaves only pull-down refresh. The count is the page just received, not
        // the list total.
        if (event.items.size() >= 20) {
            mPullRefreshListView.setMode(Mode.BOTH);
        } else {
            mPullRefreshListView.setMode(Mode.PULL_FROM_START);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The offset is the number of rows already loaded, or 0 when there is no adapter; for
        // example, after two full pages the next request starts at 40.
        page = adapter == null ? 0 : adapter.getCount();
        loadDataFromRemote(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index, so one is subtracted before reading
        // the id and name.
        long userId = adapter.getItemId(position - 1);
        String user_name = (String) adapter.getItem(position - 1);
        ARouter.getInstance().build("/path/user")
                .withLong("id", userId)
                .withString("source", "粉丝页")
                .withString("user_name", user_name)
                .navigation();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * These extras are the keys onCreate reads for the user id and for the name in the title.
     */
    public static void invoke(Context cxt, long userId, String user_name) {
        Intent it = new Intent(cxt, FollowingActivity.class);
        it.putExtra("others_userId_following", userId);
        it.putExtra("othersName_following", user_name);
        cxt.startActivity(it);
    }
}
