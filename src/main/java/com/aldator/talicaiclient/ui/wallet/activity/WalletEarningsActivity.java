/*
 * Shows the history of wallet earnings in a pull-to-refresh list. initParamsAndView covers the
 * container with a loading overlay. loadDataFromRemote asks the presenter for records from the
 * current start offset, and the presenter answers through setRecordList, showError and
 * closeLoading. The adapter is built on the first non-empty result and refilled or extended on
 * later ones.
 */
package com.aldator.talicaiclient.ui.wallet.activity;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.WalletEarningsBean;
import com.aldator.talicaiclient.presenter.wallet.WalletEarningsContract;
import com.aldator.talicaiclient.ui.wallet.adapter.WalletEarningsAdapter;

import presenter.wallet.WalletEarningsPresenter;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/wallet/earnings")
public class WalletEarningsActivity extends BaseActivity<WalletEarningsPresenter> implements WalletEarningsContract.View {

    @BindView(R.id.recyclerView)
    public EXRecyclerView recyclerView;

    private WalletEarningsAdapter mAdapter;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_wallet_earnings;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("历史收益")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE);
    }

    @Override
    public void initParamsAndView() {
        // PULL_FROM_END lets the user pull only at the bottom of the list, so further pages are
        // requested from the end.
        recyclerView.setMode(EXRecyclerView.Mode.PULL_FROM_END);
        recyclerView.setOnRefreshListener(this);
        // The loading overlay stays over ll_container until the presenter calls closeLoading or
        // replaces it with another overlay.
        ViewUtils.showOverlayOnLayout(this, findViewById(R.id.ll_container), R.drawable.anim_loading,R.string.loading);
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.getEarnings(start,isRefresh);
    }

    @Override
    public void setRecordList(List<WalletEarningsBean> recordList) {
        // An empty first page shows the empty-state overlay instead of a list. An empty later page
        // falls through to the else branch and only completes the refresh.
        if (isRefresh && recordList.size()<=0){
            ViewUtils.showOverlayOnLayout(this,findViewById(R.id.ll_container),R.drawable.no_content, R.string.no_wallet_earnings_desc);
        }else {
            // The adapter is created lazily with the first list, and later pages go through
            // notifyDataSetChanged with the refresh flag.
            if (mAdapter == null){
                mAdapter = new WalletEarningsAdapter(recordList);
                recyclerView.setAdapter(mAdapter);
            }else {
                mAdapter.notifyDataSetChanged(recordList,isRefresh);
            }
            // The second argument is true only when this page holds 20 or more records; for
            // example, 20 records pass true and 7 pass false.
            recyclerView.onRefreshComplete(isRefresh,recordList.size()>=20);
        }
    }

    @Override
    public void showError() {
        // A failed request swaps the overlay for the check-network prompt on the same container.
        ViewUtils.showOverlayOnLayout(this,findViewById(R.id.ll_container), R.drawable.no_network,R.string.prompt_check_network);
    }
    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlay(this);
    }

}
