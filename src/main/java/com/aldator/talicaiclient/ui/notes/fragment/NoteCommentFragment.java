/*
 * Shows a post's comment list, with pull-to-refresh and load-more both turned off. The post id,
 * author id, author name and comment count come from the host activity's intent. mCoument_count is
 * a running total: it changes on reply bus events, and it drives the "查看全部%d条回复" (view all N
 * replies) link, which shows only above 5. The empty view and container are recalculated from the
 * adapter's data after each data load and each successful comment.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.view.View;
import android.widget.TextView;

import com.aldator.domain.network.NoteCommentInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.model.bean.event.NoteReplyType;
import com.aldator.talicaiclient.model.bean.local.NoteReplyListInfo;

import io.reactivex.functions.Consumer;

import java.util.List;

public class NoteCommentFragment extends NoteReplyFragment {
    public TextView tv_more_reply;
    public View empty_view;
    public View ll_container;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_man_tab_notification;
    }

    @Override
    public void initParamsAndView() {
        // These fields are assigned before the superclass setup runs, and the adapter is
        // configured only after it.
        postType = 1;
        mPostId = getActivity().getIntent().getLongExtra("id", 0L);
        mAuthorId = getActivity().getIntent().getLongExtra("author_id", 0L);
        super.initParamsAndView();
        mAdapter.setEnableLoadMore(false);
        replyAuthorName = getActivity().getIntent().getStringExtra("author_name");
        // If the extra is missing, the count defaults to 5, which keeps the "view all" link hidden
        // because it needs more than 5.
        mCoument_count = getActivity().getIntent().getIntExtra("comment_count", 5);
        setViewState(mCoument_count);
        changeMoreState();
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public void registerEvent() {
        // A LoadDataType event clears mJumpMore and reloads the comments.
        addRxBusSubscribe(LoadDataType.class, new Consumer<LoadDataType>() {
            @Override
            public void accept(LoadDataType loadDataType) throws Exception {
                if(mJumpMore){
                    mJumpMore = false;
                }
                loadDataFromRemote(true);
            }
        });

        addRxBusSubscribe(NoteReplyType.class, new Consumer<NoteReplyType>() {
            @Override
            public void accept(NoteReplyType type) throws Exception {
                // Reply events with delType 1, 2 or 6 lower the count, and any other delType
                // raises it. For example, 6 becomes 5 after a deletion and the link hides.
                if(type.delType == 1 || type.delType == 2 || type.delType == 6){
                    mCoument_count--;
                }else{
                    mCoument_count++;
                }
                changeMoreState();
            }
        });
    }

    /**
     * Left empty because load-more is switched off on the adapter.
     */
    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Always fetches with 0 and the current start value, whatever isRefresh is.
        mPresenter.loadComments(mPostId, 0, start);
    }

    @Override
    public void setViewState(int itemCount) {
        // The container is visible in both branches. Only the empty view depends on whether there
        // are zero items.
        if (itemCount == 0) {
            empty_view.setVisibility(View.VISIBLE);
            ll_container.setVisibility(View.VISIBLE);
        }else {
            empty_view.setVisibility(View.GONE);
            ll_container.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setData(List<NoteReplyListInfo> noteReplyListInfos, boolean isRefresh) {
        super.setData(noteReplyListInfos, isRefresh);
        // The adapter's own empty view is turned off, so only this fragment's empty_view signals
        // an empty list.
        setViewState(mAdapter.getData().size());
        mAdapter.isUseEmpty(false);
    }

    @Override
    public void onCommentSuccess(NoteCommentInfo info, boolean isNeedShowToast) {
        super.onCommentSuccess(info, isNeedShowToast);
        setViewState(mAdapter.getData().size());
    }

    /**
     *  更新“查看全部回复”的条数和显隐
     */
    private void changeMoreState() {
        if (tv_more_reply !=null) {
            tv_more_reply.setText(String.format("查看全部%d条回复", mCoument_count));
            tv_more_reply.setVisibility((mCoument_count > 5 ? View.VISIBLE : View.GONE));
        }
    }
}
