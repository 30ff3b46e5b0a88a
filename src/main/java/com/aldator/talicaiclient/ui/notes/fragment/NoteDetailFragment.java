/*
 * Shows a single investment note as the header of a reply list and manages that list's footer and
 * comment loading. initParamsAndView reads the post id, author id, note object, author name and
 * comment count from the host activity's intent. It then adds the header, fills it through
 * setDetailData and sets the footer from the count. The first page of comments is requested only
 * when the note is neither pending review nor rejected, and paging goes through
 * loadDataFromRemote(false). RxBus reply events adjust mCoument_count, and setViewState shows an
 * empty-replies footer whenever it is given zero.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.NoteStatus;
import com.aldator.domain.network.NoteCommentInfo;
import com.aldator.domain.network.NoteDetailInfo;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.event.LoadDataType;
import com.aldator.talicaiclient.model.bean.event.NoteReplyType;
import com.aldator.talicaiclient.model.bean.local.NoteReplyListInfo;
import com.aldator.talicaiclient.ui.notes.view.NoteTargetItemView;

import app.image.ImageLoader2;
import app.util.DateUtils2;

import io.reactivex.functions.Consumer;

import java.util.List;

public class NoteDetailFragment extends NoteReplyFragment {
    /**
     * Inflated once and kept, so setViewState can attach and later remove the same instance.
     */
    private View footer;

    @Nullable
    @BindView(R.id.empty_view)
    public View empty_view;
    public NoteDetailInfo mDetailInfo;

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_note_comment;
    }

    @Override
    public void initParamsAndView() {
        // postType and the two ids are assigned before super.initParamsAndView(), so they already
        // hold this screen's values during that call. Missing extras leave both ids at 0.
        postType = 1;
        View headerView = View.inflate(getActivity(), R.layout.layout_note_detail_header, null);
        footer = View.inflate(getActivity(), R.layout.empty_view_post, null);
        mPostId = getActivity().getIntent().getLongExtra("id", 0L);
        mAuthorId = getActivity().getIntent().getLongExtra("author_id", 0L);

        super.initParamsAndView();
        mDetailInfo = (NoteDetailInfo) getActivity().getIntent().getSerializableExtra("note_detail");
        replyAuthorName = getActivity().getIntent().getStringExtra("author_name");
        // Falls back to 5 when the intent has no comment count. That keeps the empty footer off
        // until loaded data resets it.
        mCoument_count = getActivity().getIntent().getIntExtra("comment_count", 5);
        // The header takes the first adapter position, ahead of every reply.
        mAdapter.addHeaderView(headerView);
        changeMoreState();
        setDetailData(headerView);
        setViewState(mCoument_count);
    }

    @Override
    public boolean isRefreshable() {
        return false;
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Only paging loads run here; a refresh call does nothing, in line with isRefreshable
        // returning false.
        if (!isRefresh) {
            mPresenter.loadComments(mPostId, 0, start);
        }
    }

    @Override
    public int getClickLocation() {
        // Shifted by one because the single header view sits before the replies in the adapter.
        return mClickLocation + 1;
    }

    @Override
    public void onCommentSuccess(NoteCommentInfo result, boolean isInput) {
        super.onCommentSuccess(result, isInput);
        // After a new comment the footer follows the adapter's current row count, so it goes away
        // once the first reply appears.
        setViewState(mAdapter.getData().size());
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(LoadDataType.class, new Consumer<LoadDataType>() {
            @Override
            public void accept(LoadDataType type) throws Exception {
                // Both branches request a refresh load; the first one also clears mJumpMore.
                if (mJumpMore) {
                    mJumpMore = false;
                    loadDataFromRemote(true);
                } else {
                    loadDataFromRemote(true);
                }
            }
        });

        addRxBusSubscribe(NoteReplyType.class, new Consumer<NoteReplyType>() {
            @Override
            public void accept(NoteReplyType type) throws Exception {
                // delType 1, 2 and 6 count as removals and any other value counts as an addition;
                // changeMoreState runs after either.
                if (type.delType == 1 || type.delType == 2 || type.delType == 6) {
                    mCoument_count--;
                } else {
                    mCoument_count++;
                }
                changeMoreState();
            }
        });
    }

    @Override
    public void showError() {

    }

    private void changeMoreState() {

    }

    @Override
    public void setData(List<NoteReplyListInfo> data, boolean hasMore) {
        super.setData(data, hasMore);
        // The footer reflects the loaded row count, and the adapter's own empty view is turned off
        // so the two never show together.
        setViewState(mAdapter.getData().size());
        mAdapter.isUseEmpty(false);
    }

    public void setDetailData(View headView) {
        // Without a note object the header stays as inflated and no comments are requested from
        // here.
        if (mDetailInfo == null) return;
        CircularImageView iv = (CircularImageView) headView.findViewById(R.id.iv_avatar);
        TextView author_name = (TextView) headView.findViewById(R.id.tv_author_name);
        TextView create_time = (TextView) headView.findViewById(R.id.tv_create_time);
        LinearLayout llContainer = (LinearLayout) headView.findViewById(R.id.llContainer);
        TextView note_content = (TextView) headView.findViewById(R.id.tv_content);
        TextView tvStatus = (TextView) headView.findViewById(R.id.tv_status);
        RelativeLayout llDesc = (RelativeLayout) headView.findViewById(R.id.ll_desc);
        if (!TextUtils.isEmpty(mDetailInfo.getContent())) {
            // Content is trimmed and set only when it is non-empty; otherwise the layout's text
            // stays.
            note_content.setText(mDetailInfo.getContent().trim());
        }
        // The timestamp is formatted as year-month-day hour:minute.
        create_time.setText(DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm", mDetailInfo.getCreate_time()));
        List<NoteEditInfo> items = mDetailInfo.getItems();
        if (items != null && items.size() > 0) {
            // One NoteTargetItemView is appended for each edit item; nothing here clears
            // llContainer first.
            for (int i = 0; i < items.size(); i++) {
                NoteTargetItemView target = new NoteTargetItemView(getContext());
                target.initTargets(items.get(i));
                llContainer.addView(target);
            }
        }
        if (mDetailInfo.getAuthor() != null) {
            ImageLoader2.loadImageFromContext(getContext(), mDetailInfo.getAuthor().getAvatar(), iv);
            author_name.setText(mDetailInfo.getAuthor().getName());
        }
        llDesc.setVisibility(View.VISIBLE);
        // Notes pending review (审核中) or rejected (审核未通过) show a status label and load no comments.
        // Any other status hides the label and loads the first page from offset 0.
        if (mDetailInfo.getStatus() == NoteStatus.NEED_VERIFY.getValue()) {
            tvStatus.setText("审核中");
            tvStatus.setVisibility(View.VISIBLE);
        } else if (mDetailInfo.getStatus() == NoteStatus.UNAPPROVE.getValue()) {
            tvStatus.setText("审核未通过");
            tvStatus.setVisibility(View.VISIBLE);
        } else {
            tvStatus.setVisibility(View.GONE);
            mPresenter.loadComments(mPostId, 0, 0);
        }
        headView.findViewById(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Every exit path, including this early return, reports the click to
                // SensorsDataAutoTrackHelper.
                if (mDetailInfo == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                UserBean user = mDetailInfo.getAuthor();
                if (user != null) {
                    // Opens the author's profile route with the user id and a source label naming
                    // this screen; a null author opens nothing.
                    ARouter.getInstance()
                            .build("/path/user")
                            .withLong("id", user.getUser_id())
                            .withString("source","投资笔记详情")
                            .navigation();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
    }


    @Override
    public void setViewState(int type) {
        // type is a row count here: zero attaches the empty-replies footer and any other value
        // detaches it.
        if (type == 0) {
            mAdapter.addFooterView(footer);
        } else {
            mAdapter.removeFooterView(footer);
        }
    }

}
