/*
 * Shows a paged, sortable list of comments for a post, or of the replies under one comment when
 * the third id is above zero, and lets the user reply, like, copy, report, delete and pin them.
 * initParamsAndView reads the newInstance arguments, builds the adapter and routes every row and
 * child-view tap. Loading goes through the presenter, which answers through setData and the
 * success and delete callbacks. A comment tap first copies that comment into shared fields and
 * records mClickLocation, then builds the action sheet; later presenter callbacks use those fields
 * to find which row to change. Deletions are also posted on RxBus as ReplyType events.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.domain.ReportType;
import com.aldator.domain.network.CommentInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.DratarenBean;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.presenter.drataren.ReplyContract;
import com.aldator.talicaiclient.ui.main.ImagePicker;
import com.aldator.talicaiclient.ui.drataren.adapter.ReplayAdapter;
import com.aldator.talicaiclient.widget.CommentSortTypePopup;

import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;
import app.drataren.presenter.ReplyPresenter;
import app.util.RouterNavigator;
import app.util.UserSessionUtils;
import app.loadmore.WhiteLoadEndFooter;
import app.util2.RouteNavigator;
import app.util2.ClipboardHelper;
import app.util2.ViewUtils;
import app.dao.session.CommentExt;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

public class ReplyFragment extends BaseFragment<ReplyPresenter> implements ReplyContract.V, CommentSortTypePopup.onClickSortItemListener {

    /**
     * Bundle keys that newInstance writes and initParamsAndView reads back; both sides must use
     * the same constants.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String FROM_TYPE = "FROME_TYPE";
    private static final String ARG_PARAM3 = "param3";
    private static final String POST_TYPE = "POST_TYPE";

    //view///////
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @Nullable
    @BindView(R.id.tv_reply)
    public TextView tv_reply;

    public long mPostId;//id  帖子的id
    public long mAuthorId;//用户id
    private long mSimpleCommentId;//id  评论的id
    public int postType;//帖子的类型
    private int fromType;//帖子的来源
    public boolean mJumpMore;//更多回复
    /**
     * Passed only to the more-replies dialog as the comment count; nothing shown here changes it
     * from 0, so a caller must set it.
     */
    public int mCoument_count = 0;
    public ReplayAdapter mAdapter;
    /**
     * Sort key sent to the presenter and marked in the sort popup. When it is 2, new replies are
     * inserted just under the sort title row instead of being appended at the end.
     */
    public int mSort = 2;
    private CommentSortTypePopup mPopup;
    private TextView tvSort;

    public void setViewState(int findLastVisibleItemPosition) {
    }


    /**
     * Shorter overloads default postType and then fromType to 0.
     */
    public static ReplyFragment newInstance(long param1, long param2, long param3) {
        return newInstance(param1, param2, param3,0);
    }
    public static ReplyFragment newInstance(long param1, long param2, long param3,int param4) {
        return newInstance(param1, param2, param3, param4, 0);
    }
    public static ReplyFragment newInstance(long param1, long param2, long param3,int postType,int fromType) {
        ReplyFragment fragment = new ReplyFragment();
        Bundle args = new Bundle();
        // The first two ids are stored crosswise: param2 becomes the post id and param1 the post
        // author id; param3 is the comment id that switches the fragment to single-comment mode.
        args.putLong(ARG_PARAM1, param2);//帖子id
        args.putLong(ARG_PARAM2, param1);//发帖子的人
        args.putLong(ARG_PARAM3, param3);
        args.putInt(POST_TYPE, postType);
        args.putInt(FROM_TYPE, fromType);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public int getLayoutResID() {
        return R.layout.fragment_drataren_all_reply;
    }


    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        if (getArguments() != null) {
            mPostId = getArguments().getLong(ARG_PARAM1, mPostId);
            mAuthorId = getArguments().getLong(ARG_PARAM2, mAuthorId);
            mSimpleCommentId = getArguments().getLong(ARG_PARAM3);
            postType = getArguments().getInt(POST_TYPE);
            fromType = getArguments().getInt(FROM_TYPE);
        }

        // Starts with no data; rows arrive through setData. Preload number 2 asks for the next
        // page when the list is two rows from its end. isUseEmpty(false) keeps the empty view
        // hidden until a deleted root comment turns it on.
        mAdapter = new ReplayAdapter(null);
        mAdapter.setAutherId(mAuthorId);
        mAdapter.setPreLoadNumber(2);
        View inflate = View.inflate(getContext(), R.layout.empty_page_text_message, null);
        mAdapter.setEmptyView(inflate);
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new WhiteLoadEndFooter());
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(mAdapter);
        // One listener serves row taps, child-view taps and the delayed image-area tap; itemClick
        // is the shared path that opens the action sheet.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            public void itemClick(int position, final ReplyListInfo replyListInfo) {
                // Records the row before the login check, so later callbacks such as
                // replyCommentSuccess or a delete update this row.
                mClickLocation = position;
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openLogin();
                    return;
                }
                UserBean author = null;
                if (replyListInfo.getComment() != null) {
                    author = replyListInfo.getComment().getAuthor();
                }
                // Order matters: initCommentItemData sets isMinePost, mIsMine and isSticky, which
                // the action sheet reads to pick its items. -1 is passed when the comment has no
                // author.
                initCommentItemData(replyListInfo);
                initCommentItemClickDialog(author != null ? author.getUserId() : -1);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, final View view, final int position) {
                final ReplyListInfo replyListInfo = (ReplyListInfo) adapter.getItem(position);
                if (view.getId() == R.id.ll_sort) {
                    showSortPopup(view);
                } else if (view.getId() == R.id.tv_likenum_int) {
                    // The row position goes to the presenter with the comment so the like can be
                    // shown on the right row.
                    mClickLocation = position;
                    mPresenter.likeComment(mPostId, replyListInfo.getComment(), position, false);
                } else if (view.getId() == R.id.rl_avatar || view.getId() == R.id.iv_head_portrait) {
                    UserBean user = replyListInfo.getComment().getAuthor();
                    if (user != null) {
                        ARouter.getInstance().build("/path/user").withLong("id", user.getUserId()).withString("source", "帖子评论").navigation();
                    }

                }else if (view.getId() == R.id.ll_reply) {
                    mClickLocation = position;
                    RouterNavigator.openPathComment(mPostId, postType, replyListInfo.getComment().getCommentId(),mAuthorId);
                } else if (view.getId() == R.id.image_container) {
                    // Waits 150 ms so an image tap, which calls clickImage and sets isClickPic,
                    // can win. If the flag is set it is cleared and the menu stays closed;
                    // otherwise the tap counts as a row tap.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isClickPic) {
                                isClickPic = false;
                                return;
                            }
                            itemClick(position, replyListInfo);
                        }
                    }, 150);
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReplyListInfo replyListInfo = (ReplyListInfo) adapter.getItem(position);
                // The title rows do not open the comment menu.
                if (replyListInfo.getItemType() == ReplyListInfo.TITLE_NORMAL || replyListInfo.getItemType() == ReplyListInfo.TITLE_SORT) {
                } else {
                    itemClick(position, replyListInfo);
                }
            }
        });
        // Post type 1 gets a different hint text in the reply bar, if the layout has one.
        if (postType == 1) {
            if (tv_reply != null) {
                tv_reply.setText(getResources().getString(R.string.hint_say_what));
            }
        }
    }


    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // start, the paging offset, comes from the base fragment; onClickItem resets it to 0 and
        // onLoadMoreRequested moves it forward.
        if (refresh) {
            setRefreshing(true);
        }
        if (mSimpleCommentId > 0) {//评论
            mPresenter.getCommentChildrens(start, mPostId, mSimpleCommentId, mSort);
        } else {//帖子
            mPresenter.getAllComment(true, start, mPostId, mSort);
        }

    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void onClickItem(int sort, String sortName) {
        mSort = sort;
        // A new sort starts over from the first page; the sort header label is only updated once
        // showSortPopup has cached it.
        start = 0;
        if (tvSort != null) {
            tvSort.setText(sortName + "排序");
        }
        setRefreshing(true);
        if (mSimpleCommentId > 0) {//评论
            mPresenter.getCommentChildrens(start, mPostId, mSimpleCommentId, mSort);
        } else {//帖子
            mPresenter.getAllComment(false, start, mPostId, mSort);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The adapter's limit becomes the next page offset, and the base class's refresh flag is
        // passed on.
        start = mAdapter.getLimit();
        loadDataFromRemote(isRefresh);
    }

    @Override
    public ReplayAdapter getAdapter() {
        //未初始化时返回一个空的适配器
        return mAdapter == null ? new ReplayAdapter(null) : mAdapter;
    }

    /**
     * Picks the items from two facts. A viewer who owns the post gets a pin or unpin item first,
     * unless fromType is 1. The viewer's own comment loses the reply item. Cases: another's
     * comment = reply, copy, delete or report; own post adds pin in front; own comment = copy,
     * delete or report; own comment on own post = pin, copy, delete or report.
     */
    private void initCommentItemClickDialog(final long userId) {
        String[] stringItems = new String[]{"回复", "复制内容", mIsMine ? "删除" : "举报"};
        if (isMinePost&&fromType != 1) {
            stringItems = new String[]{isSticky ? "取消置顶" : "置顶评论", "回复", "复制内容", mIsMine ? "删除" : "举报"};
        }
        if (userId == AldatorApplication.getUserId_2()) {
            stringItems = new String[]{"复制内容", mIsMine ? "删除" : "举报"};
            if (isMinePost&&fromType != 1) {
                stringItems = new String[]{!isSticky ? "置顶评论" : "取消置顶", "复制内容", mIsMine ? "删除" : "举报"};
            }
        }


        // The item at index 2 gets a colour that depends on whether the comment is the viewer's.
        ActionSheetDialog dialog = new ActionSheetDialog(getContext(), stringItems, null);
        dialog.setTitleShow(false)
                .specialItemTextColor(2, Color.parseColor(mIsMine ? "#DE5881" : "#44A2FF"))
                .cancelText("取消")
                .show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Own-comment sheets have no reply item, so shifting the index by one lines them
                // up with the case numbers. Example: own comment on own post, copy sits at 1,
                // becomes 2, and case 2 copies because isMinePost is set.
                if (userId == AldatorApplication.getUserId_2()) {
                    position += 1;
                }
                switch (position) {
                    case 0: {
                        if (isMinePost&&fromType != 1) {
                            sticky();
                        } else {
                            //回复
                            showReplyDialog(mPostId, commentId, postType, mAuthorName);
                        }
                        break;
                    }
                    case 1: {
                        if (isMinePost&&fromType != 1) {
                            //回复
                            if(userId == AldatorApplication.getUserId_2()){
                                // Reached only on the viewer's own comment in their own post,
                                // where shifted index 1 is the pin item.
                                sticky();
                            }else{
                                showReplyDialog(mPostId, commentId, postType, mAuthorName);
                            }

                        } else {
                            //复制内容
                            ClipboardHelper.copyToClipboard(getContext(), ClipboardHelper.htmlToPlainText(mCopyContent));
                            showErrorMsg("已复制链接到剪贴板");
                        }
                        break;
                    }
                    case 2: {
                        if(!AldatorApplication.isLogin()){
                            RouteNavigator.openLogin();
                            return;
                        }
                        if (isMinePost&&fromType != 1) {
                            ClipboardHelper.copyToClipboard(getContext(), ClipboardHelper.htmlToPlainText(mCopyContent));
                            showErrorMsg("已复制链接到剪贴板");
                         } else if (mIsMine) {
                            showDeleteDialog();
                        } else {
                            report("确定举报该回复吗？");
                        }
                        break;
                    }
                    case 3: {
                        if(!AldatorApplication.isLogin()){
                            RouteNavigator.openLogin();
                            return;
                        }
                        if (mIsMine)
                            showDeleteDialog();
                        else {
                            report("确定举报该回复吗？");
                        }
                        break;
                    }
                }
                // The author name has already been handed to the reply dialog, so it is cleared to
                // keep a stale name off the next reply made from the reply bar.
                mAuthorName = null;
            }
        });
    }

    /**
     * Copies the clicked comment into the fields the menu actions use. The fields are cleared
     * first, so any exception, which is only printed, leaves them empty rather than holding the
     * values from the previously clicked comment.
     */
    private void initCommentItemData(ReplyListInfo replyListInfo) {
        commentId = 0;
        mCopyContent = null;
        mDelCommentId = 0;
        mCommentAuthorId = 0;
        mAuthorName = null;
        mIsMine = false;
        isSticky = false;
        try {
            // The comment counts as the viewer's either when the server marks it as written by the
            // viewer or when its author id equals the stored user id; an author id of 0 skips the
            // second check.
            mClickCommentInfo = replyListInfo.getComment();
            commentId = mClickCommentInfo.getCommentId();
            mCopyContent = mClickCommentInfo.getContent();
            mDelCommentId = mClickCommentInfo.getCommentId();
            UserBean author = mClickCommentInfo.getAuthor();
            mCommentAuthorId = author != null ? author.getUser_id() : 0;
            mAuthorName = author != null ? author.getName() : null;
            mIsMine = mClickCommentInfo.isAuthor();
            //判断是否为自己的评论
            if (mCommentAuthorId != 0) {
                if (mCommentAuthorId == AldatorApplication.getSharedPreferencesLong("userId")) {
                    mIsMine = true;
                }
            }
            // Compares the post author id from the arguments, not the comment author, so the pin
            // items depend on who owns the post.
            isMinePost = mAuthorId == AldatorApplication.getSharedPreferencesLong("userId");
            isSticky = mClickCommentInfo.isSticky();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void report(String title) {
        final NormalDialog dialog = new NormalDialog(getContext());
        dialog.setCanceledOnTouchOutside(true);
        dialog.isTitleShow(true)
                .title("提示")
                .content(title)
                .cornerRadius(8)
                .style(1)
                .btnText("取消", "举报")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15f, 15f)
                .show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                // Reports the clicked comment by mDelCommentId under the post-comment report type;
                // the left button only closes the dialog.
                mPresenter.reportAction(ReportType.Report_Type_Post_Comment, mPostId, mDelCommentId);
            }
        });
    }

    private void showDeleteDialog() {
        BaseAlertDialog<NormalDialog> dialog = new NormalDialog(getContext());
        (dialog.isTitleShow(false)
                .content("确认要删除该条评论？")
                .style(1)
                .btnText("取消", "删除")
                .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                .btnTextSize(15f, 15f)
        ).show();
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                // Uses mDelCommentId from the last clicked comment; the presenter then answers
                // with onDeleteCommentSuccess or the root and child delete callbacks.
                mPresenter.deleteComment(mPostId, mDelCommentId);
            }
        });
    }

    private void showReplyDialog(long commentId,long replyCommentId, int type, String authorName) {

        // Replying needs a logged-in user who has passed the phone and gender check; either
        // failure stops here.
        if(!AldatorApplication.isLogin()){
            RouteNavigator.openLogin();
            return;
        }
        if (!UserSessionUtils.checkBindPhoneAndGender(getActivity())) {
            return;
        }

        // With a positive reply target the dialog gets the target id and the author name to reply
        // to; otherwise, with only a positive first id, it opens as a plain reply to that id.
        if(replyCommentId>0){
            replyDiolog = ReplyDiologFragment.newInstance(commentId,replyCommentId,authorName);
        }else if(commentId > 0) {//评论帖子的回复
            replyDiolog = ReplyDiologFragment.newInstance(commentId);
        }
        replyDiolog.setPostType(type);
        showDialogFragment(replyDiolog);
    }

    private void showSortPopup(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        if (tvSort == null) {
            tvSort = (TextView) view.findViewById(R.id.tv_sort);
        }
        // Places the popup 30 dp left of and 30 dp below the tapped header's window position. The
        // popup is built once and reused, and setItem marks the current sort.
        int x = location[0] - DisplayUtils.dpToPx(getContext(), 30);
        int y = location[1] + DisplayUtils.dpToPx(getContext(), 30);
        if (mPopup == null) {
            mPopup = new CommentSortTypePopup(getActivity());
            mPopup.setListener(this);
        }
        mPopup.showAtLocation(view, Gravity.NO_GRAVITY, x, y);
        mPopup.setItem(mSort);
    }

    @Override
    public void setCommentFatherId(long id){
        if (mAdapter != null) {
            mAdapter.setFatherCommentId(id);
        }
    }

    @Override
    public void setData(List<ReplyListInfo> list, boolean isRefresh) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged(list, isRefresh);
        // A first page with fewer than 6 rows ends paging at once, so no load-more footer keeps
        // asking for more.
        loadMoreComplete(mAdapter, list.size());
        if (start == 0 && list.size() < 6)
            mAdapter.loadMoreEnd(true);
        if (isRefresh) {
            // Looks at the first three rows for the first one that carries a comment and takes its
            // pin state as the list's pin state; rows without a comment are skipped.
            if (list != null && !list.isEmpty() && list.get(0) != null) {
                if (list.get(0).getComment() != null) {
                    hasSticky = list.get(0).getComment().isSticky();
                } else if (list.size() > 1 && list.get(1) != null && list.get(1).getComment() != null) {
                    hasSticky = list.get(1).getComment().isSticky();
                } else if (list.size() > 2 && list.get(2) != null && list.get(2).getComment() != null) {
                    hasSticky = list.get(2).getComment().isSticky();
                }
            }

        }
    }

    @Override
    public void showDelView(String e) {
        ViewUtils.showOverlayForClass(getClass(), getView(),
                R.drawable.no_network, R.string.post_or_comment_has_been_deleted);
    }

    @OnClick({R.id.ll_reply, R.id.tv_more_reply})
    @Optional
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_reply://评论
                if(mSimpleCommentId>0){//评论的回复
                    showReplyDialog(mPostId,mSimpleCommentId,postType,mAuthorName);
                }else {//帖子的评论
                    showReplyDialog(mPostId,0,postType,mAuthorName);
                }

                break;
            case R.id.tv_more_reply://显示更多回复页
                mJumpMore =true;
                DratarenBean dataBean = new DratarenBean();
                dataBean.setComment_count(mCoument_count);
                UserBean userBean = new UserBean();
                userBean.setUser_id(mAuthorId);
                dataBean.setUser(userBean);
                dataBean.setType(postType);
                showDialogFragment(WrapperFragmentDialog.newInstance(mPostId, dataBean));
                break;
        }
    }

    @Override
    public void setStickyState(boolean isSticky) {
        // Any pin change reloads the whole list, since the pinned comment moves to the top.
        onRefresh();
    }

    @Override
    public void replyCommentSuccess(CommentInfo commentInfo) {
        if (mSimpleCommentId > 0) {
            int position;
            // In single-comment mode the new reply goes right after the sort title row, one row
            // lower when a pinned reply sits there. Example: title at index 3 gives 4, or 5 with a
            // pin. With another sort it is appended.
            if (mSort == 2) {
                position = mAdapter.getItemAnchor(ReplyListInfo.TITLE_SORT) + 1;
                if (hasSticky) {
                    position++;
                }
            } else {
                position = mAdapter.getData().size();
            }
            mAdapter.getData().add(position, new ReplyListInfo(commentInfo, ReplyListInfo.REPLY_COMMENT));
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(position);
        } else {
            // In post mode the reply belongs to the comment at mClickLocation: its child count
            // goes up by one, the reply is appended to its children, and only that row is redrawn.
            ReplyListInfo replyListInfo = mAdapter.getItem(mClickLocation);
            if (replyListInfo == null)
                return;
            replyListInfo.getComment().setChildrenTotal(replyListInfo.getComment().getChildrenTotal() + 1);
            if (replyListInfo.getComment().getChildren() == null) {
                replyListInfo.getComment().setChildren(new ArrayList<CommentInfo>());
            }
            replyListInfo.getComment().getChildren().add(commentInfo);
            mAdapter.notifyItemChanged(mClickLocation);
        }
        // The hosting activity, if it is an ImagePicker, is told about the new comment as a reply,
        // not a post comment.
        onCommentSuccess(commentInfo, false);
    }

    public void onCommentSuccess(CommentInfo commentInfo, boolean isPost) {
        if (mActivity instanceof ImagePicker) {
            ArrayList<CommentExt> exts = new ArrayList<CommentExt>();
            exts.add(new CommentExt(commentInfo));
            ((ImagePicker) mActivity).onCommentSuccess(exts, false, isPost);
        }
    }

    @Override
    public void replyPostSuccess(CommentInfo commentInfo) {
        if (mAdapter != null) {
            int position;
            if (mSort == 2) {
                position = mAdapter.getItemAnchor(ReplyListInfo.TITLE_SORT) + 1;
                if (hasSticky) {
                    position++;
                }
            } else {
                position = mAdapter.getData().size();
            }
            // The computed position is capped at the list size so the insert cannot go past the
            // end. Example: 3 rows, title at 2 and a pin gives 4, which becomes 3.
            if (position > mAdapter.getData().size()) {
                position = mAdapter.getData().size();
            }
            mAdapter.getData().add(position, new ReplyListInfo(commentInfo, ReplyListInfo.REPLY_ALL));
            mAdapter.notifyDataSetChanged();
            mRecyclerView.scrollToPosition(position);
        }
        onCommentSuccess(commentInfo, true);
    }

    @Override
    public void onDeleteChildFinish(long id) {
        // Only in post mode: the deleted reply is searched among the children of the comment at
        // mClickLocation. The last match wins, and the child total drops by one.
        if (mSimpleCommentId <= 0) {
            if (mAdapter == null || mAdapter.getData() == null || mAdapter.getData().get(mClickLocation) == null) {
                return;
            }
            CommentInfo commentInfo = mAdapter.getData().get(mClickLocation).getComment();
            if (commentInfo == null || commentInfo.getChildren() == null)
                return;
            int position = -1;
            for (int i = 0; i < commentInfo.getChildren().size(); i++) {
                if (commentInfo.getChildren().get(i).getCommentId() == id) {
                    position = i;
                }
            }
            if (position != -1) {
                commentInfo.getChildren().remove(position);
                commentInfo.setChildrenTotal(commentInfo.getChildrenTotal() - 1);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDeleteRootFinish(long id) {
        if (mAdapter == null) {
            return;
        }
        // Removes whatever row mClickLocation points at, so this must follow a tap on the deleted
        // comment.
        mAdapter.getData().remove(mClickLocation);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteCommentSuccess(long id) {
        if (mAdapter == null) {
            return;
        }
        // The event starts as delete type 1 with the clicked comment; the branches below set how
        // many comments were removed, for other screens listening on RxBus.
        ReplyType replyType = new ReplyType(mClickCommentInfo, 1);
        replyType.delType = 1;
        if (mSimpleCommentId > 0) {
            // In single-comment mode row 0 is the root comment. Removing it takes its replies too,
            // so the count is children plus one; e.g. 4 replies give 5. An author id of -1 empties
            // the list and shows the empty view instead of closing the activity.
            if (mClickLocation == 0) {
                //如果删掉的是主评论
                if (mAuthorId == -1) {
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.isUseEmpty(true);

                } else {
                    getActivity().finish();
                }
                replyType.delCount = mClickCommentInfo.getChildrenTotal() + 1;
                replyType.delType = 6;
            } else {
                // A reply other than the root removes just its own row, with delete type 2.
                replyType.delCount = 1;
                replyType.delType = 2;
                mAdapter.getData().remove(mClickLocation);
                mAdapter.notifyDataSetChanged();
            }
            RxBus.getInstance().post(replyType);
            return;
        } else {
            //如果删掉主评论相当于删掉了一个主评论列表
            replyType.delCount = mClickCommentInfo.getChildrenTotal() + 1;
            RxBus.getInstance().post(replyType);
            mAdapter.getData().remove(mClickLocation);
            mAdapter.notifyDataSetChanged();
            setViewState(mAdapter.getData().size());
        }

    }

    /**
     * Fields below hold the last tapped comment; initCommentItemData resets and refills them on
     * each tap, and the menu, delete, report and reply callbacks read them.
     */
    private boolean isSticky;//当前评论是否置顶
    private boolean hasSticky;//列表中是否含有置顶评论
    private boolean isClickPic;
    private int mClickLocation;
    private long mCommentAuthorId;
    private long mDelCommentId;
    private CommentInfo mClickCommentInfo;
    private boolean isMinePost;
    private boolean mIsMine;
    private long commentId;
    private String mCopyContent;
    private String mAuthorName;
    private ReplyDiologFragment replyDiolog;

    private void sticky() {
        // A pinned comment is unpinned straight away. Pinning while another comment is pinned asks
        // first, because only the new one stays pinned; with no pin present it pins directly.
        if (isSticky) {
            mPresenter.cancelStickyComment(mPostId, commentId);
        } else {
            if (hasSticky) {
                BaseAlertDialog<NormalDialog> dialog = new NormalDialog(getContext());
                (dialog.isTitleShow(false)
                        .content("当前已有置顶评论，是否替换为当前评论？")
                        .style(1)
                        .btnText("取消", "确定")
                        .btnTextColor(Color.parseColor("#2387E9"), Color.parseColor("#2387E9"))
                        .btnTextSize(15f, 15f)
                ).show();
                dialog.setOnBtnClickListener(new DialogClickAdapter() {
                    @Override
                    public void onRightBtnClick() {
                        mPresenter.stickyComment(mPostId, commentId);
                    }
                });
            } else {
                mPresenter.stickyComment(mPostId, commentId);
            }
        }
    }

    @Override
    public void clickImage() {
        // Set by an image tap so the delayed image-area handler skips opening the action sheet
        // once.
        isClickPic = true;
    }
}
