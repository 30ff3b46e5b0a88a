/*
 * Shows the details of one portfolio trade, identified by the "history_id" extra.
 * initParamsAndView reads the extras, turns off the fund list's pull modes, and wires item clicks
 * and the embedded FundOperateReasonFragment. loadDataFromRemote puts a loading overlay over
 * llContainer and asks the presenter for the trade info. The contract callbacks then fill the
 * list, patch missing fees from the "charge_list" extra, set the two time texts, pass the stored
 * reason on and remove the overlay. isFromRecord splits the page into a record view and an
 * editable one, and finish broadcasts a close event on the RxBus.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.model.bean.FundBuyInfo;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;
import com.aldator.talicaiclient.presenter.portfolio.ProtfolioTradeResultContract;
import com.aldator.talicaiclient.ui.portfolio.adapter.PortfolioBuyResultAdapter;
import com.aldator.talicaiclient.ui.portfolio.fragment.FundOperateReasonFragment;
import com.aldator.view.CustomDialog;

import app.portfolio.TradeResultPresenter;
import app.util.RouterNavigator;
import app.util2.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import app.events.RxBus;

@Route(path = "/portfolio/buying_result")
public class ProtfolioTradeResultActivity extends BaseActivity<TradeResultPresenter> implements ProtfolioTradeResultContract.View {


    @BindView(R.id.recyclerView_top)
    public EXRecyclerView recyclerViewTop;
    @BindView(R.id.tv_pay)
    public TextView tvPay;
    @BindView(R.id.tv_time1)
    public TextView tvTime1;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    private CustomDialog customDialog;
    private FundOperateReasonFragment mFragemnt;
    /**
     * When true, the reason stored with the record is shown; when false, a tv_pay click edits the
     * reason instead. A missing extra reads as false.
     */
    private boolean isFromRecord;
    /**
     * May be null, in which case setFundListData leaves the fees untouched.
     */
    private ArrayList<FundBuyInfo> charge_list;
    public String history_id;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_portfolio_trade_result;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void initParamsAndView() {
        // getExtras() is dereferenced directly, so the launching Intent must carry a bundle.
        history_id = getIntent().getExtras().getString("history_id");
        isFromRecord = getIntent().getExtras().getBoolean("isFromRecord");
        charge_list = (ArrayList<FundBuyInfo>) getIntent().getExtras().getSerializable("charge_list");
        tvPay.setSelected(true);
        recyclerViewTop.removeFooterView(0);
        recyclerViewTop.setMode(EXRecyclerView.Mode.DISABLED);

        recyclerViewTop.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The click position is shifted down by one before lookup, so position 1 maps to
                // the first data item.
                FundRecordBean tradingRecordBean = (FundRecordBean) baseQuickAdapter.getItem(i - 1);
                RouterNavigator.openTradeResult(tradingRecordBean, 3);
            }
        });
        // The reason fragment is declared in the layout and looked up by id; the cast fails if
        // that id holds another fragment type.
        mFragemnt = (FundOperateReasonFragment) getSupportFragmentManager().findFragmentById(R.id.reason_fragment);
        mFragemnt.setPageType(isFromRecord);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isFirst) {
        ViewUtils.showOverlayOnLayout(ProtfolioTradeResultActivity.this, llContainer, R.drawable.anim_loading, R.string.loading);
        mPresenter.getTradeInfo(history_id);
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar
                .setTitleText("组合交易详情")
                .setRightButtonEnabled(View.GONE)
                .setLeftImageButtonVisibility(View.VISIBLE);

    }

    @OnClick({R.id.tv_pay, R.id.iv_confirm_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                if (mFragemnt != null && !isFromRecord) {
                    mFragemnt.modifierReason();
                }
                break;
            case R.id.iv_confirm_time:
                // The dialog is built on first use and reused afterwards; taps outside it dismiss
                // it.
                if (customDialog == null) {
                    customDialog = new CustomDialog(ProtfolioTradeResultActivity.this, R.layout.dialog_fund_time_desc_more);
                }
                customDialog.show();
                customDialog.setCanceledOnTouchOutside(true);
                break;
            default:

                break;
        }
    }

    @Override
    public void setFundListData(List<TradingRecordBean> dataList) {
        // Records with a fee of zero or less take the buy charge of the charge_list entry with the
        // same code. For example, a record for code X with fee 0 and an entry X charging 1.5 ends
        // with a fee of 1.5. Once a fee is positive, later matching entries are skipped; without
        // charge_list the list is shown unchanged.
        if (charge_list != null) {
            for (TradingRecordBean differentpaymount : dataList) {
                for (FundBuyInfo charge : charge_list) {
                    if (differentpaymount.getFund_code().equals(charge.getCode())) {
                        if (differentpaymount.getPoundage()<=0.0F) {
                            differentpaymount.setPoundage(charge.getBuyCharge());
                        }
                    }
                }
            }
        }
        // A new adapter is built on each call, replacing whatever list was shown before.
        PortfolioBuyResultAdapter dhAdapter = new PortfolioBuyResultAdapter(dataList);
        recyclerViewTop.setAdapter(dhAdapter);
    }

    @Override
    public void setOperateReason(String operate_reason) {
        if (mFragemnt != null && isFromRecord) {
            mFragemnt.setOldReason(operate_reason);
        }
    }

    @Override
    public void setTime(String plan_exe_time, String order_date) {
        tvTime1.setText(plan_exe_time);
        tvTime.setText(order_date);
    }

    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlay(this);
    }

    // Tells the pages opened before this result page to close as well
    @Override
    public void finish() {
        // finish() also runs on the default back press, so the event goes out however the page
        // closes.
        RxBus.getInstance().post("finish_page_before_trade_result");
        super.finish();
    }
}
