/*
 * Fund search screen: the presenter watches the input field and reports results through
 * setKeyword, setData and setEmptyPrompt. Results load 20 per page and more are added by pulling
 * from the end of the list. Tapping a result either opens the fund detail or posts the result on
 * EventBus and closes, depending on is_selected.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.common.view.CommonTitleBar;
import com.aldator.domain.network.FundSearchResult;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.fund.FundSearchContract;
import com.aldator.talicaiclient.ui.fund.adapter.FundSearchAdapter;
import com.aldator.view.ClearEditText;

import de.greenrobot.event.EventBus;

import app.fund.presenter.FundSearchPresenter;

import java.util.List;

@Route(path = "/fund/search")
public class FundSearchActivity extends BaseActivity<FundSearchPresenter> implements FundSearchContract.View {

    @BindView(R.id.et_search_input)
    public ClearEditText mEtSearchInput;
    @BindView(R.id.tv_prompt_content)
    public TextView mTv_prompt_content;
    @BindView(R.id.iv_loading)
    public ImageView mIvLoading;
    @BindView(R.id.fl_loading)
    public FrameLayout mFlLoading;
    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    @BindView(R.id.prompt_view)
    public View mEmptyView;
    @BindView(R.id.search_title_bar)
    public CommonTitleBar mSearchTitleBar;
    public FundSearchAdapter mFundSearchAdapter;

    public String keyword;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // Only pull-from-end is enabled, so the list loads more pages but has no pull-to-refresh.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        mEtSearchInput.setHint("基金名称或代码");
        mSearchTitleBar.setEventListener(new CommonTitleBar.EmptyEventListener() {
            @Override
            public void onLeftButtonClick(View leftButton) {
                finish();
            }

            @Override
            public void onRightButtonClick(View rightButton) {
                // Assigning the current text again fires the field's change listeners once more.
                // The cursor is then put back at the end.
                mEtSearchInput.setText(mEtSearchInput.getText());
                mEtSearchInput.setSelection(mEtSearchInput.getText().length());
            }
        });
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The touch position is shifted down by one before the lookup, so position 1 maps
                // to data item 0.
                FundSearchResult fundSearchResult = (FundSearchResult) adapter.getItem(position - 1);
                String fundCode = fundSearchResult.getCode();
                // When true the search opens the fund detail and stays open. When false it hands
                // the chosen result to whoever listens on EventBus and finishes.
                if (is_selected) {
                    ARouter.getInstance().build("/fund/detail").withString("id", fundCode).navigation();
                } else {
                    EventBus.getDefault().post(fundSearchResult);
                    finish();
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mPresenter.textChanges(mEtSearchInput);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("基金搜索").setVisibility(View.GONE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean reload) {
        // Only non-reload loads run, using the base class's start offset and a page size of 20
        // with the current keyword.
        if (!reload) {
            mPresenter.searchFund(start, 20, keyword);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_search;
    }

    @Override
    public void showLoading() {
        // The full-screen loader appears only while no results are listed, so loading another page
        // keeps the list visible.
        if (mFundSearchAdapter == null || mFundSearchAdapter.getItemCount() == 0) {
            mFlLoading.setVisibility(View.VISIBLE);
            // 加载框动画
            Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.loading_progress);
            LinearInterpolator lin = new LinearInterpolator();
            animation.setInterpolator(lin);
            mIvLoading.startAnimation(animation);
        }
    }

    @Override
    public void closeLoading() {
        if (mFlLoading.getVisibility() != View.GONE) {
            mFlLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void setEmptyPrompt(int contentPromptResId) {
        mTv_prompt_content.setText(contentPromptResId);
        mEmptyView.setVisibility(View.VISIBLE);
        if (mFundSearchAdapter != null) {
            // Existing results are cleared so the empty prompt does not sit behind stale items.
            mFundSearchAdapter.getData().clear();
            mFundSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public void setData(List<FundSearchResult> funds) {
        mEmptyView.setVisibility(View.GONE);
        if (mFundSearchAdapter == null) {
            // The first result set creates the adapter. Later sets pass isRefresh so the adapter
            // can either replace or append.
            mFundSearchAdapter = new FundSearchAdapter(funds);
            mFundSearchAdapter.setCurrentQuery(keyword);
            mRecyclerView.setAdapter(mFundSearchAdapter);
        } else {
            mFundSearchAdapter.setCurrentQuery(keyword);
            mFundSearchAdapter.notifyDataSetChanged(funds, isRefresh);
        }
        // A full page means more may follow. For example 20 results keep loading on, while 13 mark
        // the end.
        mRecyclerView.onRefreshComplete(isRefresh, funds.size() >= 20);
    }

    /**
     * Filled from the intent by the ARouter injector, so it stays false unless the caller sets it.
     */
    @Autowired
    public boolean is_selected;
}
