/*
 * Shows a list of posts recommended for the post that the hosting activity was opened with.
 * onCreate reads the post id, loadDataFromRemote asks the presenter for recommendations, and the
 * results come back through setData. setData builds or refreshes the adapter and shows the
 * fragment's root view only when the list has items. Row taps reach onItemClick and
 * onItemChildClick through the listener added in initParamsAndView, so a subclass can override
 * them.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.domain.network.PostInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.RecommendContentBean;
import com.aldator.talicaiclient.presenter.topic.PostRecommendContract;
import app.topic.presenter.PostRecommendPresenter;
import com.aldator.talicaiclient.ui.topic.adapter.PostRecommendAdapter;
import com.aldator.utils.UrlUtil;

import java.util.List;

public class PostRecommendFragment extends BaseFragment<PostRecommendPresenter> implements PostRecommendContract.View {
    /**
     * Set in onCreate from the hosting activity's intent extra "id", so it is 0 when that extra is
     * absent.
     */
    long postId;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_count_des)
    TextView mTvCountDes;
    /**
     * Created on the first setData call and reused after that; it stays null until then, which
     * notifyDataSetChanged checks for.
     */
    PostRecommendAdapter mPostRecommendAdapter;

    /**
     * Stores the id under "post_id" in the fragment arguments.
     */
    public static PostRecommendFragment newInstance(long postId) {
        Bundle args = new Bundle();
        args.putLong("post_id", postId);
        PostRecommendFragment fragment = new PostRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        FragmentActivity activity = this.getActivity();
        Intent intent = activity.getIntent();
        // The fragment must already be attached to an activity here, since getActivity is
        // dereferenced directly.
        postId = intent.getLongExtra("id", 0L);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_post_recommend;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }


    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is off so the list moves with an enclosing scrolling parent rather than
        // scrolling on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        // Both callbacks forward to the fragment's public methods, so a subclass can change tap
        // handling without replacing this listener.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PostRecommendFragment.this.onItemClick(adapter, position);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostRecommendFragment.this.onItemChildClick(adapter, view, position);
            }
        });
        // Stays hidden until setData receives a non-empty list.
        mView.setVisibility(View.GONE);
    }

    /** Row taps; PostRecommend2Fragment's rows hold PostInfo and override this and onItemChildClick. */
    public void onItemClick(BaseQuickAdapter adapter, int position) {
        RecommendContentBean contentBean = (RecommendContentBean) adapter.getItem(position);
        UrlUtil.openUrl(mActivity, String.format("post://%d", contentBean.getId()), "帖子页_推荐");
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void loadDataFromLocale() {

    }


    @Override
    public void loadDataFromRemote(boolean refresh) {
        // The refresh flag is ignored, so every call requests recommendations for the same postId.
        mPresenter.loadRecommendData(postId);
    }

    @Override
    public void setData(List<RecommendContentBean> recommendContentBeans) {
        if (mPostRecommendAdapter == null) {
            mPostRecommendAdapter = new PostRecommendAdapter(recommendContentBeans);
            mRecyclerView.setAdapter(mPostRecommendAdapter);
        } else {
            mPostRecommendAdapter.notifyDataSetChanged(recommendContentBeans);
        }
        // An empty list hides the whole fragment view, not just the list.
        mView.setVisibility(recommendContentBeans.size() > 0 ? View.VISIBLE : View.GONE);

    }

    /** This list loads through loadRecommendData only; the paged PostInfo list is PostRecommend2Fragment's. */
    @Override
    public void setData2(List<PostInfo> data) {
    }

    @Override
    public void notifyDataSetChanged(int position, boolean isLike) {
        // Only the row at position is redrawn; before the first setData there is no adapter, so
        // the call does nothing.
        if (mPostRecommendAdapter != null) {
            mPostRecommendAdapter.notifyItemChanged(position);
        }
    }
}
