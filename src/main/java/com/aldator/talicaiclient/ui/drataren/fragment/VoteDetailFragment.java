/*
 * Shows a single-choice vote attached to a post. The options come either from a serialized
 * VoteOptionBean argument or, when none was given and post_id is nonzero, from the presenter's
 * getVoteInfo; both paths end in setVoteData. setVoteData builds the adapter and the footer text.
 * A tap first changes the counts locally, then refreshes the list and the footer, and finally
 * sends the choice through the presenter's vote. mAdapter exists only after setVoteData has
 * accepted more than one option.
 */
package com.aldator.talicaiclient.ui.drataren.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.VoteOptionBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.drataren.VoteDetailContract;
import com.aldator.talicaiclient.ui.drataren.adapter.VoteDetailAdapter;

import app.util2.RouteNavigator;
import app.drataren.presenter.VoteDetailPresenter;

import java.util.List;

@Route(path = "/vote/info")
public class VoteDetailFragment extends BaseFragment<VoteDetailPresenter> implements VoteDetailContract.V {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.ll_cotainer)
    public LinearLayout llCotainer;

    @BindView(R.id.tv_vote_name)
    public TextView tvVoteName;

    @BindView(R.id.tv_vote_count)
    public TextView tvVoteCount;

    @BindView(R.id.tv_vote_desc)
    public TextView tvVoteDesc;

    private VoteDetailAdapter mAdapter;
    private VoteOptionBean mVoteBean;
    private long post_id;

    public static VoteDetailFragment newInstance(long postId, VoteOptionBean bean) {
        VoteDetailFragment fragment = new VoteDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("vote", bean);
        args.putLong("post_id", postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_vote_detail;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initParamsAndView() {
        if (getArguments() != null) {
            this.post_id = getArguments().getLong("post_id");
            // Read here rather than in onCreate, so loadDataFromRemote sees whether a bean
            // arrived.
            mVoteBean = (VoteOptionBean) getArguments().getSerializable("vote");
        }

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(manager);

        if (mVoteBean != null) {
            setVoteData(mVoteBean);
        }

        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Voting requires login; otherwise the quick-login route opens and nothing
                // changes.
                if (!AldatorApplication.isLogin()) {
                    RouteNavigator.openQuickLogin();
                    return;
                }
                List<VoteOptionBean> items = adapter.getData();
                final VoteOptionBean bean = items.get(position);
                // Tapping the option already chosen does nothing.
                if (!bean.isVoted()) {
                    // Moving an earlier vote keeps the total the same: with A=5 (voted) and B=3,
                    // tapping B gives A=4, B=4 and hadVoted true. With no earlier vote the total
                    // rises by one.
                    boolean hadVoted = false;
                    for (VoteOptionBean item : items
                            ) {
                        if (item.isVoted()) {
                            item.setVoted(false);
                            item.setCount(item.getCount() - 1);
                            hadVoted = true;
                        }
                    }

                    bean.setVoted(true);
                    bean.setCount(bean.getCount() + 1);

                    if (!hadVoted) {
                        mAdapter.setVoteCount(mAdapter.getVoteCount() + 1);
                    }

                    // The footer is redrawn from the adapter's running total and the new choice
                    // before the list refresh.
                    setBottomDesc(mAdapter.getVoteCount(), bean);
                    adapter.notifyDataSetChanged();

                    // Sent after the local update.
                    mPresenter.vote(post_id, bean);
                }

            }
        });
    }

    @Override
    public void loadDataFromRemote(boolean changePage) {
        // Fetches only when no bean came through the arguments and a post id is known.
        if (mVoteBean == null && post_id != 0)
            mPresenter.getVoteInfo(post_id);
    }

    private void setBottomDesc(int voteCount, VoteOptionBean bean) {
        // A total of 7 shows "7人参与". A null bean leaves the previous description text in place.
        if (voteCount > 0) {
            tvVoteCount.setVisibility(View.VISIBLE);
            tvVoteCount.setText(String.format("%d人参与", voteCount));
            if (bean != null) {
                tvVoteDesc.setText(String.format("已选择“%s”", bean.getOption()));
            }
        } else {
            tvVoteCount.setVisibility(View.GONE);
            // With no votes the count is hidden and the prompt text replaces any selection text.
            tvVoteDesc.setText("参与投票，查看投票结果，最多选择一项");
        }
    }

    /**
     * A null bean or null options hides the container. A list of zero or one option leaves the
     * views as they were and creates no adapter.
     */
    @Override
    public void setVoteData(VoteOptionBean bean) {
        //数据为空时隐藏
        if (bean == null || bean.getOptions() == null) {
            llCotainer.setVisibility(View.GONE);
            return;
        }

        if (bean.getOptions().size() > 1) {
            llCotainer.setVisibility(View.VISIBLE);

            //设置标题
            tvVoteName.setText(bean.getTitle());

            int voteCount = 0; //统计所有选项的票数
            VoteOptionBean votedOption = null;

            //加载列表数据
            for (VoteOptionBean item : bean.getOptions()
                    ) {
                // Each option is given the parent's vote id, so the option passed to vote carries
                // it.
                item.setVote_id(bean.getVote_id());
                voteCount += item.getCount();

                // If several options report voted, the last one found is taken as the selection.
                if (item.isVoted()) { //在所有选项中，找出是否选过
                    votedOption = item;
                }
            }
            // The adapter gets the summed total and the current choice; taps later update its
            // total through setVoteCount.
            mAdapter = new VoteDetailAdapter(bean.getOptions(), voteCount, votedOption);
            recyclerView.setAdapter(mAdapter);

            setBottomDesc(voteCount, votedOption);
        }
    }
}
