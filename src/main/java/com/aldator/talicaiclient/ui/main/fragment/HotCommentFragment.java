/*
 * Shows a post's hot comments under a header with the total reply count, and forwards clicks on
 * two header controls to RxBus. onCreate takes the post id from the fragment arguments, and
 * initParamsAndView then takes it from the hosting activity's intent, along with the comment
 * count. loadDataFromRemote asks the presenter for the hot comments of that id, and setHotComments
 * fills the list.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.event.PostActionType;
import com.aldator.talicaiclient.presenter.main.HotCommentContract;
import com.aldator.talicaiclient.ui.main.adapter.CommentAdapter;

import app.dao.session.CommentExt;
import app.presenter.main.HotCommentPresenter;

import java.util.List;
import app.events.RxBus;

public class HotCommentFragment extends BaseFragment<HotCommentPresenter> implements HotCommentContract.V {
    private static final String ARG_COMMENTS = "comments";

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_hot_title)
    public TextView tv_hot_title;

    @BindView(R.id.tv_comment_count)
    public TextView tv_comment_count;
    private long postId;
    private boolean isQuestion;

    public static HotCommentFragment newInstance(long postId) {
        HotCommentFragment fragment = new HotCommentFragment();
        Bundle args = new Bundle();
        args.putLong("postId", postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_hot_comment;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        Intent intent = getActivity().getIntent();
        // Overwrites the id read from the arguments; a missing "id" extra gives 0.
        postId = intent.getLongExtra("id", 0);
        // A missing "coument_count" extra shows a count of 0.
        int commentCount = intent.getIntExtra("coument_count", 0);
        setAllCommentCount(commentCount);

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.loadHotCommentData(postId);
    }

    @OnClick({R.id.tv_comment_louzhu, R.id.iv_comment_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_comment_louzhu:
                // Both controls post a PostActionType carrying the clicked view and an action
                // code: 1 for this view and 2 for the sort icon.
                RxBus.getInstance().post(new PostActionType(view, 1));
                break;
            case R.id.iv_comment_sort:
                RxBus.getInstance().post(new PostActionType(view, 2));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            postId = getArguments().getLong("postId");
        }
    }

    @Override
    public void setAllCommentCount(int commendCount) {
        // Puts the count after the fixed label; for example, 7 shows the label followed by 7.
        tv_comment_count.setText(String.format("全部回复 %d", commendCount));
    }

    @Override
    public void setHotComments(List<CommentExt> commentPartialInfoList) {
        // A null or empty list hides the hot title, clears its tag and leaves any adapter already
        // set in place. Otherwise a new adapter replaces the old one.
        if (commentPartialInfoList == null || commentPartialInfoList.isEmpty()) {
            tv_hot_title.setTag(null);
            tv_hot_title.setVisibility(View.GONE);

        } else {
            CommentAdapter commentAdapter = new CommentAdapter(commentPartialInfoList, isQuestion, postId);
            mRecyclerView.setAdapter(commentAdapter);

        }
    }
}
