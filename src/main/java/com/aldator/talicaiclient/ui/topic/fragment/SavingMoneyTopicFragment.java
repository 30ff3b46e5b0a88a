/*
 * Shows a vertical list of topics for a brand inside a host screen, keeping the whole fragment
 * view hidden until there is something to show. The host calls loadTopicData with a brand id, and
 * the presenter replies through setTopicData. setTopicData passes the list to notifyDataChange,
 * which shows or hides the view and builds or refreshes the adapter. Loading happens only through
 * that call, since both load hooks are empty. Tapping a row opens the topic detail screen for that
 * topic's id.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.client.TopicDetailActivity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseFragment;
import com.aldator.talicaiclient.model.bean.TopicBean;
import com.aldator.talicaiclient.presenter.topic.SavingMoneyTopicContract;
import app.topic.presenter.SavingMoneyTopicPresenter;
import com.aldator.talicaiclient.ui.topic.adapter.SavingMoneyTopicAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class SavingMoneyTopicFragment extends BaseFragment<SavingMoneyTopicPresenter> implements SavingMoneyTopicContract.View {
    private static final String ARG_PARAM1 = "param1";

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Read from ARG_PARAM1 in onCreate; when true, initParamsAndView hides the title text.
     */
    private boolean hideTitle;
    private SavingMoneyTopicAdapter mSavingMoneyTopicAdapter;

    public static SavingMoneyTopicFragment newInstance(boolean hideTitle) {

        SavingMoneyTopicFragment fragment = new SavingMoneyTopicFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_PARAM1, hideTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_saving_money_topic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            hideTitle = getArguments().getBoolean(ARG_PARAM1);
        }
    }

    @Override
    public void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        if (hideTitle) {
            tv_title.setVisibility(View.GONE);
        }
        // Starts hidden so an empty box never shows before data arrives.
        mView.setVisibility(View.GONE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Turned off so the list does not scroll on its own and an enclosing scrolling parent
        // moves it instead.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                TopicBean bean = (TopicBean) adapter.getItem(position);
                TopicDetailActivity.invoke(mActivity, bean.getTopicId());
            }
        });
        mRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mActivity)
                        .colorResId(R.color.color_FFFFFF)
                        .sizeResId(R.dimen.item_service_good_save_divider_height)
                        .build());
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isFirst) {
    }

    @Override
    public void setTopicData(List<TopicBean> list) {
        notifyDataChange(list);
    }

    public void loadTopicData(long brandId) {
        // If the presenter is not set yet, the request is dropped rather than queued.
        if (mPresenter != null) {
            mPresenter.loadTopicData(brandId);
        }
    }

    public void notifyDataChange(List<TopicBean> list) {
        // A null or empty list hides the view and leaves any existing adapter holding its old
        // rows.
        if (list == null || list.isEmpty()) {
            if (mView != null) {
                mView.setVisibility(View.GONE);
            }
            return;
        }
        // Nothing is updated while the views are not bound.
        if (mRecyclerView == null) return;
        mView.setVisibility(View.VISIBLE);
        // The first non-empty list builds the adapter, and later lists replace its data in place.
        if (mSavingMoneyTopicAdapter == null) {
            mSavingMoneyTopicAdapter = new SavingMoneyTopicAdapter(list);
            mRecyclerView.setAdapter(mSavingMoneyTopicAdapter);
        } else {
            mSavingMoneyTopicAdapter.notifyDataSetChanged(list);
        }
    }
}
