/*
 * Lists the accounts a user follows in a pull-to-refresh list, either the signed-in user's own
 * list or another user's passed by intent. loadDataFromRemote requests pages of 20 through
 * UserService. A non-empty page is posted on EventBus as a FollowingEvent rather than applied
 * directly, and onEventMainThread then creates, replaces or extends the adapter on the main
 * thread. An empty page either keeps existing rows or, when nothing was loaded, shows an
 * empty-state panel and disables pulling. Registration happens in onCreate and unregistration in
 * onDestroy.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.ConcernedAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import app.util2.LinkRouter;
import com.aldator.utils.LoadingUtils;
import app.util2.AppLogger;
import com.aldator.utils.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ConcernedActivity extends BaseActivity implements
        AdapterView.OnItemClickListener,
        PullToRefreshBase.OnLastItemVisibleListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, View.OnClickListener {

    private static final int type = 57;

    private PullToRefreshListView mPullRefreshListView;

    private ConcernedAdapter adapter;

    private long user_id;

    private View layout_2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.group_members);
        EventBus.getDefault().register(this);
        // A missing or zero extra means the signed-in user's own list. The id is then compared
        // with the stored one to pick the title: with stored 7, extra 0 gives 我的关注, while extra 9
        // gives the passed name followed by 的关注.
        user_id = getIntent().getLongExtra("others_userId", 0);
        if (user_id == 0) {
            user_id = AldatorApplication.getSharedPreferencesLong("userId");
        }

        if (user_id != AldatorApplication.getSharedPreferencesLong("userId")) {
            setTitle(getIntent().getStringExtra("othersName") + "的关注");
        } else {
            setTitle("我的关注");
        }
        initView();
        initSubViews();

        // Without network, no loading overlay is kept on screen. Otherwise it covers the list
        // until a non-empty page or the empty-state panel hides it.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            LoadingUtils.hideLoading(this);
        } else {
            LoadingUtils.showLoading(this,mPullRefreshListView, R.drawable.anim_loading, R.string.loading);
        }
        super.onCreate(savedInstanceState, mPullRefreshListView);
    }

    private void initView() {
        mPullRefreshListView = findViewById(R.id.listView);
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLastItemVisibleListener(this);
        mPullRefreshListView.setOnItemClickListener(this);

        // Inflated without a parent and handed to changeRefreshMode, both after an empty page that
        // follows loaded rows and after each delivered page.
        layout_2 = getLayoutInflater().inflate(R.layout.no_data, null);
    }

    @Override
    public void loadDataFromRemote(final boolean isRefresh) {
        if (user_id == AldatorApplication.getSharedPreferencesLong("userId")) {
            user_id = AldatorApplication.getSharedPreferencesLong("userId");
        }
        if (isRefresh) {
            // A refresh restarts paging at page 0; otherwise the current page value is sent
            // unchanged, with a page size of 20.
            page = 0;
        }
        UserService.getFollowings(user_id, page, 20, new ResponseCallback<UserBean>() {
            @Override
            public void onFinish() {
                refreshComplate();
            }

            @Override
            public void onSuccess(int code, UserBean userBean) {
                if (userBean.getFollowings() != null && userBean.getFollowings().size() > 0) {
                    LoadingUtils.hideLoading(ConcernedActivity.this);
                    List<UserInfoExt> followingList = UserInfoExt.convert(userBean.getFollowings());
                    // user_id travels with the event because every registered ConcernedActivity
                    // receives it, and the handler drops events meant for other users' lists.
                    EventBus.getDefault().post(new FollowingEvent(followingList, isRefresh, user_id));

                } else if (adapter != null && adapter.getCount() != 0) {
                    // An empty page after rows were already shown, such as the end of a load-more,
                    // keeps the current rows untouched.
                    changeRefreshMode(listView, layout_2, 0, 0, 0);
                } else {
                    // Nothing was loaded at all. The empty-state text differs between another
                    // user's list and the signed-in user's own, and pulling is disabled in both
                    // cases.
                    if (user_id != AldatorApplication.getSharedPreferencesLong("userId")) {
                        LoadingUtils.hideLoading(ConcernedActivity.this);
                        findViewById(R.id.rl_concern).setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.iv_concern)).setImageResource(R.drawable.no_content);
                        ((TextView) findViewById(R.id.tv_concern)).setText("她还没有关注其他财蜜");
                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        LoadingUtils.hideLoading(ConcernedActivity.this);
                        findViewById(R.id.rl_concern).setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.iv_concern)).setImageResource(R.drawable.no_content);
                        TextView discover_1 = findViewById(R.id.tv_concern);
                        TextView discover_2 = findViewById(R.id.tv_concern1);
                        discover_2.setVisibility(View.VISIBLE);
                        discover_1.setText("多关注些优秀的财蜜");
                        discover_2.setText("妳能学到得更多");
                        mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }
            }

            @Override
            public void onError(int code, ErrorInfo error) {
                networkError(ConcernedActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter exists only after a first page has arrived. So the initial resume is
        // skipped, and returning to the screen later reloads from page 0.
        if (adapter != null) loadDataFromRemote(true);
    }

    /**
     * 接收关注列表数据，只处理当前用户的事件
     *
     * @param followingType
     */
    public void onEventMainThread(FollowingEvent followingType) {
        if (followingType.userId != user_id) return;
        if (adapter == null) {
            adapter = new ConcernedAdapter(followingType.userInfos, this, true);
            mPullRefreshListView.setAdapter(adapter);
        } else {
            // A refresh replaces every row with the new page, while a load-more appends: 20 rows
            // plus a second page of 5 gives 25.
            if (followingType.isRefresh) {
                adapter.setItemList(followingType.userInfos);
                AppLogger.log("followingType.isRefresh" + followingType.isRefresh);
                AppLogger.log("followingType.followingListByUserId" + followingType.userInfos.size());
            } else {
                adapter.getItemList().addAll(followingType.userInfos);
            }
            adapter.notifyDataSetChanged();
            mPullRefreshListView.onRefreshComplete();
        }
        mPullRefreshListView.onRefreshComplete();
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        changeRefreshMode(listView, layout_2, followingType.userInfos, 0, 0);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted by one to skip the pull-to-refresh header row before the
        // adapter lookup.
        LinkUtils.toUserPage(this, adapter.getItemId(position - 1),
                (String) adapter.getItem(position - 1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries one page of followings from the network callback to onEventMainThread. isRefresh
     * selects replace versus append, and userId identifies whose list the page belongs to.
     */
    class FollowingEvent {
        boolean isRefresh;
        private List<UserInfoExt> userInfos;
        private long userId;

        public FollowingEvent(List<UserInfoExt> userInfos, boolean isRefresh, long userId) {
            this.userInfos = userInfos;
            this.isRefresh = isRefresh;
            this.userId = userId;
        }
    }

}
