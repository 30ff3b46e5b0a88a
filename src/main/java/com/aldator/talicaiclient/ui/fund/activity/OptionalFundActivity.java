/*
 * Lists the funds for one status item under the passed title, and lets the user open a fund or
 * toggle whether it is selected. initParamsAndView sets up the list, its click handling and a
 * loading overlay. loadDataFromRemote asks the presenter for products using the status id.
 * setProductData builds or refreshes the adapter and removes the overlay, and changeFollowStatus
 * redraws one row after a toggle.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.AttentionStatusBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.presenter.topic.AttentionProductContract;
import com.aldator.talicaiclient.ui.fund.adapter.OptionalFundAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import app.util2.DisplayUtils;
import com.aldator.talicaiclient.presenter.topic.AttentionProductPresenter;
import app.util2.LinkRouter;
import app.util2.ViewUtils;

/**
 * 我的自选产品页
 */
@Route(path = "/status/optional/fund")
public class OptionalFundActivity extends BaseActivity<AttentionProductPresenter> implements AttentionProductContract.View {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Created on the first setProductData call; later calls refresh it.
     */
    public OptionalFundAdapter mOptionalFundAdapter;

    /**
     * Filled from the "id" extra and sent with each product load.
     */
    @Autowired(name = "id")
    public String status_id;

    @Autowired
    public String title;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_optional_fund;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar mTitleBar) {
        // Uses the injected title, so it is whatever the caller passed under "title".
        mTitleBar.setTitleText(title).setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        OnItemClickListener onItemClickListener = new OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FundBean fundBean = (FundBean) adapter.getItem(position);
                LinkRouter.openLink(mContext, String.format("fund://detail/%s", fundBean.getCode()));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                FundBean fundBean = (FundBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_optional:
                        // Only the tv_optional child is handled; the current selection state is
                        // passed along with the row position for changeFollowStatus.
                        mPresenter.optionFund(position, fundBean.getCode(), fundBean.getNickname(), fundBean.isHas_selected());
                        break;
                }
            }
        };

        mRecyclerView.addOnItemTouchListener(onItemClickListener);

        RecyclerView.ItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_F6F6F6)
                .sizeResId(R.dimen.item_default_divider_height)
                .margin(DisplayUtils.dpToPx(mContext, 16), DisplayUtils.dpToPx(mContext, 16))
                .build();
        mRecyclerView.addItemDecoration(decoration);

        // The overlay covers the list until setProductData dismisses it.
        ViewUtils.showOverlayOnLayout(mContext, mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }



    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefreshable) {
        // Passes the inherited start value along with the status id.
        mPresenter.loadProductData(start, status_id);
    }

    ////////////////// mvp view ///////////////////////

    @Override
    public void setProductData(AttentionStatusBean.TimelineBean data) {
        if (mOptionalFundAdapter == null) {
            // Rows come from data.products.funds.
            mOptionalFundAdapter = new OptionalFundAdapter(data.products.funds);
            mRecyclerView.setAdapter(mOptionalFundAdapter);
        } else {
            mOptionalFundAdapter.notifyDataSetChanged(data.products.funds, isRefresh);
        }
        ViewUtils.dismissOverlay(mContext);
    }

    @Override
    public void changeFollowStatus(int position, boolean hasOptional) {
        // Needs the adapter built by setProductData and a position still in range.
        mOptionalFundAdapter.getItem(position).setHas_selected(hasOptional);
        mOptionalFundAdapter.notifyItemChanged(position);
    }
}
