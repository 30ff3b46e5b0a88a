/*
 * Lets the user invite others to a topic: a list of recommended users, each marked with whether it
 * was already invited, and a search box whose results are marked the same way. Recommended users
 * come from two chained requests, loadRecomInviteUser then loadInviteUserId. Search likewise runs
 * search then loadInviteSearchUserId. In both chains the second request fetches the topic's
 * invited ids, and compareUserId flags the matching users before an adapter is filled. Typing is
 * debounced through preTime and mHander, and load-more asks for the next offset of the same query.
 * The invited-count label in the title bar is set from the invited ids and then raised by invite
 * events from EventBus.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.TopicInviteSearchAdapter;
import com.aldator.adapter.TopicInviteUserAdapter;
import com.aldator.app.AppConfig;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import app.util2.DisplayUtils;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.InviteApiBean;
import com.aldator.domain.network.SearchResult;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.SearchService;
import com.aldator.network.service.TopicService;
import com.aldator.utils.LoadingUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

public class InviteUserActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {

    private ListView recomUserListView;


    private EXRecyclerView_ serarchUserListView;
    private EditText searchInputET;
    /**
     * Topic the invitations belong to; read from the "topicid" extra and passed to every request
     * and to both adapters.
     */
    private long mTopicId;
    /**
     * Latest query text, set on every edit and on a search action, so the delayed search and
     * load-more both use the newest text.
     */
    private String mQuery;
    private TopicInviteSearchAdapter searchAdapter;
    private TopicInviteUserAdapter userAdapter;
    private LinearLayout ll_container;
    private TextView tvInviteCount;
    /**
     * Number of users invited to the topic so far: reset from the server's invited ids and
     * incremented by each invite_user event.
     */
    private int mCouout;
    private View nodataPage;

    /**
     * Starts the screen for one topic; onCreate depends on the "topicid" extra stored here.
     */
    public static void invoke(Context context, long topicId) {
        Intent invite = new Intent(context, InviteUserActivity.class);
        invite.putExtra("topicid", topicId);
        context.startActivity(invite);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra comes back as an Object and the cast unboxes it, so starting the activity
        // without it throws instead of defaulting to 0.
        mTopicId = (long) getIntent().getExtras().get("topicid");
        setContentView(R.layout.activity_search_invite_user);
        // Lets onEventMainThread receive invite events; the registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void init() {
        // findViews must run first because the other steps use the fields it sets, and
        // initTitleBar sets tvInviteCount, which the invited-ids callbacks write to.
        findViews();
        initTitleBar();
        initRecomUsers();
        initView();
    }

    private void initView() {
        // Keeps the keyboard closed when the screen opens; it appears only after the user taps the
        // search box.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        searchInputET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean flag = false;
                // Acts on the key-down event, or on an action delivered with a null event.
                // Returning true consumes the event.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Fires for the keyboard's search action or a hardware Enter; searchAction
                    // then ignores an empty box.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        searchAction();
                        flag = true;
                    }
                }
                return flag;
            }
        });
        searchInputET.addTextChangedListener(mTextWather);
        searchInputET.setOnClickListener(this);
        // Touching either list closes the keyboard; returning false lets the list still handle the
        // touch and scroll.
        serarchUserListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput(searchInputET);
                return false;
            }
        });

        recomUserListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput(searchInputET);
                return false;
            }
        });
        // tv_search works as a cancel control: it is shown when the box is tapped and handled in
        // onClick.
        findViewById(R.id.tv_search).setOnClickListener(this);
    }


    private void initRecomUsers() {
        View view = View.inflate(this, R.layout.layout_invite_user_header, null);
        View footerView = View.inflate(this, R.layout.layout_invite_user_footer, null);
        // Header and footer are added here, before setUserListData gives the list its adapter.
        recomUserListView.addHeaderView(view);
        recomUserListView.addFooterView(footerView);

    }

    /**
     * Uptime of the last text change, shared by the watcher and mHander to debounce searches.
     */
    private long preTime;
    Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs 500 ms after an edit but searches only if no newer edit came since. E.g. edits
            // at 200 and 400 post messages for 700 and 900; at 700 only 300 ms have passed since
            // 400, so it skips, and at 900 it searches the latest mQuery.
            if (SystemClock.uptimeMillis() - preTime >= 500) {
                search(mQuery, true);
            }
        }
    };

    private TextWatcher mTextWather = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            mQuery = s.toString();
            // An edit more than 500 ms after the previous one searches at once; a quicker one is
            // deferred to mHander. Both paths stamp preTime so the next edit is measured from this
            // one.
            if (SystemClock.uptimeMillis() - preTime > 500) {
                search(s.toString(), true);
                preTime = SystemClock.uptimeMillis();
            } else {
                preTime = SystemClock.uptimeMillis();
                mHander.sendEmptyMessageDelayed(0, 500);
            }
        }
    };

    private void findViews() {
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        recomUserListView = (ListView) findViewById(R.id.topic_invite_user_list);
        serarchUserListView = (EXRecyclerView_) findViewById(R.id.recyclerview_search);
        serarchUserListView.setOnRefreshListener(this);
        searchInputET = (EditText) findViewById(R.id.et_search_input);
        nodataPage = findViewById(R.id.nodata_page);
    }

    @Override
    public void loadDataFromRemote(boolean isRefreshOp) {
        // isRefreshOp is ignored; every load refetches the recommended users and their invited
        // state.
        loadRecomInviteUser();
    }

    private void loadRecomInviteUser() {
        // The loading prompt stays until loadInviteUserId returns, or is hidden in the callback
        // below if there are no users.
        LoadingUtils.showPrompt(this, ll_container, R.drawable.anim_loading, R.string.prompt_loading);
        TopicService.loadRecomUsers(mTopicId, new ResponseCallback<InviteApiBean>() {
            @Override
            public void onSuccess(int statusCode, InviteApiBean response) {
                List<UserBean> userList = response.getUsers();
                if (userList != null && userList.size() > 0) {
                    // Chains the second request, so the users are shown only after their invited
                    // flags are known.
                    loadInviteUserId(userList);
                } else {
                    LoadingUtils.hideLoading(InviteUserActivity.this);
                }
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                LoadingUtils.showPrompt(InviteUserActivity.this, findViewById(R.id.ll_container),
                        R.drawable.no_network, R.string.prompt_check_network);
            }
        });
    }

    private void loadInviteUserId(final List<UserBean> userList) {
        TopicService.loadInvitedIds(mTopicId, new ResponseCallback<InviteApiBean>() {
            @Override
            public void onSuccess(int statusCode, InviteApiBean response) {
                LoadingUtils.hideLoading(InviteUserActivity.this);
                List<Long> inviteids = response.getInvited_ids();
                if (inviteids != null && inviteids.size() > 0) {
                    // With no invited ids the counter and label keep their previous values. With 3
                    // ids the label reads 3, a slash and MAX_INVITE_COUNT.
                    mCouout = inviteids.size();
                    tvInviteCount.setText(inviteids.size() + "/" + AppConfig.MAX_INVITE_COUNT);
                    compareUserId(inviteids, userList);
                }
                setUserListData(userList);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                LoadingUtils.showPrompt(InviteUserActivity.this, findViewById(R.id.ll_container),
                        R.drawable.no_network, R.string.prompt_check_network);
            }
        });
    }

    private void setUserListData(List<UserBean> userList) {
        // The first result builds the adapter; later results replace its list and refresh it.
        if (userAdapter == null) {
            userAdapter = new TopicInviteUserAdapter(this, userList, mTopicId);
            recomUserListView.setAdapter(userAdapter);
        } else {
            userAdapter.setItemList(userList);
            userAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets each user's invited flag by whether its id is in idList; a null or empty idList leaves
     * every flag as it was.
     */
    private void compareUserId(List<Long> idList, List<UserBean> msgList) {
        if (idList != null && idList.size() > 0) {
            for (UserBean userBean : msgList) {
                if (idList.contains(userBean.getUserId())) {
                    userBean.setInvited(true);
                } else {
                    userBean.setInvited(false);
                }
            }
        }
    }

    @Override
    public void onRefresh() {

    }

    /**
     * Fetches the next page of the current query; search computes the offset from the items
     * already loaded.
     */
    @Override
    public void onLoadMore() {
        search(mQuery, false);
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_search:
                // Cancels search mode. Clearing the text fires the watcher, but search ignores the
                // empty string, so no request is sent.
                closePromtView();
                serarchUserListView.setVisibility(View.GONE);
                searchInputET.setText("");
                hideSoftInput(searchInputET);
                findViewById(R.id.tv_search).setVisibility(View.GONE);
                break;
            case R.id.et_search_input:
                // Tapping the box reveals the cancel control.
                findViewById(R.id.tv_search).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void searchAction() {
        mQuery = searchInputET.getText().toString();
        if (!TextUtils.isEmpty(mQuery)) {
            hideSoftInput(searchInputET);
            search(mQuery, true);
        }
    }


    private void search(String query, final boolean isFirst) {
        if (!TextUtils.isEmpty(query)) {
            if (searchAdapter != null) {
                // page is an offset, not a page index. A first search starts at 0, and load-more
                // starts after the items the adapter holds, e.g. 20 after one full page. Without
                // an adapter it is always 0.
                page = isFirst ? 0 : searchAdapter.getItemCount();
            } else {
                page = 0;
            }
            SearchService.searchUsers(page, 20, query, new ResponseCallback<SearchResult>() {
                @Override
                public void onSuccess(int statusCode, SearchResult response) {
                    List<UserBean> userList = response.getUsers();
                    // A null list shows the no-data page; a non-null list, even an empty one, goes
                    // on to fetch invited ids.
                    if (userList != null) {
                        closePromtView();
                        loadInviteSearchUserId(userList, isFirst);
                    } else {
                        showNoData();
                    }
                }

                @Override
                public void onFailure(int statusCode, ErrorInfo error) {
                    // Ends the refresh indicator only once the list has an adapter, passing true
                    // so load-more stays available for a retry.
                    if (searchAdapter != null) {
                        serarchUserListView.onRefreshComplete(isFirst, true);
                    }
                    Toast.makeText(InviteUserActivity.this, R.string.prompt_check_network, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    private void setSearchUserList(List<UserBean> userList, boolean isRefresh) {
        if (searchAdapter == null) {
            searchAdapter = new TopicInviteSearchAdapter(this, userList, mTopicId);
            serarchUserListView.setAdapter(searchAdapter);
        } else {
            searchAdapter.notifyDataSetChanged(userList, isRefresh);
        }
        if (serarchUserListView.getVisibility() != View.VISIBLE) {
            serarchUserListView.setVisibility(View.VISIBLE);
        }
        // A full page of 20 means more may follow: 20 results leave load-more on, while 7 end it.
        serarchUserListView.onRefreshComplete(isRefresh, userList.size() >= 20);
        // Only a first page scrolls to the top or shows the no-data page; an empty load-more page
        // changes neither.
        if (isRefresh) {
            if (userList.size() != 0) {
                serarchUserListView.getLayoutManager().scrollToPosition(0);
            } else {
                showNoData();
            }
        }
    }

    private void loadInviteSearchUserId(final List<UserBean> userList, final boolean isRefresh) {
        TopicService.loadInvitedIds(mTopicId, new ResponseCallback<InviteApiBean>() {
            @Override
            public void onSuccess(int statusCode, InviteApiBean response) {
                List<Long> inviteids = response.getInvited_ids();
                if (inviteids != null && inviteids.size() > 0) {
                    // Refreshes the counter from the server but not the label, which only
                    // loadInviteUserId and invite events write.
                    mCouout = inviteids.size();
                    compareUserId(inviteids, userList);
                }

                setSearchUserList(userList, isRefresh);
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                // On failure the fetched users are not shown, and the refresh indicator ends with
                // load-more left available.
                serarchUserListView.onRefreshComplete(isRefresh, true);
                Toast.makeText(InviteUserActivity.this, R.string.prompt_check_network, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initTitleBar() {
        CommonTitleBar commonTitleBar = (CommonTitleBar) findViewById(R.id.topic_detail_title_bar);
        commonTitleBar.setEventListener(new CommonTitleBar.EventListener() {
            @Override
            public void onLeftButtonClick(View view) {
                finish();
            }

            @Override
            public void onRightButtonClick(View view) {
            }

            @Override
            public void onMiddleSelect(View view, int type) {

            }
        });
        // The title bar's right text shows the invited count.
        tvInviteCount = (TextView) findViewById(R.id.tv_right);
        int padding = DisplayUtils.dpToPx(this, 12);
        // Left button padding is 5 dp on the left and 12 dp on the other sides.
        findViewById(R.id.ib_left).setPadding(DisplayUtils.dpToPx(this, 5), padding, padding, padding);
    }

    /**
     * EventBus calls this on the main thread because of its onEventMainThread name.
     */
    public void onEventMainThread(EventType type) {
        if (type == EventType.invite_user) {
            mCouout += 1;
            // The label stops at 10 while the counter keeps growing: the event that takes it from
            // 10 to 11 leaves the label at 10, a slash and MAX_INVITE_COUNT.
            if (mCouout <= 10) {
                tvInviteCount.setText(mCouout + "/" + AppConfig.MAX_INVITE_COUNT);
            }
        }
    }


    private void hideSoftInput(View view) {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    protected void showNoData() {
        nodataPage.setVisibility(View.VISIBLE);
    }

    protected void closePromtView() {
        nodataPage.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
