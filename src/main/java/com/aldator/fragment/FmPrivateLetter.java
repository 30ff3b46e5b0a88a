/*
 * Fragment showing the signed-in user's private chat threads in a RecyclerView with
 * pull-to-refresh and load-more. Data flows one way: remote pages from ChatApi are converted and
 * saved to DataCache on AldatorApplication.pool, a ThreadListEvent is posted, and
 * onEventMainThread rereads the whole list from DataCache and binds it. Other ThreadListEvent
 * posts (loadDataFromLocal, a RELOAD_CHAT_THREADS key, the delete flow) land in that same reload.
 * Event delivery depends on the EventBus registration made in onResume and dropped in onPause. A
 * long-press starts the delete chain through TwoOptionsDialog, DeleteOptionListener,
 * ConfirmDeleteDialog and DeleteThreadCallback.
 */
package com.aldator.fragment;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.aldator.adapter.PrivateLetterAdapter;
import com.aldator.app.AldatorApplication;
import com.aldator.client.R;
import com.aldator.client.SessionActivity;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.domain.network.ChatThreadInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.view.TLCSwipeRefreshLayout;

import de.greenrobot.event.EventBus;

import app.core.db.cache.DataCache;
import app.dao.session.ChatThreadExt;
import app.api.ChatApi;
import app.api.SyncHelper;
import app.network.TypedCallback;
import app.util2.ViewUtils;
import app.core.config.PrefKeys;
import app.util2.DisplayUtils;

import java.util.List;
import app.core.analytics.Analytics;

/**
 * 私信
 */
public class FmPrivateLetter extends BaseFragment implements EXRecyclerView.OnRefreshListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Created by the first ThreadListEvent and null until then, which is why the failure and
     * resume paths check it.
     */
    private PrivateLetterAdapter adapter;
    /**
     * Prompt area (image plus text) used for the loading, empty, offline and logged-out states.
     */
    private View rlyNoContent = null;
    private ImageView iv_image ;
    private TextView tv_prompt_content ;
    private RecyclerView lv_private_letter;
    private View no_more_data_view;

    /**
     * Set by onRefresh and onLoadMore; the request itself takes its offset from the cached thread
     * count instead.
     */
    public int start;//起始的index

    private TLCSwipeRefreshLayout mRefreshLayout;
    /**
     * Set to true on refresh and false on load-more; chatThreadListRequest uses its refresh
     * parameter, not this field.
     */
    public boolean isRefresh = true;

    public static Fragment newInstance() {
        Fragment fragment = new FmPrivateLetter();
        
        return fragment;
    }

    /**
     * 私信页面
     */
    public FmPrivateLetter() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across calls, so views, listeners and the refresh layout are
        // set up only the first time.
        if(view == null) {
             view = inflater.inflate(R.layout.fm_private_letter, container, false);
             rlyNoContent = view.findViewById(R.id.rl_prompt_container);
             iv_image = (ImageView)view.findViewById(R.id.iv_image);
             tv_prompt_content = (TextView) view.findViewById(R.id.tv_prompt_content);
            // Only a logged-in user sees the loading animation and text; onResume sets the
            // logged-out prompt.
            if(AldatorApplication.isLogin()) {
                Drawable drawable = iv_image.getDrawable();
                if(drawable instanceof AnimationDrawable) {
                    ((AnimationDrawable) drawable).start();
                }

                tv_prompt_content.setText(R.string.loading);
            }
            lv_private_letter = (RecyclerView) view.findViewById(R.id.lv_private_letter);

            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            lv_private_letter.setLayoutManager(layoutManager);
            // Item taps and long-presses are forwarded to onItemClick_ and onSimpleItemLongClick_
            // with the adapter supplied by the touch listener.
            lv_private_letter.addOnItemTouchListener(new OnItemLongClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    onItemClick_(adapter, view, i);
                }

                @Override
                public void onSimpleItemLongClick(BaseQuickAdapter adapter, View view, int i) {
                    onSimpleItemLongClick_(adapter, view, i);
                }
            });


            no_more_data_view  = inflater.inflate(R.layout.no_data, null, false);
            mRefreshLayout = (TLCSwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
            mRefreshLayout.setOnRefreshListener(this);

            // Moves the refresh spinner's end position 50dp down, converted to pixels for the
            // current screen density.
            int offset = DisplayUtils.dpToPx(getContext(), 50.0F);
            mRefreshLayout.setProgressViewOffset(false, 0, offset);
            mRefreshLayout.setColorSchemeResources(R.color.color_DA5C83, R.color.color_DA5C83);
        }
        // A reused view may still be attached to the previous container, and Android rejects
        // adding a view that already has a parent, so it is detached first.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }

        isNotRequest = true;
        return view;
    }

    /**
     * 加载私信列表 ThreadListEvent
     * @param event
     */
    public void onEventMainThread(ThreadListEvent event) {
        // Every ThreadListEvent rereads the full thread list for the stored userId from DataCache
        // on the main thread; the event itself has no fields.
        DataCache dataCache = DataCache.getInstance(getActivity());
        Long self_id = AldatorApplication.getSharedPreferencesLong("userId");
        List<ChatThreadExt>  list = dataCache.getChatThreads(self_id);

        // The first load creates the adapter and wires the load-more footer and listener to the
        // RecyclerView; later loads replace its data.
        if(adapter == null) {
            adapter = new PrivateLetterAdapter(list);
            adapter.setLoadMoreView(new LoadMoreFooter());
            adapter.setOnLoadMoreListener(this, lv_private_letter);
            lv_private_letter.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged(list);
        }

        // Visibility is judged from the adapter's data after binding, so an empty cache shows the
        // no-content prompt.
        List<ChatThreadExt> concern = adapter.getData();
        if(concern != null && !concern.isEmpty()) {
            rlyNoContent.setVisibility(View.GONE);

        }else{

            updatePromptContainer(View.VISIBLE, R.drawable.no_content, R.string.fm_private_no_content);
        }

        // Removes any loading overlay on the activity once the list is bound.
        ViewUtils.dismissOverlay(getActivity());
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        chatThreadListRequest(refresh);
    }

    /**
     * Each view is null-checked because it exists only after onCreateView has run.
     */
    private void updatePromptContainer(int visibility, int imageId, int textId) {
        if(rlyNoContent != null) {
            rlyNoContent.setVisibility(visibility);
        }
        if(iv_image != null) {
            iv_image.setImageResource(imageId);
        }
        if(tv_prompt_content != null) {
            tv_prompt_content.setText(textId);
        }
    }

    private void chatThreadListRequest(final boolean refresh) {

        // A logged-out user gets no request; the spinner is stopped so a pull gesture does not
        // stay spinning.
        if(!AldatorApplication.isLogin()){
            setRefreshing(false);
            return;
        }

        // Get Chat Thread Count
        int startId = 0;
        // Refresh starts at offset 0; load-more starts at the number of threads already cached for
        // this user, e.g. 40 cached threads request the next 20 from offset 40.
        if (!refresh){
            DataCache dataCache = DataCache.getInstance(AldatorApplication.appContext);
            Long user_id = AldatorApplication.getSharedPreferencesLong("userId");
            startId = dataCache.getChatThreadCount(user_id);
        }

        ChatApi.getThreads(startId, 20, new TypedCallback<ChatThreadInfo>() {

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                if (null != error) {
                    String errorMsg = error.getMessage();
                }

                // 如果数据适配器为空，则提示重新加载
                if (adapter == null || adapter.getData().isEmpty()) {
                    updatePromptContainer(View.VISIBLE, R.drawable.no_network, R.string.prompt_check_network);
                }
            }

            @Override
            public void onFinish() {
                // Stops the spinner once the call has ended.
                setRefreshing(false);
            }

            @Override
            public void onSuccess(int statusCode, final ChatThreadInfo info) {
                // A missing or empty page means there is nothing more, so the footer is told
                // loading has ended.
                if (null == info || null == info.getThreads() || info.getThreads().size() <= 0) {
                    EventBus.getDefault().post(new LoadMoreEndEvent());
                } else {
                    final boolean isRefresh = refresh;
                    // Converting and saving run on AldatorApplication.pool, which keeps database
                    // writes off the main thread.
                    AldatorApplication.pool.execute(new Runnable() {
                        @Override
                        public void run() {
                            //保存服务端的数据到数据库
                            List<ChatThreadExt> threadExtList = ChatThreadExt.fromThreadList(info.getThreads());
                            DataCache dataCache = DataCache.getInstance(AldatorApplication.appContext);
                            dataCache.saveChatThreads(threadExtList, isRefresh);
                            // Posted only after saving, so the main-thread reload reads the new
                            // rows.
                            EventBus.getDefault().post(new ThreadListEvent(isRefresh, true));
                    }
                    });
                }

            }
        });
    }

    // 删除会话，成功后刷新本地列表
    final void deleteChatThreadRequest(long threadId) {
        // ChatApi.getThread is called with DeleteThreadCallback; only its success path removes the
        // thread from DataCache and reloads the list.
        ChatApi.getThread(threadId, new DeleteThreadCallback(this, threadId));
    }

    @Override
    public void loadDataFromLocal(boolean isExecuteLoadingWork) {
        // Handled by onEventMainThread(ThreadListEvent), which does the actual read from
        // DataCache.
        ThreadListEvent event = new ThreadListEvent(isExecuteLoadingWork, false);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResume() {
        // isStop is read before super.onResume(), so the branch below uses the value from before
        // resuming.
        boolean isStop = this.isStop;
        super.onResume();

        // Registered here and unregistered in onPause so events reach this fragment only while it
        // is resumed; greenrobot EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);

        // The logged-out branch returns after registering, which still matches the unregister in
        // onPause.
        if(!AldatorApplication.isLogin()) {
            rlyNoContent.setVisibility(View.VISIBLE);
            if(tv_prompt_content != null) {
                tv_prompt_content.setText(R.string.fm_public_no_content);
            }
            return;
        }


        // Returning from a stop forces a remote refresh; otherwise loadData(true) runs.
        if(isStop) {
            loadDataFromRemote(true);
        }else {
            loadData(true);
        }


        // Hides the prompt when the adapter already has rows.
        if(adapter != null && !adapter.getData().isEmpty()) {
            updatePromptContainer(View.GONE, R.drawable.no_network, R.string.prompt_check_network);
        }
    }

    public void setRefreshing(boolean isRefreshing) {
        if(mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(isRefreshing);
        }
    }



    @Override
    public void onRefresh(RecyclerView.Adapter ad) {
        // A refresh from EXRecyclerView takes the same path as the swipe gesture.
        onRefresh();
    }

    /**
     * Footer of the thread list. Its end state shows loadEndText in the view whose id getLoadEndViewId() returns.
     */
    public class LoadMoreFooter extends LoadMoreView {
        public String loadEndText = "已经到底部啦";
        @Override
        public int getLayoutId() {
            return R.layout.letter_load_more_footer;
        }

        @Override
        public int getLoadEndViewId() {
            return R.id.listview_load_end;
        }
        @Override
        public int getLoadFailViewId() {
            return R.id.fillView;
        }

        @Override
        public int getLoadingViewId() {
            return R.id.ll_loading;
        }

        @Override
        public void visibleLoadEnd(BaseViewHolder holder, boolean loadEnd) {

            int resId = getLoadEndViewId();
            // A footer whose end view id is 0 is left untouched.
            if (resId != 0) {
                // The end view's visibility follows loadEnd, and loadEndText is written into that
                // same view.
                holder.setGone(resId, loadEnd)
                        .setText(resId, loadEndText);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadDataFromRemote(false);
    }


    @Override
    public void onRefresh() {
        // Resets paging state and reloads the first page from offset 0.
        isRefresh = true;
        start = 0;
        loadDataFromRemote(true);
    }


    @Override
    public void onLoadMore(RecyclerView.Adapter adapter) {
        isRefresh = false;
        if (null == adapter) {
            start = 0;
        } else {
            if (adapter instanceof BaseQuickAdapter) {
                // start counts only data rows, e.g. 23 items with 1 footer and 0 headers gives 22.
                start = adapter.getItemCount() - ((BaseQuickAdapter) adapter).getFooterLayoutCount() - ((BaseQuickAdapter) adapter).getHeaderLayoutCount();
            } else {
                start = adapter.getItemCount();
            }
        }

        String s = "onLoadMore:" + start;
        loadDataFromRemote(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the register in onResume.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击某个条目 具体的私信列表
     * @param position
     */
    public void onItemClick_(BaseQuickAdapter adapter1, View view, int position) {

        // The thread is marked read in DataCache, and the in-memory count is zeroed below so the
        // row stops showing unread.
        ChatThreadExt clickItem = (ChatThreadExt) adapter1.getItem(position);
        long threadId = clickItem.getThreadId();
        DataCache localDataCache = DataCache.getInstance(getActivity());
        localDataCache.markThreadRead(threadId);

        // Read before being reset to 0 so SessionActivity receives the count as it was.
        Integer unreadCount = clickItem.getUnreadCount();
        clickItem.setUnreadCount(0);

        long thread_id = clickItem.getThreadId();
        Long sessionId = clickItem.getSenderId();
        Long receiverId = clickItem.getReceiverId();
        // Starts SessionActivity with request code 0 and the thread, sender and receiver ids.
        Intent intent = new Intent(getActivity(), SessionActivity.class);
        intent.putExtra("user_nickname", clickItem.getReceiver().getName());
        intent.putExtra("thread_id", thread_id);
        intent.putExtra("receiver_id", receiverId);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("unread_count", unreadCount);
        startActivityForResult(intent, 0);
        SyncHelper.loadChatThread(true, thread_id);
        Analytics.track("MessageClick",
                "type_message", "私信",
                "sender_id", String.valueOf(receiverId),
                "target_id_message", thread_id,
                "sender", clickItem.getReceiver().getName()
        );

    }

    public void onSimpleItemLongClick_(BaseQuickAdapter adapter1, View view, int position) {
        ChatThreadExt clickItem = (ChatThreadExt) adapter1.getItem(position);
        // Option 1 is the delete label and option 2 the cancel label; DeleteOptionListener acts
        // only on option 1.
        TwoOptionsDialog dialog = TwoOptionsDialog.newInstance("删除",
                "取消",
                null);
        dialog.addTwoOptionsListener(new DeleteOptionListener(this, clickItem));
        // This dialog uses the activity's fragment manager, while the confirm dialog that follows
        // uses this fragment's child manager.
        dialog.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    public void onEventMainThread(Long key) {
        // A RELOAD_CHAT_THREADS key posted on the bus reloads the list from the local cache only,
        // with no request.
        if(key == PrefKeys.RELOAD_CHAT_THREADS) {
            loadDataFromLocal(false);
        }
    }

    public void onEventMainThread(LoadMoreEndEvent event) {
        // Posted when a page comes back empty; stops the footer from asking for more.
        adapter.loadMoreEnd();
    }

    public static class LoadMoreEndEvent{
    }

    /**
     * onEventMainThread(ThreadListEvent) reloads the whole list from DataCache for every instance
     * of this event.
     */
    public static class ThreadListEvent{
        public ThreadListEvent(boolean isExecuteLoadingWork, boolean isNotifyDataSetChanged) {
        }
    }

}
