/*
 * Shows a pageable list of followers, either for the signed-in user or for another user whose id
 * arrives in the intent. loadDataFromRemote asks UserService for up to 20 entries starting at
 * offset page. A non-empty reply is converted and posted as a FollowingEvent on EventBus, and
 * onEventMainThread, matched on user id, creates or updates the adapter and sets the pull mode. An
 * empty reply with nothing on screen shows a placeholder instead. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy, so only events posted in that span reach it.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.aldator.adapter.FollowingAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.gen.UserInfoExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import app.util2.LinkRouter;
import com.aldator.utils.LoadingUtils;
import com.aldator.utils.NetworkUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FollowingActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PullToRefreshBase.OnLastItemVisibleListener, PullToRefreshBase.OnRefreshListener2<ListView> {
    private PullToRefreshListView mPullRefreshListView;
    private static final int type = 58;

    /**
     * Id whose followers are listed; onEventMainThread compares each event against it before
     * touching the list.
     */
    private Long user_id;
    private FollowingAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.group_members);
        EventBus.getDefault().register(this);
        // A missing extra yields 0, which the next check replaces with the stored signed-in id, so
        // the screen falls back to the own list.
        user_id=getIntent().getLongExtra("others_userId_following",0);
        if(user_id==0){
            user_id=AldatorApplication.getSharedPreferencesLong("userId");
        }
        // Another user's id gets that user's name from the intent in the title, while the own id
        // gets a fixed title.
        if(user_id!=AldatorApplication.getSharedPreferencesLong("userId")){
            setTitle(getIntent().getStringExtra("othersName_following")+"的粉丝");
        }else{
            setTitle("我的粉丝");
        }
        initView();
        initSubViews();
        // The loading overlay is drawn over the list only when a network is available; without one
        // it is hidden at once.
        if(!NetworkUtils.isNetworkAvailable(this)){
            LoadingUtils.hideLoading(this);
        }else {
            LoadingUtils.showLoading(this, mPullRefreshListView, R.drawable.anim_loading, R.string.loading);
        }
        super.onCreate(savedInstanceState,mPullRefreshListView);
    }

    private void initView() {
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.listView);
        // BOTH allows pull-down and pull-up; onEventMainThread narrows this after each page
        // arrives.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullRefreshListView.setOnRefreshListener(this);
        mPullRefreshListView.setOnLastItemVisibleListener(this);
        mPullRefreshListView.setOnItemClickListener(this);

    }

    /**
     * Events for any other user id are ignored. The first matching event builds the adapter from
     * its list; later ones either overwrite the items (replaceItems true) or append them (pull-up
     * passes false).
     */
    public void onEventMainThread(FollowingEvent event) {
        if (event.userId == user_id) {
            Boolean isFollowing = false;
            if (adapter == null) {
                adapter = new FollowingAdapter(event.userList, this, isFollowing);
                mPullRefreshListView.setAdapter(adapter);

            } else {
                if (event.replaceItems) {
                    adapter.setItemList(event.userList);
                } else {
                    adapter.getItemList().addAll(event.userList);
                }
                adapter.notifyDataSetChanged();
                mPullRefreshListView.onRefreshComplete();
            }
            // A page shorter than 20 means the server has nothing further, so pull-up is turned
            // off: 13 entries leave only PULL_FROM_START, while a full 20 keep BOTH.
            if (event.userList.size() < 20) {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                mPullRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?>  adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        // The row position is shifted down by one to get the adapter index, so the row at position
        // 3 opens adapter item 2.
        LinkUtils.goToUserPage(this, adapter.getItemId(i - 1), (String) adapter.getItem(i - 1));
    }

    @Override
    public void loadDataFromRemote(final boolean replace) {
        if(user_id==AldatorApplication.getSharedPreferencesLong("userId")){
            user_id=AldatorApplication.getSharedPreferencesLong("userId");
        }
        // Asks for 20 entries from offset page; replace is carried into the event to choose
        // between overwriting and appending.
        UserService.getFollowers(user_id, page, 20, new ResponseCallback<UserBean>() {
            @Override
            public void onSuccess(int code, UserBean object) {
                // A null or empty followeds list goes to the else branch, which changes the screen
                // only when nothing has been listed yet.
                if(object.getFolloweds()!=null && object.getFolloweds().size()>0){
                    LoadingUtils.hideLoading(FollowingActivity.this);
                    List<UserInfoExt> list = UserInfoExt.convert(object.getFolloweds());
                    EventBus.getDefault().post(new FollowingEvent(list, replace, user_id));
                }else{
                    // An empty result with nothing listed shows a placeholder, with different
                    // wording for the own list and another user's, and disables pulling.
                    if(adapter==null || adapter.getCount()==0) {
                        // The own list gets a two-line prompt using both text views; another
                        // user's list uses only the first text view.
                        if (user_id == AldatorApplication.getSharedPreferencesLong("userId")) {
                            LoadingUtils.hideLoading(FollowingActivity.this);
                            findViewById(R.id.rl_concern).setVisibility(View.VISIBLE);
                            ((ImageView) findViewById(R.id.iv_concern)).setImageResource(R.drawable.no_content);
                            TextView discover = (TextView) findViewById(R.id.tv_concern);
                            TextView concern = (TextView) findViewById(R.id.tv_concern1);
                            concern.setVisibility(View.VISIBLE);
                            discover.setText("多去发言");
                            concern.setText("说不定就能收获粉丝哦~");
                            mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        } else {
                            LoadingUtils.hideLoading(FollowingActivity.this);
                            findViewById(R.id.rl_concern).setVisibility(View.VISIBLE);
                            ((ImageView) findViewById(R.id.iv_concern)).setImageResource(R.drawable.no_content);
                            TextView concern = (TextView) findViewById(R.id.tv_concern);
                            concern.setText("还没有其他财蜜关注过她");
                            mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                        }
                    }
                }

            }

            @Override
            public void onError(int code, ErrorInfo info) {
                // Errors go to the shared networkError handler; no event is posted, so the list
                // keeps what it had.
                networkError(FollowingActivity.this);
            }

            @Override
            public void onFinished() {
                // Ends the pull-to-refresh indicator once the request completes.
                refreshComplate();
            }
        });
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The offset equals the rows already shown: with 40 rows the next request starts at 40,
        // and with no adapter yet it starts at 0.
        page = adapter == null ? 0 : adapter.getCount();
        loadDataFromRemote(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Carries one page of users, whether it replaces or extends the list, and the user id it was
     * fetched for.
     */
    class FollowingEvent {
        long userId;
        private List<UserInfoExt> userList;
        boolean replaceItems;
        public FollowingEvent(List<UserInfoExt> userList,boolean replaceItems,long userId) {
            this.userId = userId;
            this.userList = userList;
            this.replaceItems = replaceItems;
        }
    }
}
