/*
 * Shows the replies of one post in a paged list, or only the children of one comment when a
 * comment id above zero was passed, and lets the user sort, like, reply to, copy, delete or report
 * them. Arguments from newInstance are read in initParamsAndView. Loads go through the presenter
 * using the shared start offset and mSort, and the presenter answers through the view methods such
 * as setData, replyPostSuccess and onDeleteCommentSuccess. Tapping a comment stores its position
 * in mClickLocation and its ids and content in fields. The action sheet, the delete and report
 * dialogs and the presenter callbacks later read those fields, so they assume mClickLocation still
 * points at the tapped row.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import app.util2.DisplayUtils;
import com.aldator.domain.ReportType;
import com.aldator.domain.network.CommentInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.event.ReplyType;
import com.aldator.talicaiclient.model.bean.local.ReplyListInfo;
import com.aldator.talicaiclient.presenter.drataren.DratarenReplyContract;
import com.aldator.talicaiclient.presenter.drataren.DratarenReplyPresenter;
import com.aldator.talicaiclient.ui.drataren.adapter.DratarenReplayAdapter;
import com.aldator.talicaiclient.util.ActivityUtil;
import com.aldator.talicaiclient.util.AppRouter;
import com.aldator.talicaiclient.widget.CommentSortTypePopup;
import app.loadmore.LoadEndFooter;
import com.aldator.utils.RouteNavigator;
import com.aldator.utils.PromptOverlayUtils;
import com.aldator.utils.TextHelper2;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

public class DratarenReplyFragment extends BaseFragment<DratarenReplyPresenter> implements DratarenReplyContract.V, CommentSortTypePopup.onClickSortItemListener {

    @BindView(R.id.ll_container)
    LinearLayout flContainer;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Bundle keys: param1 holds the post id, param2 the author id and param3 the single comment
     * id, written in newInstance and read in initParamsAndView.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    /**
     * A mSimpleCommentId above zero switches the screen to the child replies of that one comment;
     * zero, which is also the value when no arguments were set, means the whole post.
     */
    private long mPostId, mAuthorId, mSimpleCommentId;

    private ReplyDiologFragment replyDiolog;
    private DratarenReplayAdapter mAdapter;

    /**
     * Adapter position of the last row that was tapped, liked or replied to; delete and reply
     * callbacks act on this position.
     */
    private int mClickLocation;
    private long mDelCommentId, mCommentAuthorId;
    private CommentInfo mClickCommentInfo;
    private boolean mIsMine;
    private String mCopyContent;
    private CommentSortTypePopup mPopup;
    /**
     * Sort mode sent to the presenter; with 2, new replies go right after the sort title row, and
     * with any other value they are appended at the end.
     */
    int mSort = 1;  // 排序状态


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param authorId
     * @param postId
     * @return A new instance of fragment DratarenReplyFragment.
     */
    public static DratarenReplyFragment newInstance(long authorId, long postId, long simpleCommentId) {
        // The argument order differs from the parameter list: postId goes under param1 and
        // authorId under param2.
        DratarenReplyFragment fragment = new DratarenReplyFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1, postId);
        args.putLong(ARG_PARAM2, authorId);
        args.putLong(ARG_PARAM3, simpleCommentId);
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
    public void loadDataFromRemote(boolean isRefresh) {
        if(isRefresh) {
            setRefreshing(true);
        }
        // start is the inherited paging offset; onLoadMoreRequested sets it to the adapter's limit
        // and a sort change resets it to 0.
        if(mSimpleCommentId > 0){
            mPresenter.getCommentChildrens(start, mPostId, mSimpleCommentId, mSort);
        } else {
            mPresenter.getAllComment(true, start, mPostId, mSort);
        }
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void initParamsAndView() {
        if (getArguments() != null) {
            mPostId = getArguments().getLong(ARG_PARAM1);
            mAuthorId = getArguments().getLong(ARG_PARAM2);
            mSimpleCommentId = getArguments().getLong(ARG_PARAM3);
        }
        // The adapter starts with no data. The empty view is attached but stays hidden until a
        // root delete clears the list, and the preload number of 2 asks for the next page when two
        // rows remain.
        mAdapter = new DratarenReplayAdapter(null);
        mAdapter.setAutherId(mAuthorId);
        mAdapter.setPreLoadNumber(2);
        View view = View.inflate(getContext(), R.layout.empty_page_text_message, null);
        mAdapter.setEmptyView(view);
        mAdapter.isUseEmpty(false);
        mAdapter.setLoadMoreView(new LoadEndFooter());

        // The fragment itself is the load-more listener, and onLoadMoreRequested handles the
        // request.
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Clicks on child views inside a row handle sort, like and reply; a tap on the row itself
        // opens the action sheet.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.ll_sort) {
                    // 排序按钮
                    showSortPopup(view);
                } else if (view.getId() == R.id.tv_likenum_int) {
                    // 点赞按钮
                    ReplyListInfo data = (ReplyListInfo) adapter.getItem(position);
                    mClickLocation = position;
                    // The row is recorded before the presenter is asked to like that row's
                    // comment.
                    mPresenter.likeComment(mPostId, data.getComment(), position, false);
                } else if (view.getId() == R.id.ll_reply) {
                    // 回复评论
                    ReplyListInfo data = (ReplyListInfo) adapter.getItem(position);
                    mClickLocation = position;
                    AppRouter.openCommentPath(mPostId, data.getComment()
                            .getCommentId());
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ReplyListInfo data = (ReplyListInfo) adapter.getItem(position);
                // Title rows and rows without a comment ignore taps. Logged-in users get the
                // action sheet, and anyone else is sent to login.
                if(data.getItemType() != ReplyListInfo.TITLE_NORMAL && data.getComment() != null){
                    // 显示回复、复制、删除或举报的选项框
                    mClickLocation = position;
                    if(TLCApp.isLogin()){
                        initCommentItemData(data);
                    } else {
                        RouteNavigator.openLogin();
                    }
                }
            }
        });
    }

    /**
     * 获要删除评论数据
     *
     * @param data
     */
    private void initCommentItemData(ReplyListInfo data) {
        // Any exception, such as one from a comment with no author, is printed, and the sheet is
        // then not shown.
        try {
            CommentInfo comment = data.getComment();
            mClickCommentInfo = comment;

            // commentId is declared further down and is the id that the sheet's Reply item
            // answers; mDelCommentId holds the same id for delete and report.
            commentId = comment.getCommentId();

            mCopyContent = comment.getContent();
            mDelCommentId = comment.getCommentId();
            mCommentAuthorId = comment.getAuthor().getUser_id();
            boolean isAuthor = comment.isAuthor();  // 是否是回复作者

            // The comment counts as mine when its author id is nonzero and equals the stored
            // userId, or when isAuthor is true. Example: author 42 with stored userId 42 gives
            // true, while author 0 gives true only if isAuthor is set.
            mIsMine = ((mCommentAuthorId != 0 && (mCommentAuthorId == TLCApp.getSharedPreferencesLong("userId")) || isAuthor));  // 是否是自己的评论
            initCommentItemClickDialog();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Cached label of the sort button, looked up on the first opening of the popup and updated in
     * onClickItem.
     */
    private TextView tvSort;
    /**
     * 跟帖排序
     * @param view
     */
    private void showSortPopup(View view) {
        int[] views = new int[2];
        view.getLocationInWindow(views);

        if(tvSort == null){
            tvSort = view.findViewById(R.id.tv_sort);
        }

        // Places the popup 30dp left of and 30dp below the button's window position. Example: a
        // button at (200, 500) at 3 px per dp puts the popup at (110, 590).
        int left = views[0] - DisplayUtils.dpToPx(getContext(), 30f);
        int positionY = views[1] + DisplayUtils.dpToPx(getContext(), 30f);

        // The popup is created once and reused; setItem runs after showing so the current sort is
        // marked.
        if(mPopup == null){
            mPopup = new CommentSortTypePopup(getActivity());
            mPopup.setListener(this);
        }

        mPopup.showAtLocation(view, Gravity.NO_GRAVITY, left, positionY);
        mPopup.setItem(mSort);
    }

    @Override
    public void onDeleteCommentSuccess(long commentId) {
        if(mAdapter == null) return;

        // The event posted on RxBus carries the number of removed comments and a delete type for
        // its subscribers.
        ReplyType replyType = new ReplyType(mClickCommentInfo, 1);
        if(mSimpleCommentId > 0){
            // In single-comment mode, row 0 is the root comment. Deleting it removes the root and
            // all its children (count is children + 1, type 6), either by emptying the list when
            // mAuthorId is -1 or by closing the activity. Any other row removes only that reply
            // (count 1, type 2). Example: a root with 3 children gives delCount 4.
            if(mClickLocation == 0) {
                if(mAuthorId == -1){
                    mAdapter.getData().clear();
                    mAdapter.notifyDataSetChanged();
                    mAdapter.isUseEmpty(true);
                } else {
                    getActivity().finish();
                }
                replyType.delCount = mClickCommentInfo.getChildrenTotal() + 1;
                replyType.delType = 6;
            }
            else {
                replyType.delCount = 1;
                replyType.delType = 2;
                mAdapter.getData().remove(mClickLocation);
                mAdapter.notifyDataSetChanged();
            }

            RxBus.getInstance().post(replyType);
        } else {
        // In post mode the tapped row goes with all its children, so delCount is children + 1 and
        // delType keeps whatever the constructor set.
        replyType.delCount = mClickCommentInfo.getChildrenTotal() + 1;
        RxBus.getInstance().post(replyType);
        mAdapter.getData().remove(mClickLocation);
        mAdapter.notifyDataSetChanged();}
    }

    @Override
    public DratarenReplayAdapter getAdapter() {
        // Never returns null; before initParamsAndView it hands out a new empty adapter that is
        // not attached to the list.
        return mAdapter != null ? mAdapter : new DratarenReplayAdapter(null);
    }

    @Override
    public void setData(List<ReplyListInfo> list, boolean isRefresh) {
        if(mAdapter != null) {
            // A first page with fewer than 6 items ends load more at once, and the true argument
            // hides the end footer.
            loadMoreComplete(mAdapter, list.size());
            mAdapter.notifyDataSetChanged(list, isRefresh);
            if(start == 0 && list.size() < 6){
                mAdapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void replyPostSuccess(CommentInfo commentInfo) {
        if(mAdapter != null){
            int position = 0;
            // With sort 2 the new reply goes right after the sort title row, otherwise at the end.
            // Example: a title at index 1 puts the reply at 2.
            if(mSort == 2){
                position = mAdapter.getItemAnchor(ReplyListInfo.TITLE_SORT) + 1;
            }else {
                position = mAdapter.getData().size();
            }
            mAdapter.getData().add(position, new ReplyListInfo(commentInfo, ReplyListInfo.REPLY_ALL));
            mAdapter.notifyDataSetChanged();
            // 滑到对应位置上
            mRecyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void replyCommentSuccess(CommentInfo commentInfo) {
        if(mSimpleCommentId > 0){
            int pos = 0;
            // Same placement rule as replyPostSuccess, used for a reply in single-comment mode.
            if(mSort == 2){
                pos = mAdapter.getItemAnchor(ReplyListInfo.TITLE_SORT) + 1;
            }else {
                pos = mAdapter.getData().size();
            }
            mAdapter.getData().add(pos, new ReplyListInfo(commentInfo, ReplyListInfo.REPLY_COMMENT));
            mAdapter.notifyDataSetChanged();
            // 滑到对应位置上
            mRecyclerView.scrollToPosition(pos);
        }else {
            // In post mode the reply belongs to the tapped row's comment. Its child count goes up
            // by one, the reply joins its children list (created if absent), and only that row is
            // redrawn.
            ReplyListInfo listInfo = mAdapter.getItem(mClickLocation);
            if(listInfo == null) return;
            listInfo.getComment().setChildrenTotal(listInfo.getComment().getChildrenTotal() + 1);
            if(listInfo.getComment().getChildren() == null) listInfo.getComment().setChildren(new ArrayList<>());
            listInfo.getComment().getChildren().add(commentInfo);
            mAdapter.notifyItemChanged(mClickLocation);
        }
    }

    @Override
    public void setCommentFatherId(long rootCommentId) {
        if(mAdapter != null) mAdapter.setFatherCommentId(rootCommentId);
    }

    @Override
    public void onDeleteChildFinish(long commentId) {
        // Child deletes are only tracked in post mode, where children are nested inside the tapped
        // row's comment.
        if(mSimpleCommentId > 0) return;
        if(mAdapter != null && mAdapter.getData() != null && mAdapter.getData().get(mClickLocation) != null){
            ReplyListInfo listInfo = mAdapter.getData().get(mClickLocation);
            CommentInfo parent = listInfo.getComment();
            if(parent != null && parent.getChildren() != null){
                int position = -1;
                // Scans every child, so if the id occurs more than once the last match is removed;
                // nothing changes when the id is not found.
                for(int i = 0; i < parent.getChildren().size(); i++){
                    CommentInfo child = parent.getChildren().get(i);
                    if(child.getCommentId() == commentId){
                        position = i;
                    }
                }

                if(position != -1){
                    parent.getChildren().remove(position);
                    parent.setChildrenTotal(parent.getChildrenTotal() - 1);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDeleteRootFinish(long commentId) {
        if(mAdapter == null) return;
        // Removes the row at mClickLocation, so the tapped row must not have moved since the tap.
        mAdapter.getData().remove(mClickLocation);
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClickItem(int position, String str) {
        // The popup's position is used directly as the sort value. start goes back to 0 so the new
        // order loads from the first page.
        mSort = position;
        start = 0;
        if(tvSort != null){
            tvSort.setText(str);
        }
        setRefreshing(true);
        if(mSimpleCommentId > 0){
            mPresenter.getCommentChildrens(start, mPostId, mSimpleCommentId, mSort);
        } else {
            mPresenter.getAllComment(false, start, mPostId, mSort);
        }
    }


    private long commentId;

    @Override
    public void onLoadMoreRequested() {
        super.onLoadMoreRequested();
        // The next page starts at the adapter's getLimit value and then loads with the current
        // isRefresh flag.
        start = mAdapter.getLimit();
        loadDataFromRemote(isRefresh);
    }

    @OnClick({R.id.tv_reply})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_reply) {
            // The bottom reply button answers the single comment when one is set, otherwise the
            // post (comment id 0).
            if(mSimpleCommentId > 0){
                showReplyDialog(mPostId, mSimpleCommentId);
            } else {
                showReplyDialog(mPostId, 0);
            }
        }
    }

    /**
     * Login is checked first, then whether the activity is still active. A comment id above zero
     * opens a comment reply; otherwise a post id above zero opens a post reply.
     */
    private void showReplyDialog(long postId, long commentId) {
        // 跳转登录页
        if(!TLCApp.isLogin()){
            RouteNavigator.openLogin();
            return;
        }

        // 判断是否在活动
        if(!ActivityUtil.isActive(getActivity())){
            return;
        }

        if (commentId > 0) {
            replyDiolog = ReplyDiologFragment.newInstance(postId, commentId, null);
        }
        else if (postId > 0) {
            replyDiolog = ReplyDiologFragment.newInstance(postId);
        }
        showDialogFragment(replyDiolog);
    }

    /**
     * 弹 出回复框--评论列表点击item里面的子项
     */
    private void initCommentItemClickDialog() {
        // Item 2 is Delete for your own comments and Report otherwise, and it is tinted to match;
        // the click switch follows the same item order.
        String[] items = new String[]{"回复", "复制内容", mIsMine ? "删除" : "举报"};
        ActionSheetDialog dialog = new ActionSheetDialog(getContext(), items, null);
        dialog.setTitleShow(false).specialItemTextColor(2, Color.parseColor(mIsMine ? "#DE5881": "#44A2FF")).cancelText("取消").show();

        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        showReplyDialog(mPostId, commentId);
                        break;
                    case 1:
                        // The comment content is turned from HTML into plain text before it is
                        // copied.
                        TextHelper2.copyToClipboard(getContext(), TextHelper2.htmlToPlainText(mCopyContent));
                        break;
                    case 2:
                        // 删除自己的评论
                        if(TLCApp.isLogin()){
                            if (mIsMine) {
                                showDeleteDialog();
                            } else {
                                report("确定举报该回复吗？");
                            }
                        } else {
                            RouteNavigator.openLogin();
                        }

                        break;
                    default:
                        break;
                }
                // Analytics hook for the list tap; it runs after the chosen item's action.
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * 删除对话框
     */
    private void showDeleteDialog() {
        NormalDialog normalDialog = new NormalDialog(getContext());
        normalDialog.isTitleShow(false).content("确认要删除该条评论？")
                .style(1).btnText("取消", "删除").btnTextColor(Color.parseColor("#2387E9"),Color.parseColor("#2387E9")).btnTextSize(15f,15f)
                .show();

        normalDialog.setOnBtnClickListener(new OnClickListenerAdapter() {
            @Override
            public void onRightBtnClick() {
                // Only the right button (Delete) acts, and it deletes the comment id stored when
                // the sheet was opened.
                mPresenter.deleteComment(mPostId, mDelCommentId);
            }
        });
    }

    private void report(String warning) {
        NormalDialog normalDialog = new NormalDialog(getContext());
        normalDialog.setCanceledOnTouchOutside(true);
        normalDialog.isTitleShow(true).title("提示").content(warning).cornerRadius(8f).style(1).btnText("取消", "举报")
                .btnTextColor(Color.parseColor("#2387E9"),Color.parseColor("#2387E9")).btnTextSize(15f,15f)
                .show();
        normalDialog.setOnBtnClickListener(new OnClickListenerAdapter() {
            @Override
            public void onRightBtnClick() {
                // Reports the same stored comment id under the post-comment report type.
                mPresenter.reportAction(ReportType.Report_Type_Post_Comment, mPostId, mDelCommentId);
            }
        });
    }

    @Override
    public void showDelView(String url) {
        // Covers this fragment's view with the no-network drawable and a message that the post or
        // comment was deleted.
        PromptOverlayUtils.showOverlayByClass(getClass(), getView(), R.drawable.no_network, R.string.post_or_comment_has_been_deleted);
    }
}
