/*
 * Lists the portfolio entries passed in through the launching Intent and submits the user's
 * selection in one batch. initParamsAndView reads the "data_list" and "jw_code" extras, sets up a
 * vertical RecyclerView with dividers, and hands the list to PortfolioFundOptionalAdapter in
 * setData. The title bar's right button drives select-all on the adapter. changeConfirmButtonState
 * mirrors the selection onto the confirm button and the title bar. The confirm click sends the
 * same list, with jw_code, to the presenter's addBatchOptional.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.PortfolioConfigBean;
import com.aldator.talicaiclient.presenter.portfolio.FundOptionalContract;
import com.aldator.talicaiclient.ui.portfolio.adapter.PortfolioFundOptionalAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.portfolio.FundOptionalPresenter;

import java.util.List;

/**
 * 基金自选页面
 *
 */
@Route(path = "/fund/operation")
public class PortfolioFundOptionalActivity
        extends BaseActivity<FundOptionalPresenter>
        implements FundOptionalContract.View {
    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.btn_confirm)
    public Button mBtnConfirm;
    private PortfolioFundOptionalAdapter mPortfolioFundOptionalAdapter;
    /**
     * One list instance is shared: it is given to the adapter in setData and passed again, as is,
     * to addBatchOptional on confirm.
     */
    private List<PortfolioConfigBean> mPortfolioConfigBeanList;
    private String jw_code;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_portfolio_fund_optional;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // getParcelableArrayListExtra returns null when "data_list" is absent, and that null is
        // what the adapter then receives.
        mPortfolioConfigBeanList = getIntent().getParcelableArrayListExtra("data_list");
        jw_code=getIntent().getStringExtra("jw_code");

        mRecyclerView.setLayoutManager
                (new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mRecyclerView
                .addItemDecoration(
                        new HorizontalDividerItemDecoration
                                .Builder(mContext)
                                .colorResId(R.color.color_DDDDDD)
                                .sizeResId(R.dimen.item_default_divider_height)
                                .build());
        setData();
    }

    private void setData() {
        // The adapter is created only when none exists, so repeated calls leave the first adapter
        // and its list attached.
        if (mPortfolioFundOptionalAdapter == null) {
            mPortfolioFundOptionalAdapter =
                    new PortfolioFundOptionalAdapter(PortfolioFundOptionalActivity.this, mPortfolioConfigBeanList);
            mRecyclerView.setAdapter(mPortfolioFundOptionalAdapter);
        }
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void loadDataFromRemote(boolean isFirst) {
    }

    /**
     * The confirm button follows the given flag, while the title bar's right text is recomputed
     * from isSelectedAll. The adapter is used here without a null check, so this must only run
     * after setData has created it.
     */
    public void changeConfirmButtonState(boolean isSelected) {
        mBtnConfirm.setSelected(isSelected);
        mTitleBar.getTitleRightTextView()
                .setSelected(mPortfolioFundOptionalAdapter.isSelectedAll());
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("加自选")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightText("全选")
                .setRightButtonDrawableLeft(R.drawable.icon_select_all_normal, R.drawable.icon_select_all_selected);
    }

    @Override
    public void onRightButtonClicked(View v) {
        super.onRightButtonClicked(v);
        if (mPortfolioFundOptionalAdapter != null) {
            // The right button's current selected state becomes the select-all request; while no
            // adapter exists the click changes nothing here.
            mPortfolioFundOptionalAdapter.changeSellectAllState(v.isSelected());
        }
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        mPresenter.addBatchOptional(mPortfolioConfigBeanList,jw_code);
    }
}
