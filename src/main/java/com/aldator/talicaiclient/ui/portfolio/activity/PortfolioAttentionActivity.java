/*
 * Shows the portfolios the user follows in a pull-to-refresh list, opened through the
 * "/fund/attention_roost" route. Setup shows a loading overlay, and loadDataFromRemote asks the
 * injected presenter for data with the current offset. The contract-view overrides take back
 * results: setPageData fills or extends the adapter, showError and removeDelView swap in an
 * overlay, and closeLoading dismisses it. Tapping a row opens the portfolio detail route for that
 * row's user.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.PortfolioAttention;
import com.aldator.talicaiclient.presenter.portfolio.FundAttentionRoostContract;
import com.aldator.talicaiclient.ui.portfolio.adapter.AttentionPortfolioAdapter;

import app.portfolio.FundAttentionRoostPresenter;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/fund/attention_roost")
public class PortfolioAttentionActivity extends BaseActivity<FundAttentionRoostPresenter> implements FundAttentionRoostContract.View {

    @BindView(R.id.recyclerView)
    public EXRecyclerView mRecyclerView;
    @BindView(R.id.mContainer)
    public LinearLayout mContainer;
    private AttentionPortfolioAdapter mAdapter;


    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_optional_roost;
    }

    @Override
    public void initParamsAndView() {
        // Refreshing is started from the end of the list, and the activity itself handles those
        // refresh callbacks.
        mRecyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        mRecyclerView.setOnRefreshListener(this);
        mRecyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is shifted down by one before lookup, so a tap reported at
                // position 1 opens item 0.
                PortfolioAttention portfolioAttention = (PortfolioAttention) adapter.getItem(position - 1);
                ARouter.getInstance()
                        .build("/portfolio/detail")
                        .withLong("user_id", portfolioAttention.getUser_id())
                        .navigation();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // This overlay stays until closeLoading, showError or an empty result replaces or
        // dismisses it.
        ViewUtils.showOverlayOnLayout(this, mContainer, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar bar) {
        bar.setTitleText("关注的鸡窝")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // isRefresh and start are base-class fields passed through unchanged; setPageData reads
        // them again when the page arrives.
        mPresenter.getAttentionFundRoost(isRefresh, start);
    }

    /**
     * 取消鸡窝
     */
    @Override
    public void removeDelView(PortfolioAttention attention) {
        // The row is removed by the index stored on the attention object, so that index must still
        // match the adapter's list; the list is then redrawn in full.
        mAdapter.getData().remove(attention.getPosition());
        mAdapter.notifyDataSetChanged();
        if (mAdapter.getData().size() <= 0) {
            ViewUtils.showOverlayOnLayout(this, mContainer, R.drawable.no_content, R.string.no_attention_portfolio_desc);
        }
    }


    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void setPageData(List<PortfolioAttention> result) {
        // An empty refresh result shows the no-content overlay and returns before any adapter is
        // created or updated.
        if (isRefresh && result.size() <= 0) {
            ViewUtils.showOverlayOnLayout(this, mContainer, R.drawable.no_content, R.string.no_attention_portfolio_desc);
            return;
        } else if (isRefresh) {
            mRecyclerView.scrollToPosition(0);
        }

        if (mAdapter == null) {
            mAdapter = new AttentionPortfolioAdapter(result);
            mRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.notifyDataSetChanged(result, isRefresh);
        }

        // The second argument is true only when this batch has at least 20 entries: 20 gives true
        // and 19 gives false.
        mRecyclerView.onRefreshComplete(isRefresh, result.size() >= 20);

        // On a first refresh from offset 0 with fewer than 6 rows, footer 0 is removed; 5 rows
        // remove it and 6 keep it.
        if (start == 0 && result.size() < 6 && isRefresh) {
            mRecyclerView.removeFooterView(0);
        }

    }

    @Override
    public void showError() {
        ViewUtils.showOverlayOnLayout(this, mContainer, R.drawable.no_network, R.string.prompt_check_network);
    }
}
