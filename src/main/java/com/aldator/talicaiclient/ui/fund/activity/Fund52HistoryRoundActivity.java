/*
 * Shows the user's past rounds of the weekly fund challenge and lets them open a round, start a
 * redemption, or begin a new plan. initParamsAndView reads the start-new flag, sets up the list
 * and shows a loading overlay. onResume then asks the presenter for data, and the presenter hands
 * it back through setHistoryRoundData, which fills the adapter and removes the overlay. A tap on a
 * row opens that plan by id. A tap on a child view asks for confirmation and then shows a
 * verification dialog fragment for that plan.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.Fund52TradeBean;
import com.aldator.talicaiclient.presenter.fund.Fund52HistoryRoundContract;
import com.aldator.talicaiclient.ui.fund.adapter.Fund52HistoryRoundAdapter;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;

import app.fund.presenter.Fund52HistoryRoundPresenter;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;
import app.dialog.DialogClickAdapter;

import java.util.List;

/**
 * Other code reaches this page through this ARouter path, passing the "fund_52_can_start_new"
 * extra.
 */
@Route(path = "/fund/weeklychallenge/rounds")
public class Fund52HistoryRoundActivity extends BaseActivity<Fund52HistoryRoundPresenter>
        implements Fund52HistoryRoundContract.View {

    @BindView(R.id.recyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_open_new)
    public TextView mTvOpenNew;
    /**
     * Read once from the intent, defaulting to false when the extra is absent.
     */
    private boolean can_start_new;
    public Fund52HistoryRoundAdapter mHistoryRoundAdapter;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        can_start_new = getIntent().getBooleanExtra("fund_52_can_start_new",false);
        // The button is only ever made visible here, so when the flag is false its visibility is
        // whatever the layout declares.
        if (can_start_new)
            mTvOpenNew.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Attached as a touch listener on the RecyclerView itself, so it works even though the
        // adapter is only set later in setHistoryRoundData.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes every adapter item is a Fund52TradeBean with a non-null plan;
                // the plan id is the only value passed on.
                Fund52TradeBean fund52TradeBean = (Fund52TradeBean) adapter.getItem(position);
                ARouter.getInstance().build("/fund/weeklychallenge")
                        .withInt("plan_id", fund52TradeBean.getPlan().getId())
                        .navigation();
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Fund52TradeBean fund52TradeBean = (Fund52TradeBean) adapter.getItem(position);
                showRedeemDialog(fund52TradeBean.getPlan().getId());
            }
        });
        // The overlay stays up until setHistoryRoundData dismisses it.
        ViewUtils.showOverlayOnLayout(mContext,mRecyclerView, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("52周基金挑战")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.INVISIBLE)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund52_history_round;
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean refreshing) {
        mPresenter.loadHistoryRoundData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, the first start included, means the list is fetched again
        // each time the page comes back to the foreground.
        loadDataFromRemote(true);
    }

    @Override
    public void setHistoryRoundData(List<Fund52TradeBean> fund52TradeBeans) {
        // The adapter is created on the first delivery only; later deliveries hand the new list to
        // the existing adapter's notifyDataSetChanged(List).
        if (mHistoryRoundAdapter == null) {
            mHistoryRoundAdapter = new Fund52HistoryRoundAdapter(fund52TradeBeans);
            mRecyclerView.setAdapter(mHistoryRoundAdapter);
        } else {
            mHistoryRoundAdapter.notifyDataSetChanged(fund52TradeBeans);
        }
        ViewUtils.dismissOverlay(mContext);
    }

    /**
     * The dialog cannot be dismissed by touching outside it. Only the right-button callback is
     * overridden, and the right button is the second label, so only that button starts the
     * redemption.
     */
    private void showRedeemDialog(final int planId) {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.setCanceledOnTouchOutside(false);
        dialog.title("发起赎回")
                .content("发起赎回后，你攒入的债券基金会在3-8个工作日内返回到你的银行卡")
                .style(1)
                .btnText("取消", "确认")
                .btnTextColor(Color.parseColor("#B7B7C4"), Color.parseColor("#F56868"))
                .btnTextSize(18.0f, 18.0f)
                .show();

        dialog.setOnBtnClickListener(new DialogClickAdapter(){
            @Override
            public void onRightBtnClick() {
                processRedeem(planId);
            }
        });
    }

    public void processRedeem(int planId) {
        SimpleDialogFragment dialogFragment = FundTradeVerifyCodeFragment.newInstance(planId,20);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any earlier fragment with the same tag is removed in the same transaction, so repeated
        // taps do not stack a second verification dialog.
        Fragment prev = getSupportFragmentManager().findFragmentByTag("FundRedeemVerifyCodeFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        dialogFragment.show(ft, "FundRedeemVerifyCodeFragment");
    }

    @OnClick(R.id.tv_open_new)
    public void onViewClicked() {
        RouteNavigator.open52PlanSetting();
        finishPage();
    }
}
