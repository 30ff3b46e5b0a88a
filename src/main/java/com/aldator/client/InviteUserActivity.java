/*
 * Lets the user invite others to a topic. On load it shows recommended users, and typing in the
 * search box fills a second, paged list of matching users. Both lists use the same two-step fetch:
 * first the users, then the topic's already-invited ids, which set each user's invited flag before
 * the adapter gets the list. Typed text is debounced by mTextWather and mHander, which share
 * preTime and mQuery; the editor action and load-more paths call search directly. Invite events
 * from EventBus raise mCouout, which the title bar shows as a count over PrefKeys.INVITE_LIMIT.
 */
package com.aldator.client;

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

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.TopicInviteSearchAdapter;
import com.aldator.adapter.TopicInviteUserAdapter;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.InviteApiBean;
import com.aldator.domain.network.SearchResult;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.core.config.PrefKeys;
import app.util2.DisplayUtils;
import app.network.TypedCallback;
import app.api.SearchApi;
import app.api.TopicApi;
import app.util2.ViewUtils;

import java.util.List;

public class InviteUserActivity extends BaseActivity implements EXRecyclerView_.OnRefreshListener {
    private ListView recomUserListView;
    /**
     * Holds the paged search results. This activity is its refresh listener, and only onLoadMore
     * does any work.
     */
    private EXRecyclerView_ serarchUserListView;
    private TopicInviteUserAdapter userAdapter;
    private TopicInviteSearchAdapter searchAdapter;

    private EditText searchInputET;
    private LinearLayout ll_container;
    private long mTopicId;
    private TextView tvInviteCount;
    /**
     * Number of users already invited to the topic, set from the invited-id list and raised by
     * each invite_user event.
     */
    private int mCouout;
    /**
     * Latest search text, shared by the debounce handler and onLoadMore so that a delayed or paged
     * search reuses it.
     */
    private String mQuery;
    private View nodataPage;


    /**
     * Must run first in init, because every later init step uses the fields it fills.
     */
    private void findViews() {
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        recomUserListView = (ListView) findViewById(R.id.topic_invite_user_list);
        serarchUserListView = (EXRecyclerView_) findViewById(R.id.recyclerview_search);
        serarchUserListView.setOnRefreshListener(this);
        searchInputET = (EditText) findViewById(R.id.et_search_input);
        nodataPage = findViewById(R.id.nodata_page);
    }


    private void initTitleBar() {
        CommonTitleBar title_bar = (CommonTitleBar) findViewById(R.id.topic_detail_title_bar);
        title_bar.setWhiteStyle();
        title_bar.setEventListener(new CommonTitleBar.EventListener() {
            @Override
            public void onLeftButtonClick(View view) {
                finish();
            }

            @Override
            public void onRightButtonClick(View view) {

            }

            @Override
            public void onMiddleSelect(View view, int pos) {

            }
        });

        // The title bar's right-hand text, used as the invite-count label.
        tvInviteCount = (TextView) findViewById(R.id.tv_right);
        int padding = DisplayUtils.dpToPx(this, 12);
        View leftBtn = findViewById(R.id.ib_left);
        leftBtn.setPadding(DisplayUtils.dpToPx(this, 5), padding, padding, padding);
    }

    private void initRecomUsers() {
        // The header and footer are added here, before setUserListData sets any adapter on the
        // list.
        View header = View.inflate(InviteUserActivity.this, R.layout.layout_invite_user_header, null);
        View footer = View.inflate(InviteUserActivity.this, R.layout.layout_invite_user_footer, null);
        recomUserListView.addHeaderView(header);
        recomUserListView.addFooterView(footer);
    }

    @Override
    public void init() {
        changeStyleToWhite();
        findViews();
        initTitleBar();
        initRecomUsers();
        initView();
    }

    private void initView() {
        // Keeps the keyboard closed when the screen opens, so it appears only once the user taps
        // the input.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        searchInputET.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Key-down events and null events (sent by the keyboard's action button) are
                // handled; anything else returns false, leaving the default editor action.
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Fires on the keyboard's search action or on a hardware Enter key.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        searchAction();
                        return true;
                    }
                }
                return false;
            }
        });

        // Typing searches as you go; mTextWather handles the debounce.
        searchInputET.addTextChangedListener(mTextWather);
        searchInputET.setOnClickListener(this);
        serarchUserListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideSoftInput(searchInputET);
                // Returns false so the list still receives the touch and scrolls; the keyboard is
                // just hidden first.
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
        findViewById(R.id.tv_search).setOnClickListener(this);
    }

    private void searchAction() {
        // Empty text does nothing; otherwise the keyboard closes and the first page of results is
        // fetched.
        mQuery = searchInputET.getText().toString();
        if (TextUtils.isEmpty(mQuery))
            return;
        hideSoftInput(searchInputET);
        search(mQuery, true);
    }

    /**
     * Uptime of the last text change, read by both the watcher and mHander to measure how long
     * typing has been quiet.
     */
    private long preTime;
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
            // A change after more than 500 ms of quiet searches at once; a faster change only
            // stamps preTime and posts a message for 500 ms later. Example: with preTime 1000,
            // changes at 1200 and 1400 post messages for 1700 and 1900. At 1700 only 300 ms have
            // passed since 1400, so nothing runs; at 1900 the 500 ms test passes and mQuery is
            // searched.
            if ((SystemClock.uptimeMillis() - preTime) > 500) {
                search(s.toString(), true);
                preTime = SystemClock.uptimeMillis();
            } else {
                preTime = SystemClock.uptimeMillis();
                mHander.sendEmptyMessageDelayed(0, 500);
            }
        }
    };

    public Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message searches only if it arrives 500 ms after the last change, and it uses
            // mQuery so the newest text is sent.
            if ((SystemClock.uptimeMillis() - preTime) >= 500) {
                search(mQuery, true);
            }
        }
    };

    /**
     * The only shown way to supply the "topicid" extra that onCreate requires.
     */
    public static void invoke(Context mContext, long topicId) {
        Intent intent = new Intent(mContext, InviteUserActivity.class);
        intent.putExtra("topicid", topicId);
        mContext.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the topic id before setContentView and super.onCreate. The extras must hold
        // "topicid" as a long, because a missing bundle or value throws here.
        mTopicId = (long) getIntent().getExtras().get("topicid");
        setContentView(R.layout.activity_search_invite_user);
        // Registered here and unregistered in onDestroy, so invite events reach the activity for
        // its whole life.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void closePromtView() {
        nodataPage.setVisibility(View.GONE);
    }

    /**
     * The counter keeps rising past 10, but the label stops changing. For example, at 10 the label
     * reads 10 over the limit, and the 11th invite leaves it there.
     */
    public void onEventMainThread(EventType eventType) {
        if (eventType == EventType.invite_user) {
            mCouout++;
            if (mCouout > 10)
                return;
            tvInviteCount.setText(mCouout + "/" + PrefKeys.INVITE_LIMIT);
        }
    }


    @Override
    public void loadDataFromRemote(boolean isForce) {
        // Only the recommended list is loaded remotely here; search results come only from typed
        // queries.
        loadRecomInviteUser();
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page of the current query; search works out the offset from the rows
        // already shown.
        search(mQuery, false);
    }

    @Override
    public void onRefresh() {

    }

    private void loadRecomInviteUser() {
        //获取推荐好友列表
        ViewUtils.showOverlay(InviteUserActivity.this, ll_container, R.drawable.anim_loading, R.string.prompt_loading);
        // On success with users, the loading overlay stays up until loadInviteUserId has the
        // invited ids. With no users, the overlay is dismissed and the list stays empty.
        TopicApi.getInviteRecommends(mTopicId, new TypedCallback<InviteApiBean>() {
            @Override
            public void onSuccess(int desc, InviteApiBean result) {
                List<UserBean> users = result.getUsers();
                if (users != null && users.size() > 0) {
                    //如果已经报名的用户Id，如果已报名用户id列表不为空，先迭代给所有users设置报名tag，然后调用setUserList
                    loadInviteUserId(users);
                } else {
                    ViewUtils.dismissOverlay(InviteUserActivity.this);
                }
            }

            @Override
            public void onFailure(int errorNo, ErrorInfo error) {
                ViewUtils.showOverlay(InviteUserActivity.this, findViewById(R.id.ll_container), R.drawable.no_network, R.string.prompt_check_network);
            }
        });
    }

    private void search(String query, final boolean isRefresh) {
        // Guards every caller against an empty query, including the delayed handler and load-more.
        if (TextUtils.isEmpty(query))
            return;

        // The offset is 0 for a refresh or before the first result set; otherwise it is the
        // adapter's item count. For example, with 40 rows shown the next request starts at 40,
        // with 20 rows per page.
        int offset = 0;
        if (searchAdapter != null) {
            offset = isRefresh ? 0 : searchAdapter.getItemCount();
        }
        SearchApi.searchUsers(offset, 20, query, new TypedCallback<SearchResult>() {
            @Override
            public void onSuccess(int desc, SearchResult result) {
                List<UserBean> users = result.getUsers();
                // A null list shows the no-data page. A non-null list, even an empty one, goes on
                // to the invited-id lookup, and an empty refresh is handled later in
                // setSearchUserList.
                if (users != null) {
                    closePromtView();
                    loadInviteSearchUserId(users, isRefresh);
                } else {
                    showNoData();
                }
            }

            @Override
            public void onFailure(int errorNo, ErrorInfo error) {
                showSearchError(isRefresh);
            }
        });
    }

    private void loadInviteSearchUserId(final List<UserBean>users,final  boolean isRefresh){
        //获取已报话题的用户id列表
        TopicApi.getInvitedIds(mTopicId, new TypedCallback<InviteApiBean>() {
            @Override
            public void onSuccess(int code, InviteApiBean result) {
                List<Long> list = result.getInvited_ids();
                // Stores the invited count without touching the label. Users are marked only when
                // the id list is non-empty, but the list is shown either way.
                if (list != null && list.size() > 0) {
                    mCouout = list.size();
                    compareUserId(list, users);
                }
                setSearchUserList(users,isRefresh);
            }

            @Override
            public void onFailure(int errorNo, ErrorInfo error) {
                showSearchError(isRefresh);
            }
        });
    }

    /**
     * Ends the list's refresh or load-more state and shows a network toast. It is used when either
     * the search call or the invited-id call fails.
     */
    private void showSearchError(boolean isRefresh) {
        serarchUserListView.onRefreshComplete(isRefresh, true);
        PromptManager.showNetworkToast(InviteUserActivity.this, R.string.prompt_check_network);
    }

    private void loadInviteUserId(final List<UserBean> users) {
        //获取已报话题的用户id列表
        TopicApi.getInvitedIds(mTopicId, new TypedCallback<InviteApiBean>() {
            @Override
            public void onSuccess(int code, InviteApiBean result) {
                // Dismisses the overlay opened by loadRecomInviteUser, which stayed up until this
                // call returned.
                ViewUtils.dismissOverlay(InviteUserActivity.this);
                List<Long> list = result.getInvited_ids();
                if (list != null && list.size() > 0) {
                    mCouout = list.size();
                    tvInviteCount.setText(mCouout + "/" + PrefKeys.INVITE_LIMIT);
                    compareUserId(list, users);
                }
                setUserListData(users);
            }

            @Override
            public void onFailure(int errorNo, ErrorInfo error) {
                ViewUtils.showOverlay(InviteUserActivity.this, findViewById(R.id.ll_container), R.drawable.no_network, R.string.prompt_check_network);
            }
        });
    }

    /**
     * Sets each user's invited flag to whether their id is in the list, overwriting any earlier
     * flag. A null or empty list leaves the users unchanged.
     */
    private void compareUserId(List<Long> list, List<UserBean> users) {
        if (list != null && list.size() > 0) {
            for (UserBean bean : users) {
                if (list.contains(bean.getUserId())) {
                    bean.setInvited(true);
                } else {
                    bean.setInvited(false);
                }
            }
        }
    }


    private void setUserListData(List<UserBean> list) {
        // The first result creates and attaches the adapter; later results replace its items and
        // redraw.
        if (userAdapter == null) {
            userAdapter = new TopicInviteUserAdapter(InviteUserActivity.this, list, mTopicId);
            recomUserListView.setAdapter(userAdapter);
        } else {
            userAdapter.setItemList(list);
            userAdapter.notifyDataSetChanged();
        }
    }

    private void setSearchUserList(List<UserBean> list, boolean pull) {
        if (searchAdapter == null) {
            searchAdapter = new TopicInviteSearchAdapter(InviteUserActivity.this, list, mTopicId);
            serarchUserListView.setAdapter(searchAdapter);
        } else {
            // Hands the new rows and the refresh flag to the adapter's own update method.
            searchAdapter.notifyDataSetChanged(list, pull);
        }
        if (serarchUserListView.getVisibility() != View.VISIBLE)
            serarchUserListView.setVisibility(View.VISIBLE);
        // A full page of 20 tells the list that more may follow. For example, 20 rows allow
        // load-more, while 7 rows end it.
        serarchUserListView.onRefreshComplete(pull, list.size() >= 20);
        // After a refresh, the results scroll back to the top, and an empty refresh shows the
        // no-data page.
        if (pull) {
            if (list.size() != 0) {
                serarchUserListView.getLayoutManager().scrollToPosition(0);
            } else {
                showNoData();
            }
        }
    }

    public void showNoData() {
        nodataPage.setVisibility(View.VISIBLE);
    }

    private void hideSoftInput(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The search button acts as a cancel: it hides the prompt and the results, clears the text
        // and hides itself. The cleared text reaches the watcher, but search returns at once for
        // an empty query.
        if (v.getId() == R.id.tv_search) {
            closePromtView();
            serarchUserListView.setVisibility(View.GONE);
            searchInputET.setText("");
            hideSoftInput(searchInputET);
            findViewById(R.id.tv_search).setVisibility(View.GONE);
        } else if (v.getId() == R.id.et_search_input) {
            // Tapping the input brings the cancel button back.
            findViewById(R.id.tv_search).setVisibility(View.VISIBLE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
