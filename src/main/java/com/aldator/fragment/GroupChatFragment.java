/*
 * Shows a chat room's messages in a reversed list and keeps it current by polling.
 * loadDataFromLocal starts a fetch from message ID 0. When a fetch of that kind finishes, it
 * schedules the next one 5 seconds later through a Handler, starting from the newest ID the
 * adapter holds. Polling repeats until onDestroy sets mDestroyed and drops the pending message.
 * New messages are inserted at the front of the adapter, while load-more asks for messages older
 * than the oldest one and appends them. The inflated view is kept and reused when the view is
 * recreated.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aldator.adapter.DiscussionAdapter;
import com.aldator.client.R;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.gen.GroupChatExt;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.utils.PromptManager;
import com.wang.avi.indicators.BallRotateIndicator;
import com.wang.avi.indicators.BallSpinFadeLoaderIndicator;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.ChatRoomApi;
import app.util2.DisplayUtils;

import java.util.List;

/**
 * 聊天室GroupChatFragment
 */
public class GroupChatFragment extends BaseFragment implements EXRecyclerView_.OnRefreshListener, View.OnClickListener {
    private static final String ROOM_ID = "ROOM_ID";
    private static final String QUERY_MESSAGE_TYPE = "QUERY_MESSAGE_TYPE";
    private long mRoomId;
    private int mQueryMsgType;
    /**
     * Message code for a scheduled poll; its obj carries the ID to poll from.
     */
    private static final int PULL_MSG = 0x10;
    private EXRecyclerView_ mChatView;
    private View mView;
    private Handler mHandler;
    /**
     * Set in onDestroy and checked in each request's onFinish, so a request still in flight can't
     * restart polling after teardown.
     */
    private boolean mDestroyed;

    public static GroupChatFragment newInstance(long roomId, int queryType) {
        GroupChatFragment fragment = new GroupChatFragment();
        Bundle args = new Bundle();
        args.putLong(ROOM_ID, roomId);
        args.putInt(QUERY_MESSAGE_TYPE, queryType);
        fragment.setArguments(args);
        return fragment;
    }

    public GroupChatFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRoomId = getArguments().getLong(ROOM_ID);
            mQueryMsgType = getArguments().getInt(QUERY_MESSAGE_TYPE);
        }
        // A Handler built without a Looper binds to the thread running onCreate, the main thread,
        // so every poll starts there.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case PULL_MSG:
                        // obj is the boxed Long set by refreshMsg; the cast unboxes it.
                        long messageId = (long) msg.obj;
                        loadDataFromRemote_(true, messageId);
                        break;
                }
            }
        };
        // Registered here and unregistered in onDestroy, so events still arrive while the view is
        // being recreated.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built once; later calls reuse the same view, adapter and scroll position.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_online_chat, container, false);
            mChatView = (EXRecyclerView_) mView.findViewById(R.id.chatView);
            LinearLayoutManager mLmanager = new LinearLayoutManager(getActivity());
            // The reversed layout puts adapter index 0 at the bottom. Messages inserted at index 0
            // therefore show at the bottom edge, and older ones appended at the end show above
            // them.
            mLmanager.setReverseLayout(true);
            mLmanager.scrollToPosition(0);
            mLmanager.setStackFromEnd(true);
            mChatView.setLayoutManager(mLmanager);
            mChatView.setRefreshProgressStyle(BallSpinFadeLoaderIndicator.class.getSimpleName());
            mChatView.setLoadingMoreProgressStyle(BallRotateIndicator.class.getSimpleName());
            mChatView.setOnRefreshListener(this);
            mChatView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Hides the keyboard only for vertical movement over 5 px, so tiny jitters
                    // don't close it.
                    if (Math.abs(dy) > 5) {
                        DisplayUtils.hideKeyboard(getActivity());
                    }
                }
            });
            mChatView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // AnswerEvent is an inner class, so an adapter instance is created just to
                        // construct it. Returning false lets the list still handle the touch.
                        EventBus.getDefault().post(new DiscussionAdapter().new AnswerEvent(-1, null, mQueryMsgType, -1));
                    }
                    return false;
                }
            });
            // getAdapter relies on this being a DiscussionAdapter.
            mChatView.setAdapter(new DiscussionAdapter(getActivity(), mRoomId, mQueryMsgType));
        }
        // The reused view may still be attached to the container of a previous view; adding it to
        // a new one while it has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDestroyed = true;
        // Drops the poll already queued, which would otherwise fire after teardown.
        mHandler.removeMessages(PULL_MSG);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only shows a toast; new messages arrive through the polling loop
        // instead.
        PromptManager.showAppToast(getActivity(), "start");
    }

    @Override
    public void onLoadMore() {
        // Asks for messages older than the oldest one shown. is_pull_refresh false makes the
        // callback append them and end the load-more spinner.
        loadDataFromRemote_(false, getAdapter().getOldestMessageId());
    }

    @Override
    public void loadDataFromLocal(boolean is_pull_refresh) {
        // Starts the polling loop with 0 as the starting message ID.
        loadDataFromRemote_(true, 0);
    }

    public DiscussionAdapter getAdapter() {
        // mChatView is null before onCreateView, so calling this earlier throws a
        // NullPointerException.
        DiscussionAdapter adapter = (DiscussionAdapter) mChatView.getAdapter();
        return adapter;
    }

    public void loadDataFromRemote_(final boolean is_pull_refresh, final long messageId) {
        ChatRoomApi.getRoomMessages(mRoomId, mQueryMsgType, is_pull_refresh, messageId, 0, 20, new TypedCallback<GroupChatExt>() {
            // Kept per request. It starts at the ID this request polled from, so a failed poll
            // runs again from the same ID.
            long latestId = messageId;

            @Override
            public void onSuccess(int flag, GroupChatExt entity) {
                List<GroupChatExt> data = entity.getMessages();
                if (null != data && !data.isEmpty()) {
                    if (is_pull_refresh) {
                        // Polled messages go to the front, the bottom of the reversed list.
                        getAdapter().addData(0, data);
                    } else {
                        getAdapter().addData(data);
                    }

                }
                if (!is_pull_refresh)
                    mChatView.onLoadMoreComplete();
                // The next poll starts from the adapter's newest ID. If the list is empty it keeps
                // the ID this request started from, which is 0 for the first poll.
                if (getAdapter().getItemCount() > 0) {
                    latestId = getAdapter().getLatestMessageId();
                }
            }

            @Override
            public void onFailure(int flag, ErrorInfo error) {
                // A failed load-more must still end its spinner.
                if (!is_pull_refresh)
                    mChatView.onLoadMoreComplete();
            }

            @Override
            public void onFinish() {
                // Only poll requests reschedule, so a load-more never starts a second polling
                // chain.
                if (is_pull_refresh && !mDestroyed)
                    refreshMsg(latestId);
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void refreshMsg(Long latestId) {

        // The ID is boxed into msg.obj for handleMessage to pass to the next poll.
        Message msg = mHandler.obtainMessage(PULL_MSG, latestId);
        mHandler.sendMessageDelayed(msg, 5 * 1000);// 利用发送消息的方式实现线程休眠5秒后再请求
    }

    /**
     * Index 0 is the newest message, at the bottom. The null check covers events that arrive
     * before onCreateView, since registration happens in onCreate.
     */
    public void onEventMainThread(VideoFragment.VisibilityEvent event) {
        if (mChatView != null) {
            mChatView.scrollToPosition(0);
        }
    }


}
