/*
 * Shows the details of one fund, wallet or portfolio trade and, where allowed, lets the user
 * cancel it. initParamsAndView reads the trade type, serial, amounts, source page and an optional
 * trade record from the launching intent and primes the presenter. loadDataFromRemote then asks
 * the presenter for page data that matches the trade type, and the presenter answers through view
 * methods such as showLoading, setPageData and setRecallOrder. setPageData fills two lists: label
 * and value rows on top and a status timeline below. Cancelling goes through a confirmation dialog
 * and then a verification-code dialog.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.presenter.fund.FundTradeResultContract;
import com.aldator.talicaiclient.presenter.fund.FundTradeResultPresenter;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;
import com.aldator.talicaiclient.ui.portfolio.fragment.FundOperateReasonFragment;
import com.aldator.utils.OtherUtil;

import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;
import app.util2.ViewUtils;

import java.util.List;
import app.events.RxBus;

@Route(path = "/fund/trade/result")
public class FundTradeResultActivity extends BaseActivity<FundTradeResultPresenter> implements FundTradeResultContract.View {
    //买入
    public static final int TRADE_BUYING = 1;
    //赎回
    public static final int TRADE_REDEEM = 2;
    //组合买入
    public static final int TRADE_PORTFOLIO = 5;
    //钱包买入
    public static final int WALLET_BUYING = 6;
    //钱包卖出
    public static final int WALLET_REDEEM = 7;
    /**
     * Position taken from the trade record and passed to the verification-code dialog when an
     * order is cancelled.
     */
    private int mPosition;
    public static final int FROM_WALLET_RECORD = 1;
    public static final int FROM_FUND_RECORD = 2;
    public static final int FROM_PORTFOLIO_RECORD = 3;
    /**
     * Set from the fund_52 extra; when true the cancel button is never offered.
     */
    private boolean mFund_52;

    @BindView(R.id.tv_fund_name)
    public TextView tvFundName;
    @BindView(R.id.tv_fund_statu)
    public TextView tvFundStatu;
    @BindView(R.id.recyclerView_top)
    public RecyclerView recyclerViewTop;
    @BindView(R.id.recyclerView_bottom)
    public RecyclerView recyclerViewBottom;
    @BindView(R.id.tv_confirm)
    public TextView tvConfirm;
    @BindView(R.id.ll_container)
    public LinearLayout llContainer;
    private String apply_serial;
    private FundOperateReasonFragment mFragemnt;
    public FundRecordBean trading_record;
    private String buyMoney;
    private String fee;
    @BindView(R.id.ll_fragment_container)
    public LinearLayout llFragmentContainer;
    /**
     * Source page from the pegeResource extra, 0 when absent, which isWallet treats the same as
     * FROM_WALLET_RECORD.
     */
    private int mPageFrom;

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_fund_trade_result;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("交易详情")
                .setLeftButtonEnabled(View.VISIBLE)
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightButtonEnabled(View.GONE);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {
        // Wallet trades and plain fund trades share getPageData, portfolio purchases use
        // getPortfolioBuyInfo, and any other type, including 0 from a missing extra, loads
        // nothing.
        if (tradeType == WALLET_BUYING || tradeType == WALLET_REDEEM) {
            mPresenter.getPageData(apply_serial, tradeType);
        } else if (tradeType == TRADE_BUYING || tradeType == TRADE_REDEEM) {
            mPresenter.getPageData(apply_serial, tradeType);
        } else if (tradeType == TRADE_PORTFOLIO) {
            mPresenter.getPortfolioBuyInfo(apply_serial, tradeType);
        }
    }

    /**
     * Maps the status color to a dot drawable: GRAY and RED have their own, and every other color
     * falls back to green.
     */
    private int getDotResId(FundTradeResultPresenter.StatusItem item) {
        if (item.color == FundTradeResultPresenter.DotColor.GRAY) {
            return R.drawable.shape_dot_gray_fund_trade;
        } else if (item.color == FundTradeResultPresenter.DotColor.RED) {
            return R.drawable.shape_dot_red_fund_trade;
        } else {
            return R.drawable.shape_dot_green_fund_trade;
        }
    }

    @Override
    public void finish() {
        // The event is posted before finishing so screens listening on the bus can close along
        // with this one.
        RxBus.getInstance().post("finish_page_before_trade_result");
        super.finish();
    }

    @Override
    public boolean isWallet() {
        return mPageFrom == FROM_WALLET_RECORD || mPageFrom == 0;
    }

    /**
     * Top list: each info item becomes a label and value row.
     */
    public class TopAdapter extends BaseQuickAdapter<FundTradeResultPresenter.InfoItem, BaseViewHolder> {
        public TopAdapter(List<FundTradeResultPresenter.InfoItem> data) {
            super(R.layout.item_fund_trade_result_top, data);
        }

        @Override
        public void convert(BaseViewHolder helper, FundTradeResultPresenter.InfoItem item) {
            helper.setText(R.id.tv_key, item.label)
                    .setText(R.id.tv_value, item.value);
        }
    }

    public class BottomAdapter extends BaseQuickAdapter<FundTradeResultPresenter.StatusItem, BaseViewHolder> {

        public BottomAdapter(List<FundTradeResultPresenter.StatusItem> statusItems) {
            super(R.layout.item_fund_trade_result_bottom, statusItems);
        }

        @Override
        public void convert(BaseViewHolder helper, final FundTradeResultPresenter.StatusItem item) {
            // Binds title, colored dot, explanation and time; the layoutPosition variant below
            // then sets what is visible.
            helper.setText(R.id.tv_title, item.title)
                    .setBackgroundRes(R.id.tv_dot, getDotResId(item))
                    .setText(R.id.tv_trade_desc, item.explain)
                    .setText(R.id.tv_time, item.subtitle);
        }

        @Override
        public void convert(BaseViewHolder helper, FundTradeResultPresenter.StatusItem item, int layoutPosition) {
            super.convert(helper, item, layoutPosition);
            // Both lines are reset to visible first because recycled rows keep the visibility left
            // from their previous position.
            helper.setVisible(R.id.line_up, View.VISIBLE);
            helper.setVisible(R.id.line_bottom, View.VISIBLE);
            // Draws the timeline connectors: the first row hides its upper line, the last row
            // hides its lower line, and a single row hides both. With three items, row 0 shows
            // only the lower line, row 1 shows both, and row 2 shows only the upper one.
            if (layoutPosition == 0) {
                helper.setVisible(R.id.line_up, View.GONE);
                helper.setVisible(R.id.line_bottom, getData().size() == 1 ? View.GONE : View.VISIBLE);
            } else if (layoutPosition == getData().size() - 1) {
                helper.setVisible(R.id.line_bottom, View.GONE);
            }
            // The explanation stays hidden unless the timeline has exactly one step and that step
            // is marked showExplain.
            helper.setVisible(R.id.tv_trade_desc, View.GONE);
            if (getData().size() == 1 && item.showExplain) {
                helper.setVisible(R.id.tv_trade_desc, View.VISIBLE);
            }

            // A highlighted step always shows its explanation, even among several steps, and the
            // text is replaced by the fixed notice about insufficient card or balance funds and
            // retried debits.
            if (item.highlighted) {
                helper.setVisible(R.id.tv_trade_desc, View.VISIBLE);
                helper.setText(R.id.tv_trade_desc, "银行卡或现金宝余额不足，请更换支付方式或保证账户资金充足，系统将在下个交易日再次发起扣款，连续三次失败的本期会暂停扣款");
            }
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Closing through finish means the confirm button also posts the close event.
        finish();
    }

    @Override
    public void initParamsAndView() {
        mFund_52 = getIntent().getBooleanExtra("fund_52", false);
        // A missing trade_type gives 0, which matches none of the trade constants.
        tradeType = getIntent().getIntExtra("trade_type", 0);
        apply_serial = getIntent().getStringExtra("apply_serial");
        buyMoney = getIntent().getStringExtra("buyMoney");
        fee = getIntent().getStringExtra("fee");
        mPageFrom = getIntent().getIntExtra("pegeResource", 0);
        trading_record = (FundRecordBean) getIntent().getSerializableExtra("trading_record");
        // Only purchases, of a single fund or a portfolio, give the presenter the amount and fee
        // passed in.
        if (tradeType == TRADE_BUYING || tradeType == TRADE_PORTFOLIO) {
            //买入
            mPresenter.setDefaultData(buyMoney, fee);
        }
        // With a trade record the page is built from it, and its position is kept for a later
        // cancellation.
        if (trading_record != null) {
            mPosition = trading_record.getPosition();
            mPresenter.initPageFormData(trading_record);
        }
        //当没有交易记录并且时钱包交易时不显示理由
        if (trading_record == null && tradeType != WALLET_BUYING && tradeType != WALLET_REDEEM) {
            // The reason section shows only for a trade with no record that is not a wallet trade;
            // a trade record or either wallet type hides it.
            llFragmentContainer.setVisibility(View.VISIBLE);
        } else {
            llFragmentContainer.setVisibility(View.GONE);
        }
        // The reason fragment is looked up by id in the layout and told whether it is showing an
        // existing trade record.
        mFragemnt = (FundOperateReasonFragment) getSupportFragmentManager().findFragmentById(R.id.reason_fragment);
        mFragemnt.setPageType(trading_record != null);
    }

    @Override
    public int getTradeType() {
        return tradeType;
    }

    private int tradeType;

    @Override
    public void setPageData(FundTradeResultPresenter.PageData pageData) {
        // Color.parseColor throws IllegalArgumentException for a tag color it cannot parse. The
        // same color is used for the 2dp stroke and for the text. A page built without a tag has
        // no color and keeps the plain tag view.
        if (pageData.tagColor != null) {
            // Parsing happens before any view changes, so a color that fails to parse leaves the
            // tag view as it was.
            int tragegColor = Color.parseColor(pageData.tagColor);
            tvFundStatu.setBackgroundDrawable(
                    OtherUtil.createStrokedDrawable(tragegColor, DisplayUtils.dpToPx(getApplicationContext(), 2.0F))
            );
            tvFundStatu.setTextColor(tragegColor);
        }
        // Layout managers and adapters are created on each call, so a repeated call replaces both
        // lists.
        recyclerViewTop.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewBottom.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTop.setAdapter(new TopAdapter(pageData.infoItems));
        recyclerViewBottom.setAdapter(new BottomAdapter(pageData.statusItems));
        // Name and code are joined by two spaces, so name A and code 001 show as "A  001".
        tvFundName.setText(pageData.name + "  " + pageData.code);
        tvFundStatu.setText(pageData.tag);
    }

    @Override
    public void closeLoading() {
        ViewUtils.dismissOverlay(this);
    }

    @Override
    public void showLoading() {
        ViewUtils.showOverlayOnLayout(this, llContainer, R.drawable.anim_loading, R.string.loading);
    }

    @Override
    public void setDividenTitle(String dividenTitle) {
        mTitleBar.setTitleText(dividenTitle);
    }

    @Override
    public void setRecallOrder() {
        // Fund_52 trades never get the cancel button, even when the presenter asks for it.
        if (!mFund_52) {
            mTitleBar.setRightText("撤销").setRightButtonEnabled(View.VISIBLE);
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // A trade_type of exactly REDEEM selects the redemption wording; any other type gets the
        // order wording.
        boolean isRedeem = mPresenter.getTradingRecord().getTrade_type().equals("REDEEM");
        NormalDialog dialog = new NormalDialog(this);
        dialog.content(isRedeem ? "基金正在赎回中，确定撤销本次交易?" : "基金正在确认中，确定撤销本次订单?")
                .isTitleShow(false)
                .style(1)
                .btnText("取消", "确定")
                .btnTextColor(Color.parseColor("#4A90E2"), Color.parseColor("#4A90E2"))
                .btnTextSize(15f, 15f)
                .show();
        // Only the right-hand confirm button leads to cancellation, and only while the presenter
        // still holds a trade record.
        dialog.setOnBtnClickListener(new DialogClickAdapter() {
            @Override
            public void onRightBtnClick() {
                if (mPresenter.getTradingRecord() != null) {
                    recallAnOrder(mPresenter.getTradingRecord().getTrade_account(), mPresenter.getTradingRecord().getApply_serial());
                }
            }
        });
    }

    /**
     * 弹出验证码框
     */
    public void recallAnOrder(String tradeAccount, String applySerial) {
        if (mPresenter.getTradingRecord() != null) {
            SimpleDialogFragment fragment = FundTradeVerifyCodeFragment.newInstance(tradeAccount, applySerial, mPosition, 4);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Any earlier dialog under the same tag is removed in the same transaction that shows
            // the new one, so only one verification dialog is open at a time.
            Fragment prev = getSupportFragmentManager().findFragmentByTag("tradeCancelVerifyCodeFragment");
            if (prev != null) {
                transaction.remove(prev);
            }
            fragment.show(transaction, "tradeCancelVerifyCodeFragment");
        }
    }

}
