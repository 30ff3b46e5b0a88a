/*
 * Shows the user's savings figures in a summary header and lists fixed-term activities below it,
 * with data fetched by the presenter. loadDataFromRemote asks the presenter for data. Results
 * arrive through the View contract callbacks: setPageData fills the header and setListData fills
 * the list. closeLoading removes the loading overlay that initParamsAndView shows. setPageData
 * stores a withdraw link that controls whether the balance row is shown and is opened by the
 * withdraw click. A highlight guide over the coupon area is built after the views are set up, and
 * the title bar's right button opens the records page.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.guide.HighLight;
import com.aldator.common.guide.SupernatantGuide;
import com.aldator.common.pulltorefresh.FullyLinearLayoutManager;
import com.aldator.common.textview.RiseNumberTextView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.FixedtimeAssetsBean;
import com.aldator.talicaiclient.presenter.trade.FixedtimeAssetsContract;
import com.aldator.talicaiclient.ui.trade.adapter.FixedAssetsAdapter;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import presenter.trade.FixedtimeAssetsPresenter;
import app.util.NumberFormatter;
import app.util2.LinkRouter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.util.List;

@Route(path = "/path/mySaving")
public class FixedtimeAssetsActivity extends BaseActivity<FixedtimeAssetsPresenter> implements FixedtimeAssetsContract.View {

    @BindView(value = R.id.tv_total_money)
    public RiseNumberTextView tvTotalMoney;
    @BindView(value = R.id.tv_total_yeild)
    public TextView tvTotalYeild;
    @BindView(value = R.id.tv_day_yield)
    public TextView tvDayYield;
    @BindView(value = R.id.tv_total_coupons)
    public TextView tvTotalCoupons;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(value = R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.tv_withdraw_deposit)
    public TextView tv_withdraw_deposit;
    @BindView(R.id.ll_balance)
    public View ll_balance;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.tv_reinvest)
    public TextView tvReinvest;
    @BindView(R.id.ll_coupons_inner)
    public LinearLayout llCouponsInner;

    /**
     * Set by setPageData and null until then, so a withdraw click before any data arrives passes
     * null to LinkRouter.openLink.
     */
    private String mWithdraw_link;
    /**
     * Created on the first setListData call and reused afterwards, so later calls only hand over
     * new data.
     */
    private FixedAssetsAdapter mAdapter;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fixedtime_assets;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {
        mPresenter.getAssetsData();
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.color_F6F6F6)
                        .sizeResId(R.dimen.item_my_fund_divider_height).build());
        // Nested scrolling is off, so the list does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Both callbacks are empty, so taps on rows or their child views do nothing on this
        // screen.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        // The overlay covers flContainer until closeLoading runs.
        ViewUtils.showOverlayOnLayout(mContext, flContainer, R.drawable.anim_loading, R.string.loading);
        initGuide();
    }

    private void initGuide() {
        // The guide's label is this class's simple name, and it highlights llCouponsInner as an
        // oval.
        SupernatantGuide.Builder builder = SupernatantGuide.builder(this);
        builder.setLabel(getClass().getSimpleName());
        builder.setLayoutAndClickIds(R.layout.guide_assets_coupon_center);
        builder.addHighLight(llCouponsInner, HighLight.ShapeType.OVAL);
        builder.show();
    }

    @Override
    public boolean isRefreshable() {
        return true;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("我的攒钱")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightText("记录");
    }

    @Override
    public void onRightButtonClicked(View v) {
        // 点击查看记录，进入新的页面
        ARouter.getInstance().build("/mySaving/records").navigation();
    }

    @Override
    public void setListData(List<FixedtimeAssetsBean.FixedActivity> data) {
        // Ends any refresh in progress when list data arrives.
        setRefreshing(false);
        if(mAdapter == null){
            mAdapter = new FixedAssetsAdapter(data);
            recyclerView.setAdapter(mAdapter);
        }
        // Also runs right after the adapter is created, passing the same list to the adapter's
        // notifyDataSetChanged(List) overload.
        mAdapter.notifyDataSetChanged(data);
    }

    @Override
    public void setPageData(FixedtimeAssetsBean data) {
        this.mWithdraw_link = data.getWithdraw_link();
        // 总金额
        tvTotalMoney.setDuration(900);
        if(isRefresh){
            tvTotalMoney.startRiseFloat((float) data.getProfits(), data.getProfits());
        }else{
            tvTotalMoney.setText(NumberFormatter.formatAmount(data.getProfits()));
        }

        tvTotalCoupons.setText(data.getTotal_coupons()+"");
        // Two decimals with the default locale, so 3.456 is shown as 3.46.
        tvDayYield.setText(String.format("%.2f",data.getYesterday_profits()));
        // Total yield shows the same profits value as the total figure above it.
        tvTotalYeild.setText(NumberFormatter.formatAmount(data.getProfits()));
        tv_balance.setText(NumberFormatter.formatAmount(data.getBalance()));
        // The balance row is hidden when there is no withdraw link or the balance is exactly zero.
        // A balance of 0.0 hides it, while 0.01 with a link shows it.
        ll_balance.setVisibility(TextUtils.isEmpty(mWithdraw_link) || data.getBalance() == 0.d?View.GONE : View.VISIBLE);
        tvReinvest.setText(data.getReinvestable_orders() + "");
    }



    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlay(this);
    }

    /**
     * Debounced clicks from the bound views land here. Each id maps to one destination, and the
     * coupon route is passed 999.
     */
    @OnClick({R.id.tv_withdraw_deposit, R.id.ll_coupons, R.id.tv_reinvest_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_deposit:
                // Uses the link from the most recent setPageData.
                LinkRouter.openLink(mContext, mWithdraw_link);
                break;
            case R.id.ll_coupons:
                RouteNavigator.openMyCoupons(999);
                break;
            case R.id.tv_reinvest_setting:
                ARouter.getInstance().build("/reinvest/order_list").navigation();
                break;
        }
    }
}
