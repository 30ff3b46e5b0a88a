/*
 * Lists the user's coupons under two tabs, usable and already given away, in one RecyclerView. Tab
 * taps update the indicator bars and tell the presenter, which fetches data through getCoupons and
 * pushes lists back through setOwnUseCouponList or setPresentCouponList. Each of those keeps its
 * own adapter, swaps it into the shared view and records in isDonate which list is shown. Row
 * buttons act on the coupon at the tapped position of that list. A loading overlay covers the
 * container until closeLoading removes it or showError replaces it with a network-error overlay.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.trade.CouponCenterContract;
import com.aldator.talicaiclient.ui.trade.adapter.CouponCenterAdapter;

import presenter.trade.CouponCenterPresenter;
import app.util.RouterNavigator;
import app.util2.ClipboardHelper;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/coupon/mine")
public class CouponCenterActivity extends BaseActivity<CouponCenterPresenter> implements CouponCenterContract.View {

    /**
     * Rules page, opened in the web route by the title bar's right button.
     */
    public static final String DISCOUNT_COUPON_RULES = "https://www.app.example/webview/coupon_save_rules";
    /**
     * Values for the "activitie_id" extra; PAGE_CENTER is used when the extra is absent, and the
     * chosen value goes to both the presenter and the adapters.
     */
    public static final int PAGE_CENTER = 999;
    public static final int PAGE_FROM_52 = 1000;
    public static final int PAGE_FROM_12 = 1001;
    public static final int PAGE_FROM_GOOD_SAVE = 1002;
    @BindView(R.id.tv_own_use)
    public TextView tvOwnUse;
    @BindView(R.id.v_own_indicator)
    public View vOwnIndicator;
    @BindView(R.id.tv_donor)
    public TextView tvDonor;
    @BindView(R.id.v_donor_indicator)
    public View vDonorIndicator;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_history)
    public TextView tvHistory;
    @BindView(R.id.iv_network_error)
    public ImageView ivNetworkError;
    @BindView(R.id.tv_error_desc)
    public TextView tvErrorDesc;
    @BindView(R.id.tv_error_history)
    public TextView tvErrorHistory;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    @BindView(R.id.rl_no_content_container)
    public LinearLayout rlNoContentContainer;
    @BindView(R.id.rl_coupon_12_container)
    public RelativeLayout rlCoupon12Container;
    /**
     * True while the given-away list is shown; item clicks read from the matching adapter so that
     * the position indexes the visible list.
     */
    private boolean isDonate;
    private int pageSource;
    public CouponCenterAdapter mCanUseAdapter;
    public CouponCenterAdapter mPresentAdapter;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate so pageSource already holds the source value during any setup
        // the base class runs inside that call.
        pageSource = getIntent().getIntExtra("activitie_id", PAGE_CENTER);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_coupon_center;
    }

    @Override
    public void initParamsAndView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view,
                                         int position) {
                GHCouponsInfo couponsInfo;
                // Picks the adapter of the tab last filled by the presenter; reading the other
                // adapter could return a different coupon or go out of range.
                if (isDonate) {
                    couponsInfo = mPresentAdapter.getData().get(position);
                } else {
                    couponsInfo = mCanUseAdapter.getData().get(position);
                }
                if (view.getId() == R.id.tv_given) {
                    RouterNavigator.openCouponGenerate(couponsInfo);
                } else if (view.getId() == R.id.tv_copy) {
                    // Copies the coupon's password and shows a short confirmation through the
                    // error-message channel.
                    ClipboardHelper.copyToClipboard(CouponCenterActivity.this, couponsInfo.getPassword());
                    showErrorMsg("复制成功");
                } else if (view.getId() == R.id.tv_use_now) {
                    LinkRouter.openUri("service://",CouponCenterActivity.this);
                }
            }
        });
        // The loading overlay stays over the container until closeLoading or showError replaces
        // it.
        ViewUtils.showOverlayOnLayout(this, llContainer, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        // isDonate tells the presenter which tab to load, so a refresh reloads the list currently
        // shown.
        mPresenter.getCoupons(pageSource, 2, isDonate);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleText("我的福利券")
                .setRightText("规则");
    }

    @Override
    public void onRightButtonClicked(View v) {
        ARouter.getInstance().build("/base/webpage").withString("baseUrl", DISCOUNT_COUPON_RULES).navigation();
    }

    @OnClick({R.id.tv_donor, R.id.tv_own_use, R.id.tv_history, R.id.tv_error_history,R.id.ll_goto_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_donor:
                setIndicatorView(true);
                mPresenter.clickDonor();
                break;
            case R.id.tv_own_use:
                setIndicatorView(false);
                mPresenter.clickOwnUse();
                break;
            case R.id.tv_history:
            // The history link and the one on the empty view lead to the same presenter call.
            case R.id.tv_error_history:
                mPresenter.clickHistory();
                break;
            case R.id.ll_goto_exchange:
                RouterNavigator.openCouponExchange();
                break;
            default:
                break;
        }
    }

    private void setIndicatorView(boolean isDonor) {
        vDonorIndicator.setVisibility(isDonor ? View.VISIBLE : View.GONE);
        vOwnIndicator.setVisibility(isDonor ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setOwnUseCouponList(List<GHCouponsInfo> list) {
        isDonate = false;
        showNoCoupons(list, "暂无可用福利券");
        // The adapter is created on first delivery and reused afterwards; it is set on the view
        // again each time because the other tab's adapter may be attached.
        if (mCanUseAdapter == null) {
            mCanUseAdapter = new CouponCenterAdapter(list, pageSource, false);
            recyclerView.setAdapter(mCanUseAdapter);
        } else {
            recyclerView.setAdapter(mCanUseAdapter);
            mCanUseAdapter.notifyDataSetChanged(list);
        }
    }

    @Override
    public void setCouponNum(int couponNum, int couponSize) {
        // couponSize labels the given-away tab and couponNum the usable tab; for example,
        // arguments (3, 5) show 5 given away and 3 usable.
        tvDonor.setText("已赠送券 " + couponSize);
        tvOwnUse.setText("可用券 " + couponNum);
    }

    @Override
    public void setPresentCouponList(List<GHCouponsInfo> list) {
        isDonate = true;
        showNoCoupons(list, "暂无已赠送的券");
        if (mPresentAdapter == null) {
            mPresentAdapter = new CouponCenterAdapter(list, pageSource, true);
            recyclerView.setAdapter(mPresentAdapter);
        } else {
            recyclerView.setAdapter(mPresentAdapter);
            mPresentAdapter.notifyDataSetChanged(list);
        }
    }

    @Override
    public void refresh() {
        loadDataFromRemote(true);
    }

    @Override
    public void gotoHistory(GHCouponsInfo couponsInfo) {
        RouteNavigator.openCouponHistory(couponsInfo);
    }

    @Override
    public void showError() {
        ViewUtils.showOverlayOnLayout(this, llContainer, R.drawable.no_network, R.string.prompt_check_network);
    }

    @Override
    public void closeLoading() {
        // Also ends any pull-to-refresh in progress, which isRefreshable enables for this screen.
        ViewUtils.dismissOverlay(this);
        setRefreshing(false);
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    private void showNoCoupons(List<GHCouponsInfo> list, String showText) {
        // A null list counts as empty, so the empty view shows; the message text is set either
        // way, so it matches the tab just filled.
        if (list == null || list.size() <= 0) {
            rlNoContentContainer.setVisibility(View.VISIBLE);
        } else {
            rlNoContentContainer.setVisibility(View.GONE);
        }
        tvErrorDesc.setText(showText);
    }
}
