/*
 * Shows a note's comments and replies in a RecyclerView, either every top-level comment of a post
 * or, when a comment id above zero is passed in, only the replies under that one comment. Pages
 * are fetched through the injected presenter, and its callbacks (setData, replyCommentSuccess,
 * onDeleteCommentSuccess and others) edit the adapter's data in place. A row tap first records the
 * tapped position and comment in shared fields, then opens a reply/copy/delete-or-report menu, and
 * every later action and callback reads those fields, so the tap must come first. Deletions are
 * also broadcast as NoteReplyType events on RxBus so other screens can adjust their counts.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.domain.network.NoteCommentInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.R2;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.ReportItem;
import com.aldator.talicaiclient.model.bean.event.NoteReplyType;
import com.aldator.talicaiclient.model.bean.local.NoteReplyListInfo;
import com.aldator.talicaiclient.model.bean.local.SelectDialogConfig;
import com.aldator.talicaiclient.presenter.notes.NoteReplyContract;
import com.aldator.talicaiclient.ui.notes.adapter.NoteReplayAdapter;
import com.aldator.talicaiclient.widget.CommentSortTypePopup;

import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;
import app.loadmore.WhiteLoadEndFooter;
import app.note.presenter.NoteReplyPresenter;
import app.util.RouterNavigator;
import app.util.UserSessionUtils;
import app.util2.ClipboardHelper;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.events.RxBus;

/**
 * 笔记评论与回复列表
 */
public class NoteReplyFragment extends BaseFragment<NoteReplyPresenter> implements NoteReplyContract.V, CommentSortTypePopup.onClickSortItemListener {

    /**
     * Bound by ButterKnife from the fragment layout, so it is only usable from initParamsAndView
     * onward.
     */
    @BindView(R2.id.recyclerView)
    public RecyclerView mRecyclerView;
    /**
     * The layout may not contain the bottom reply bar, so every use of this view is null-checked;
     * it is shown in setData and hidden in showError when the list is empty.
     */
    @Nullable
    @BindView(R2.id.ll_reply)
    public LinearLayout ll_reply;
    @Nullable
    @BindView(R2.id.tv_reply)
    public TextView tv_reply;
    /**
     * Holds the mixed list of title, sort-bar and comment rows; all callbacks below mutate its
     * data list directly and then notify it.
     */
    public NoteReplayAdapter mAdapter;
    public CommentSortTypePopup mPopup;
    public TextView tvSort;
    /**
     * Id of the comment last tapped, used as the reply target by the item menu.
     */
    public long commentId;
    /**
     * Id of the comment or post that the cached reply dialog was built for; comment ids and post
     * ids share this one field.
     */
    public long lastReplyId;
    /**
     * Only passed on to WrapperNoteReplyFragmentDialog when the more-replies link is tapped.
     */
    public int mCoument_count;
    /**
     * Above zero switches the fragment into single-comment mode: only that comment's replies are
     * loaded, and index 0 is treated as the root comment when deleting.
     */
    public long mSimpleCommentId;

    /**
     * Bundle keys: PARAM1 carries the post id, PARAM2 the author id and PARAM3 the single-comment
     * id.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";
    public static final String ARG_PARAM3 = "param3";
    public static final String POST_TYPE = "POST_TYPE";
    public static final String AUTHOR_NAME = "author_name";
    public long mPostId;
    public long mAuthorId;

    public int mClickLocation;// 点击的item的位置
    /**
     * Set when the more-replies dialog is opened from this fragment.
     */
    public boolean mJumpMore;
    public NoteCommentInfo mClickCommentInfo;//点击的评论信息
    public long mDelCommentId;// 即将要删除或者举报的评论的id
    public long mCommentAuthorId;// 评论作者的用户id
    /**
     * Besides the request order, this decides where a new reply is inserted: with 2 it goes right
     * after the sort bar, otherwise at the end of the list.
     */
    public int mSort = 2;// 默认排序方式
    public String mAuthorName;// 回复时提示的被回复人名称
    /**
     * Chooses whether the third menu item deletes or reports; computed in initCommentItemData.
     */
    public boolean mIsMine;
    public int postType;
    public String replyAuthorName;
    public String mCopyContent;
    /**
     * Built once on the first report and then reused, so a later report list does not rebuild its
     * items.
     */
    public SelectItemDialogFragment reportFragment;
    /**
     * Report reasons cached from the presenter through setReportData; null until they are fetched.
     */
    public List<ReportItem> mReportItems;

    /**
     * @param authorId 作者id
     * @param postId 笔记id
     * @param simpleCommentId 大于0时只加载该评论下面的回复
     * @return
     */
    public static NoteReplyFragment newInstance(long authorId, long postId, long simpleCommentId, int type, String authorName) {
        // The arguments are stored in a different order from the parameters: postId goes under
        // PARAM1 and authorId under PARAM2.
        NoteReplyFragment noteReplyFragment = new NoteReplyFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, postId);
        args.putLong(ARG_PARAM2, authorId);
        args.putLong(ARG_PARAM3, simpleCommentId);
        args.putInt(POST_TYPE, type);
        args.putString(AUTHOR_NAME, authorName);
        noteReplyFragment.setArguments(args);
        return noteReplyFragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Without arguments every field keeps its default, so mSimpleCommentId stays 0 and all
        // comments of the post are loaded.
        if (getArguments() != null) {
            // The current field value is the fallback when the key is absent.
            mPostId = getArguments().getLong(ARG_PARAM1, mPostId);
            mAuthorId = getArguments().getLong(ARG_PARAM2, mAuthorId);
            mSimpleCommentId = getArguments().getLong(ARG_PARAM3);
            postType = getArguments().getInt(POST_TYPE);
            replyAuthorName = getArguments().getString(AUTHOR_NAME);
        }
        // Starts without data; rows arrive through setData.
        mAdapter = new NoteReplayAdapter(null);
        mAdapter.setAutherId(mAuthorId);
        // Lets BaseQuickAdapter ask for the next page when the user is two rows from the end.
        mAdapter.setPreLoadNumber(2);
        View emptyView = View.inflate(getContext(), R.layout.empty_page_icon_text_message, null);
        ((ImageView) emptyView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.icon_note_reply_empty);
        mAdapter.setEmptyView(emptyView);
        // The empty page stays hidden until showError turns it on, so it does not flash before the
        // first response.
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new WhiteLoadEndFooter());
        // Passing this routes load-more requests to onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // One touch listener handles both taps on child views and taps on whole rows.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                NoteReplyListInfo replyListInfo = (NoteReplyListInfo) adapter.getItem(position);
                // The sort bar's own click does nothing here.
                if (view.getId() == R.id.ll_sort) {
                    // 排序栏的点击不做处理
                } else if (view.getId() == R.id.tv_likenum_int) {
                    mClickLocation = position;
                    // Records the row so that the like result can be applied to this position.
                    mPresenter.likeComment(mPostId, replyListInfo.getComment(), position, false);
                } else if (view.getId() == R.id.rl_avatar || view.getId() == R.id.iv_head_portrait) {
                    // The avatar only opens the user page when the comment has an author.
                    UserBean author = replyListInfo.getComment().getAuthor();
                    if (author != null) {
                        ARouter.getInstance().build("/path/user")
                                .withLong("id", author.getUser_id())
                                .withString("source", "投资笔记评论")
                                .navigation();
                    }
                } else if (view.getId() == R.id.ll_reply) {
                    mClickLocation = position;
                    // Opens the detail page for this comment's replies, passing its author name as
                    // the reply hint.
                    RouterNavigator.openNoteComment(mPostId, postType, replyListInfo.getComment().getComment_id(), mAuthorId, replyListInfo.getComment().getAuthor().getName());
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 获得数据
                NoteReplyListInfo replyListInfo = (NoteReplyListInfo) adapter.getItem(position);
                // Title and sort-bar rows carry no comment, so tapping them opens no menu.
                if (replyListInfo.getItemType() == NoteReplyListInfo.TITLE_NORMAL || replyListInfo.getItemType() == NoteReplyListInfo.TITLE_SORT) {
                    return;
                }
                mClickLocation = position;
                // The menu needs a logged-in user; guests are sent to the login screen, and the
                // tapped position is kept.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                UserBean author = null;
                if (replyListInfo.getComment() != null) {
                    author = replyListInfo.getComment().getAuthor();
                }
                // Must run before the menu is shown, because every menu action reads the fields
                // this fills in.
                initCommentItemData(replyListInfo);
                // Passes -1 when the row has no comment or no author.
                initCommentItemClickDialog(author != null ? author.getUser_id() : -1);
            }
        });

        // The hint names the person being replied to when a name was supplied, otherwise it uses
        // the generic prompt.
        if (tv_reply != null) {
            if (!TextUtils.isEmpty(replyAuthorName)) {
                tv_reply.setText(String.format("回复 %s", replyAuthorName));
            } else {
                tv_reply.setText(getResources().getString(R.string.hint_say_what));
            }
        }

    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {
        // Only an explicit refresh shows the refresh spinner; load-more calls arrive here with the
        // inherited isRefresh flag.
        if (pullToRefresh) {
            setRefreshing(true);
        }

        // `start` is the paging offset inherited from the base class; it is reset in onClickItem
        // and advanced in onLoadMoreRequested.
        if (mSimpleCommentId > 0) {
            mPresenter.getCommentChildrens(start, mPostId, mSimpleCommentId, mSort);
        } else {
            mPresenter.getAllComment(true, start, mPostId, mSort);
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void setData(List<NoteReplyListInfo> replyInfos, boolean pullToRefresh) {
        // Any response, including an empty one, first shows the reply bar; showError may hide it
        // again.
        if (ll_reply != null) {
            ll_reply.setVisibility(View.VISIBLE);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged(replyInfos, pullToRefresh);
            // Reports this page's row count to the base class so it can finish or end the
            // load-more state.
            loadMoreComplete(mAdapter, replyInfos.size());
            // A first page with fewer than 6 rows means there is nothing more: for example, start
            // 0 with 4 rows stops further loading and hides the end footer.
            if (start == 0 && replyInfos.size() < 6) {
                mAdapter.loadMoreEnd(true);
            }
            // An empty page enables the empty view, and the reply bar is hidden only if the
            // adapter holds no rows at all.
            if (replyInfos.size() == 0) {
                showError();
            }
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_drataren_all_reply;
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void onDeleteCommentSuccess(long commentId) {
        if (mAdapter == null) {
            return;
        }
        // delType starts at 1 for list mode; the branches below override delType and set delCount
        // before the event is posted.
        NoteReplyType replyType = new NoteReplyType(mClickCommentInfo, 1);
        replyType.delType = 1;
        if (mSimpleCommentId > 0) {
            // Position 0 in single-comment mode is the root comment: its replies go with it, so
            // either the list is emptied (author id -1) or the hosting activity is closed.
            if(mClickLocation == 0){
                if(mAuthorId == -1){
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.isUseEmpty(true);
                }else{
                    getActivity().finish();
                }
                // Counts the root plus its replies: a root with 3 replies gives delCount 4.
                replyType.delCount = mClickCommentInfo.getChildren_num() + 1;
                replyType.delType = 6;
            }else{
                // Deleting one reply removes only that row and reports a count of 1.
                replyType.delCount = 1;
                replyType.delType = 2;
                mAdapter.getData().remove(mClickLocation);
                mAdapter.notifyDataSetChanged();
            }
            RxBus.getInstance().post(replyType);
        }else {
            // In list mode a top-level comment is removed together with its replies, so the count
            // is children_num + 1, and the event is posted before the row is removed.
            replyType.delCount = mClickCommentInfo.getChildren_num() + 1;
            RxBus.getInstance().post(replyType);
            mAdapter.getData().remove(mClickLocation);
            mAdapter.notifyDataSetChanged();
            setViewState(mAdapter.getData().size());
        }
    }

    public void setViewState(int size) {

    }

    @Override
    public void onDeleteRootFinish(long deletedCommentId) {
        if (mAdapter == null) {
            return;
        }
        // Removes the tapped row only when the list has data, which avoids indexing an empty list.
        if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
            mAdapter.getData().remove(mClickLocation);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteChildFinish(long deletedCommmentId) {
        // In single-comment mode the replies are rows of their own and are not nested, so there is
        // nothing to update here.
        if (mSimpleCommentId > 0) {
            //回复详情评论列表下面的子评论
            return;
        }
        if (mAdapter != null && mAdapter.getData() != null
                && mAdapter.getData().get(mClickLocation) != null
                ) {
            // The deleted child is looked up inside the tapped row's nested children; if the id
            // occurs more than once, the last match wins.
            NoteCommentInfo commentInfo = mAdapter.getData().get(mClickLocation).getComment();
            if (commentInfo != null && commentInfo.getChildren() != null) {
                int pos = -1;
                for (int i = 0; i < commentInfo.getChildren().size(); i++) {
                    if (commentInfo.getChildren().get(i).getComment_id() == deletedCommmentId) {
                        pos = i;
                    }
                }
                // Only a match changes the list and the count; an id that is not found leaves the
                // row untouched.
                if (pos != -1) {
                    commentInfo.getChildren().remove(pos);
                    commentInfo.setChildren_num(commentInfo.getChildren_num() - 1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    // 举报评论
    private void report(String str) {
        // Confirms the report first; the reasons are then shown from the cache, or requested from
        // the presenter if none are cached yet.
        NormalDialog normalDialog = new NormalDialog(getContext());
        normalDialog.setCanceledOnTouchOutside(true);//触摸dialog消失
        normalDialog.isTitleShow(true).title("提示")//
                .content(str)//
                .cornerRadius(8)
                .style(1)
                .btnText("取消", "举报")//
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15f, 15f)//
                .show();
        normalDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                if (mReportItems != null) {
                    showReportDialog(mReportItems);
                } else {
                    mPresenter.getReportItems(true);
                }
            }

        });
    }

    // 删除评论
    private void showDeleteDialog() {
        // Confirmation before deleting; the request uses mDelCommentId from the last row tap.
        NormalDialog normalDialog = new NormalDialog(getContext());
        normalDialog.isTitleShow(false)//
                .content("确认要删除该条评论？")//
                .style(1)
                .btnText("取消", "删除")//
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15f, 15f)//
                .show();
        normalDialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                mPresenter.deleteComment(mPostId, mDelCommentId);
            }

        });
    }

    public int getClickLocation() {
        return this.mClickLocation;
    }

    public void onCommentSuccess(NoteCommentInfo noteComment, boolean isPost) {

    }

    @Override
    public void replyCommentSuccess(NoteCommentInfo res) {
        // In single-comment mode a new reply becomes its own row: with sort 2 it goes right after
        // the sort bar (sort bar at index 1 gives index 2), otherwise after the last row, and the
        // list scrolls to it.
        if (mSimpleCommentId > 0) {
            int pos;
            if (mSort == 2) {
                pos = mAdapter.getItemAnchor(NoteReplyListInfo.TITLE_SORT) + 1;
            } else {
                pos = mAdapter.getData().size();
            }
            mAdapter.getData().add(pos, new NoteReplyListInfo(res, NoteReplyListInfo.REPLY_COMMENT));
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(pos);
        } else {
            // In list mode the reply is nested under the tapped comment: the count goes up by one,
            // a missing children list is created, the reply is appended and only that row is
            // redrawn.
            NoteReplyListInfo noteReplyListInfo = mAdapter.getItem(mClickLocation);
            if (noteReplyListInfo == null) {
                return;
            }
            noteReplyListInfo.getComment().setChildren_num(noteReplyListInfo.getComment().getChildren_num() + 1);
            if (noteReplyListInfo.getComment().getChildren() == null) {
                noteReplyListInfo.getComment().setChildren(new ArrayList<NoteCommentInfo>());
            }
            noteReplyListInfo.getComment().getChildren().add(res);
            mAdapter.notifyItemChanged(getClickLocation());
        }
        onCommentSuccess(res, false);
    }

    @Override
    public void replyPostSuccess(NoteCommentInfo res) {
        if (mAdapter != null) {
            // A new top-level comment is placed first and scrolled into view.
            mAdapter.getData().add(0, new NoteReplyListInfo(res, NoteReplyListInfo.REPLY_ALL));
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(0);
        }
        onCommentSuccess(res, true);
    }

    @Override
    public void setCommentFather(UserBean mFather) {
        // Updates the hint and the cached name together so that later replies use the same name.
        if (tv_reply != null) {
            this.replyAuthorName = mFather.getName();
            tv_reply.setText(String.format("回复 %s", mFather.getName()));
        }
        if (mAdapter != null) {
            mAdapter.setFatherCommentId(mFather.getUserId());
        }
    }

    @Override
    public NoteReplayAdapter getAdapter() {
        // Never returns null; before initialisation it hands back a new, unattached adapter that
        // is not stored in the field.
        if (mAdapter == null) {
            return new NoteReplayAdapter(null);
        }
        return mAdapter;
    }

    @OnClick({R2.id.ll_reply, R2.id.tv_more_reply})
    @Optional
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_reply) {//评论
            // A comment id of 0 makes the dialog reply to the post instead of a comment.
            if (mSimpleCommentId > 0) {
                showReplyDialog(mPostId, mSimpleCommentId, postType, replyAuthorName);
            } else {
                showReplyDialog(mPostId, 0, postType, replyAuthorName);
            }
        } else if (id == R.id.tv_more_reply) {
            mJumpMore = true;
            showDialogFragment(WrapperNoteReplyFragmentDialog.newInstance(mAuthorId, mPostId, mCoument_count, replyAuthorName));
        }
    }

    private void initCommentItemClickDialog(long authorId) {
        // Position 2 is delete or report depending on mIsMine; the click handler below relies on
        // this order.
        String[] strign;
        if (mIsMine) {
            strign = new String[]{"回复", "复制", "删除"};
        } else {
            strign = new String[]{"回复", "复制", "举报"};
        }
        ArrayList<String> itemList = new ArrayList<>(Arrays.asList(strign));
        SelectDialogConfig selectDialogConfig = new SelectDialogConfig();
        selectDialogConfig.isItemCenter = true;
        selectDialogConfig.itemList = itemList;
        SelectItemDialogFragment dialogFragment = SelectItemDialogFragment.newInstance(selectDialogConfig);
        dialogFragment.setOnItemClickListener(new SelectItemDialogFragment.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 回复
                if (position == 0) {
                    // Replies to the tapped comment, using the id and author name filled in by
                    // initCommentItemData.
                    showReplyDialog(mPostId, commentId, postType, mAuthorName);
                } else if (position == 1) {
                    // 复制
                    ClipboardHelper.copyToClipboard(getContext(), ClipboardHelper.htmlToPlainText(mCopyContent));
                    showErrorMsg("已复制链接到剪贴板");
                } else if (position == 2) {
                    // Delete and report check the login again before acting.
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openLogin();
                        return;
                    }
                    if (mIsMine) {
                        showDeleteDialog();
                    } else {
                        report("确定举报该回复吗？");
                    }
                }
                // The name is cleared after any choice, so it only applies to the tap it came
                // from.
                mAuthorName = null;
            }
        });
        showDialogFragment(dialogFragment);
    }

    private void initCommentItemClickDialog1(long authorId) {
        String[] strign;
        if (mIsMine) {
            strign = new String[]{"回复", "复制内容", "删除"};
        } else {
            strign = new String[]{"回复", "复制内容", "举报"};
        }
        // For the user whose id matches, the reply item is left out and the list has only two
        // items.
        if (authorId == AldatorApplication.getUserId_2()) {
            strign = new String[]{"复制内容", mIsMine ? "删除" : "举报"};
        }
        ActionSheetDialog dialog = new ActionSheetDialog(getContext(), strign, null);
        // Item index 2 gets one color for delete and another for report.
        dialog.setTitleShow(false)
                .specialItemTextColor(2,
                        Color.parseColor(mIsMine ? "#DE5881" : "#44A2FF"))
                .cancelText("取消")
                .show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 回复
                if (position == 0) {
                    showReplyDialog(mPostId, commentId, postType, mAuthorName);
                } else if (position == 1) {
                    // 复制
                    ClipboardHelper.copyToClipboard(getContext(), ClipboardHelper.htmlToPlainText(mCopyContent));
                    showErrorMsg("已复制链接到剪贴板");
                } else if (position == 2) {
                    if (!AldatorApplication.isLogin()) {
                        RouteNavigator.openLogin();
                        return;
                    }
                    if (mIsMine) {
                        showDeleteDialog();
                    } else {
                        report("确定举报该回复吗？");
                    }
                }
                mAuthorName = null;
            }
        });
    }

    @Override
    public void showDelView(String message) {
        // Covers this fragment's view with a notice that the post or comment has been deleted.
        ViewUtils.showOverlayForClass(getClass(), getView(), R.drawable.no_network, R.string.post_or_comment_has_been_deleted);
    }

    @Override
    public void showError() {
        // Turns the empty view on, and hides the reply bar only when there are no rows left.
        if (mAdapter != null) {
            mAdapter.isUseEmpty(true);
            if (ll_reply != null && mAdapter.getData().isEmpty()) {
                ll_reply.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setReportData(List<ReportItem> data) {
        this.mReportItems = data;
    }

    @Override
    public void showReportDialog(final List<ReportItem> itemList) {
        if (itemList != null) {
            if (reportFragment == null) {
                SelectDialogConfig selectDialogConfig = new SelectDialogConfig();
                selectDialogConfig.titleText = "选择你举报的原因";
                selectDialogConfig.itemList = new ArrayList<>(itemList.size());
                for (ReportItem item : itemList) {
                    selectDialogConfig.itemList.add(item.getContent());
                }
                reportFragment = SelectItemDialogFragment.newInstance(selectDialogConfig);
                reportFragment.setOnItemClickListener(new SelectItemDialogFragment.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Reads from mReportItems rather than itemList; the indexes line up
                        // because the dialog items were added in list order.
                        ReportItem item = mReportItems.get(position);
                        if (item != null) {
                            mPresenter.reportComment(mDelCommentId, item.getType(), 2);
                        }
                    }
                });
            }
            showDialogFragment(reportFragment);
        }
    }

    @Override
    public void onClickItem(int type, String content) {
        // Changing the sort restarts from offset 0 and reloads in the mode the fragment is in.
        mSort = type;
        start = 0;
        if (tvSort != null) {
            // The label is the chosen item's text followed by the word for sorting.
            tvSort.setText(content + "排序");
        }
        setRefreshing(true);
        if (mSimpleCommentId > 0) {
            mPresenter.getCommentChildrens(start, mPostId, mSimpleCommentId, mSort);
        } else {
            mPresenter.getAllComment(false, start, mPostId, mSort);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The next page starts at the adapter's current limit, and loading keeps the base class's
        // refresh flag.
        start = mAdapter.getLimit();
        loadDataFromRemote(isRefresh);
    }

    private void showSortPopup(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (tvSort == null) {
            tvSort = view.findViewById(R.id.tv_sort);
        }
        // Places the popup 30dp left of and 30dp below the view's top-left corner in window
        // coordinates.
        int x = location[0] - DisplayUtils.dpToPx(getContext(), 30);
        int y = location[1] + DisplayUtils.dpToPx(getContext(), 30);
        // The popup is created once with this fragment as its listener, and the current sort is
        // highlighted each time it opens.
        if (mPopup == null) {
            mPopup = new CommentSortTypePopup(getActivity());
            mPopup.setListener(this);
        }
        mPopup.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
        mPopup.setItem(mSort);
    }

    private void initCommentItemData(NoteReplyListInfo info) {
        // If the comment is null, the fields assigned before the failure keep their
        // new values and mIsMine keeps its previous value.
        try {
            NoteCommentInfo noteCommentInfo = info.getComment();
            mClickCommentInfo = noteCommentInfo;
            commentId = noteCommentInfo.getComment_id();
            mCopyContent = noteCommentInfo.getContent();
            mDelCommentId = noteCommentInfo.getComment_id();
            UserBean author = noteCommentInfo.getAuthor();
            // A missing author gives id 0, so mIsMine then depends only on the is_author flag.
            mCommentAuthorId = author != null ? author.getUser_id() : 0;
            mAuthorName = author != null ? author.getName() : null;
            boolean isAuthor = noteCommentInfo.isIs_author();
            //我发的评论（可以删除），别人的评论(可以举报)
            mIsMine = (mCommentAuthorId != 0 && mCommentAuthorId == AldatorApplication.getSharedPreferencesLong("userId")) || isAuthor;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发评论或者回复评论框
     * @param postId 笔记id
     * @param commentId 被回复的评论id
     * @param commentFatherName 被回复的评论的作者
     */
    private void showReplyDialog(long postId, long commentId, int type, String commentFatherName) {
        // Replying needs a login, and then a bound phone and gender; when that check fails it
        // returns without opening a dialog.
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        } else if (!UserSessionUtils.checkBindPhoneAndGender(getActivity())) {
            return;
        }
        // A new dialog is built only when the target id changes: tapping reply twice on comment 42
        // reuses the same instance, keeping whatever it holds.
        if (commentId > 0) {
            if (lastReplyId != commentId) {
                replyDiolog = NoteReplyDiologFragment.newInstance(postId, commentId, commentFatherName);
                lastReplyId = commentId;
            }
        } else if (postId > 0 && lastReplyId != postId) {
            replyDiolog = NoteReplyDiologFragment.newInstance(postId, commentFatherName);
            lastReplyId = postId;
        }
        // The post type is set on every show, even when the cached dialog is reused.
        replyDiolog.setPostType(type);
        showDialogFragment(replyDiolog);
    }

    /**
     * Cached reply dialog, reused while lastReplyId matches the requested target.
     */
    public NoteReplyDiologFragment replyDiolog;

}
