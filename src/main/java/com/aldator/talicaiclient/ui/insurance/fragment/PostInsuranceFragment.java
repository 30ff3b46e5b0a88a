/*
 * Shows the insurance products mentioned in a post, loaded by post id through the presenter, in a
 * list that starts collapsed to three rows. The root view stays hidden until setInsuranceData gets
 * a non-empty list. The header count and the "more" toggle are set from the list size. Tapping a
 * row either asks the user to log in or opens the product link. Tapping the toggle switches the
 * adapter between all rows and three.
 */
package com.aldator.talicaiclient.ui.insurance.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import app.util2.DisplayUtils;
import com.aldator.domain.network.AssetsInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.presenter.insurance.PostInsurancePresenter;
import com.aldator.talicaiclient.presenter.insurance.PostInsuranceContract;
import com.aldator.talicaiclient.ui.insurance.adapter.PostInsuranceAdapter;
import com.aldator.utils.RouteNavigator;
import app.util2.LinkRouter;

import java.util.List;

public class PostInsuranceFragment extends BaseFragment<PostInsurancePresenter>
        implements PostInsuranceContract.View {
    @BindView(R.id.tv_count_des)
    TextView mTvCountDes;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created on the first setInsuranceData rather than bound; the iv_more click uses it.
     */
    PostInsuranceAdapter mPostInsuranceAdapter;
    @BindView(R.id.ll_more)
    View ll_more;
    /**
     * Size of the last list received. It drives the header text, the "more" toggle and the row
     * count shown when expanded.
     */
    private int mInsuranceCount;
    long postId;
    String postTitle;

    public static PostInsuranceFragment newInstance(long postId) {
        Bundle bundle = new Bundle();
        bundle.putLong("post_id", postId);
        PostInsuranceFragment fragment = new PostInsuranceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // postId comes from the "post_id" argument, else from the host activity's intent extra "id".
        // postTitle comes from the intent extra "title". postId is 0 when both are absent.
        postId = args != null && args.containsKey("post_id")
                ? args.getLong("post_id")
                : getActivity().getIntent().getLongExtra("id", 0);
        postTitle = getActivity().getIntent().getStringExtra("title");
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_post_insurance;
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Nested scrolling is turned off, so the RecyclerView does not take part in nested scroll
        // handling.
        mRecyclerView.setNestedScrollingEnabled(false);

        DisplayUtils.dpToPx(mContext, 13.0F);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-out user is sent to login instead of following the product link.
                if (!TLCApp.isLogin()) {
                    RouteNavigator.openLogin();
                } else {
                    AssetsInfo.InsuranceBean data = (AssetsInfo.InsuranceBean) adapter.getItem(position);
                    // The link is opened with a source label that carries postId, so post 42 gives
                    // "帖子页提到的产品_42".
                    LinkRouter.handleLink(mActivity, data.getLink(), String.format("帖子页提到的产品_%d", postId));
                }
            }
        });
        // Hidden here; setInsuranceData shows the view only when the list has items.
        mView.setVisibility(View.GONE);
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // Every load, refresh or not, requests the whole list for postId, and the presenter
        // answers through setInsuranceData.
        mPresenter.loadInsuranceData(postId);
    }

    @OnClick(R.id.iv_more)
    public void onViewClicked(View view) {
        // Flips the selected state and passes it on: selected expands to all mInsuranceCount rows,
        // unselected collapses to 3.
        view.setSelected(!view.isSelected());
        mPostInsuranceAdapter.notifyDataSetChanged(view.isSelected(), mInsuranceCount);
    }

    @Override
    public void setInsuranceData(List<AssetsInfo.InsuranceBean> list) {
        // Set before the adapter update and the header text, since both the text and the later
        // toggle read it.
        mInsuranceCount = list.size();

        if (mPostInsuranceAdapter == null) {
            mPostInsuranceAdapter = new PostInsuranceAdapter(list);
            mRecyclerView.setAdapter(mPostInsuranceAdapter);
        } else {
           // Later lists go to the existing adapter. showCount is not reset here, so an expanded
           // list keeps the cap set by the last toggle.
           mPostInsuranceAdapter.notifyDataSetChanged(list);
        }

        mTvCountDes.setText(String.format("提到的保险 %d", mInsuranceCount));
        // The toggle appears only when rows exceed the adapter's default cap of 3: 5 items show
        // it, 3 items hide it.
        ll_more.setVisibility(mInsuranceCount > 3 ? View.VISIBLE : View.GONE);
        mView.setVisibility(mInsuranceCount > 0 ? View.VISIBLE : View.GONE);
    }
}
