/*
 * Screen showing the user's asset summary on one platform channel together with a product list for
 * that channel. Loading starts with an overlay and sends two independent presenter requests, for
 * products and for assets. Their callbacks, setData and setAssetsData, share the hasAssetsData
 * flag so that the refresh indicator stays on until the asset figures arrive. Recharge, withdraw
 * and product taps go to the presenter or router, and the presenter may answer with a web page URL
 * to open.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.app.AldatorApplication;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.domain.temporary.ProductItem;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.TjfaeAssetsInfo;
import com.aldator.talicaiclient.presenter.trade.TjfaeAssetsContract;
import com.aldator.talicaiclient.ui.login.activity.LoginRegistActivity;
import com.aldator.talicaiclient.ui.trade.adapter.GHProductAdapter;

import app.util.NumberFormatter;
import presenter.trade.TjfaeAssetsPresenter;
import app.api.TradeApi;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

@Route(path = "/trade/tjfae_assets")
public class TjfaeAssetsActivity extends BaseActivity<TjfaeAssetsPresenter> implements TjfaeAssetsContract.View {

    @BindView(R.id.tv_total_money)
    public RiseNumberTextView tvTotalMoney;

    @BindView(R.id.tv_total_income_profits)
    public TextView tvTotalIncomeProfits;

    @BindView(R.id.ns_container)
    public NestedScrollView nsContainer;

    @BindView(R.id.tv_hoard_amount)
    public TextView tvHoardAmount;

    @BindView(R.id.tv_expected_incomes)
    public TextView tvExpectedIncomes;

    @BindView(R.id.tv_current_balance)
    public TextView tvCurrentBalance;

    @BindView(R.id.iv_recharge)
    public ImageView ivRecharge;

    @BindView(R.id.iv_withdraw)
    public ImageView ivWithdraw;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    private GHProductAdapter mTjfaeProductAdapter;
    /**
     * Set once asset data has arrived and never cleared. It stops a later product result from
     * turning the refresh indicator back on.
     */
    private boolean hasAssetsData;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_tjfae_assets;
    }

    @Override
    public void initParamsAndView() {
        // A fully measuring linear manager lets the list size to all its items inside the nested
        // scroll view.
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Taps on a row and taps on a child view inside a row are handled the same way.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                tjfaeItemClick(adapter, position);
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tjfaeItemClick(adapter, position);
            }
        });

        // The loading overlay covers the content until setData dismisses it.
        ViewUtils.showOverlayOnLayout(this, getContentView(), R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void loadDataFromLocale() {

    }

    /**
     * Both requests are fired together, and either callback may arrive first.
     */
    @Override
    public void loadDataFromRemote(boolean isFirstTime) {
        mPresenter.getProductsList();
        mPresenter.getAssets();

    }

    /**
     * When the activity is reopened on an existing instance, it reloads both data sets with the
     * indicator shown. When isRefresh is set, it also scrolls back to the top.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setRefreshing(true);
        loadDataFromRemote(true);
        if (isRefresh) {
            nsContainer.scrollTo(0, 0);
        }
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("我的天金所").setRightText("记录").setLeftImageButtonVisibility(View.VISIBLE);
    }

    @Override
    public void onRightButtonClicked(View view) {
        RouteNavigator.openTjfaeRecord();
    }


    @OnClick({R.id.iv_recharge, R.id.iv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_recharge:
                mPresenter.tjfaeRecharge();
                break;
            case R.id.iv_withdraw:
                mPresenter.tjfaeWithdraw();
                break;
        }
    }

    /**
     * A logged-out user is sent to login instead of the product detail. The adapter item at the
     * tapped position is cast to ProductItem.
     */
    private void tjfaeItemClick(BaseQuickAdapter adapter, int position) {
        if (!AldatorApplication.isLogin()) {
            LoginRegistActivity.invoke(this, true, 0);
        } else {
            ProductItem item = (ProductItem) adapter.getItem(position);
            RouteNavigator.openTjfaeProductDetail(item);
        }
    }


    /**
     * The overlay is removed here only. If asset data has not yet arrived, the refresh indicator
     * is kept on until setAssetsData turns it off.
     */
    @Override
    public void setData(NewProductsBean info) {
        ViewUtils.dismissOverlay(this);
        if (!hasAssetsData) {
            setRefreshing(true);
        }
        // The adapter is created on the first result and then reused, with its contents replaced
        // on later loads.
        if(mTjfaeProductAdapter == null) {
            mTjfaeProductAdapter = new GHProductAdapter(TradeApi.CHANNEL_1002, info.getProduct_list(), true);
            recyclerView.setAdapter(mTjfaeProductAdapter);
        } else {
            mTjfaeProductAdapter.notifyDataSetChanged(info.getProduct_list(), true);
        }
    }

    /**
     * Records that assets have arrived, stops the refresh indicator, and formats each figure
     * before display.
     */
    @Override
    public void setAssetsData(TjfaeAssetsInfo info) {
        hasAssetsData = true;
        setRefreshing(false);
        tvCurrentBalance.setText(NumberFormatter.formatFloat(info.getCurrent_balance()));
        tvExpectedIncomes.setText(NumberFormatter.formatFloat(info.getExpected_incomes()));
        tvHoardAmount.setText(NumberFormatter.formatFloat(info.getHoard_amount()));
        tvTotalIncomeProfits.setText(NumberFormatter.formatFloat(info.getTotal_income_profits()));
        tvTotalMoney.setText(NumberFormatter.formatFloat(info.getTotal_money()));

    }

    /**
     * Opens the generic web page route with the URL supplied by the presenter, passed as the
     * baseUrl extra.
     */
    @Override
    public void gotoTjfaePage(String url) {
        ARouter.getInstance().build("/base/webpage").withString("baseUrl", url).navigation();
    }
}
