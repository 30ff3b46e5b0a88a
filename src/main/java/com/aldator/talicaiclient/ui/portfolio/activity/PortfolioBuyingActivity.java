/*
 * Drives a screen for buying several funds in one order. The launching intent supplies a list of
 * codes, and a comma-joined copy of that list is also kept; both go to the presenter, which loads
 * bank cards and the funds to buy. The funds appear in a list where the user ticks at most five
 * and types amounts. The adapter reports totals and fees back through the listener methods, and
 * the presenter calls back to enable paying and to open the card picker, the risk warning sheet or
 * the verification code dialog. `mTotalMoney`, `mAdapter` and `level` are shared between these
 * callbacks.
 */
package com.aldator.talicaiclient.ui.portfolio.activity;

import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.common.pulltorefresh.EXRecyclerView;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.base.SimpleDialogFragment;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBuyInfo;
import com.aldator.talicaiclient.model.bean.RiskAbility;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioBuyingContract;
import com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;
import com.aldator.talicaiclient.ui.portfolio.adapter.FundsBuyingAdapter;
import com.aldator.view.CustomDialog;

import app.portfolio.PortfolioBuyingPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/fund/portfolio_buying")
public class PortfolioBuyingActivity extends BaseActivity<PortfolioBuyingPresenter> implements PortfolioBuyingContract.View, FundsBuyingAdapter.EditTextChangeListener {
    @BindView(R.id.recyclerView)
    public EXRecyclerView recyclerView;
    @BindView(R.id.tv_money_title)
    public TextView tvMoneyTitle;
    @BindView(R.id.et_money)
    public TextView etMoney;
    @BindView(R.id.rl_money)
    public RelativeLayout rlMoney;
    @BindView(R.id.tv_pay_bank)
    public TextView tvPayBank;
    @BindView(R.id.tv_pay_bank_content)
    public TextView tvPayBankContent;
    @BindView(R.id.tv_pay_bank_limit_content)
    public TextView tvPayBankLimitContent;
    @BindView(R.id.iv_card_arrow)
    public ImageView ivCardArrow;
    @BindView(R.id.rl_card)
    public RelativeLayout rlCard;
    @BindView(R.id.tv_fee_title)
    public TextView tvFeeTitle;
    @BindView(R.id.tv_fee)
    public TextView tvFee;
    @BindView(R.id.tv_fee_real)
    public TextView tvFeeReal;
    @BindView(R.id.tv_fee_desc)
    public TextView tvFeeDesc;
    @BindView(R.id.rl_fee)
    public RelativeLayout rlFee;
    @BindView(R.id.rl_confirm_time)
    public RelativeLayout rlConfirmTime;
    @BindView(R.id.tv_pay)
    public TextView tvPay;

    /**
     * Holds the raw list from the "fund_codes" extra and is sent as-is to `getBankCards`;
     * `fund_codes` below holds the same codes joined with commas.
     */
    private ArrayList<String> product_codes;
    private String fund_codes;

    private BankCardDialogFragment mBankCardDialogFragment;
    private FundsBuyingAdapter mAdapter;
    /**
     * Last amount parsed in `onBuyMoneyChanged`; it is the amount handed to the bank card dialog.
     */
    private double mTotalMoney;
    /**
     * Reset to false on every tap in the risk sheet and set true only when the user chooses to
     * keep buying.
     */
    private boolean mIsCanBuy;
    private CustomDialog customDialog;
    @Override
    public int getLayoutResID() {
        return R.layout.activity_portfolio_buying;
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftImageButtonVisibility(View.VISIBLE)
                .setTitleText("基金跟投")
                .setRightButtonEnabled(View.GONE);
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean pullToRefresh) {
        // The presenter receives the codes in two shapes: the list for the cards and the joined
        // string for the funds.
        mPresenter.getBankCards(product_codes);
        mPresenter.getBuyFunds(fund_codes);
    }

    @Override
    public void initParamsAndView() {
        initRecyclerView();
        // A comma goes after every code except the last, so ["A","B","C"] becomes "A,B,C" and an
        // empty list gives an empty string.
        product_codes = getIntent().getExtras().getStringArrayList("fund_codes");
        StringBuilder builder = new StringBuilder();
        for (int i=0;i<product_codes.size();i++){
            if (i != product_codes.size() - 1){
                builder.append(product_codes.get(i) + ",");
            }else {
                builder.append(product_codes.get(i));
            }
        }
        fund_codes = builder.toString();
    }

    private void initRecyclerView() {
        // Pull-to-refresh is turned off because the list is only a picker.
        recyclerView.setMode(EXRecyclerView.Mode.DISABLED);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            // onItemChildClick 时view已经获得了焦点
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // List positions are one ahead of the adapter data, so `position - 1` indexes the
                // data.
                if (view.getId() == R.id.et_input_num) {
                    FundBuyInfo data = (FundBuyInfo) adapter.getData().get(position - 1);
                    // Five ticked funds is the ceiling. Tapping the amount field of an unticked
                    // fund at that point is refused, and the field is made unfocusable so it
                    // cannot take typing.
                    if (mPresenter.getCheckCount() >= 5 && !data.isChecked()) {
                        showErrorMsg("每次最多跟投5只基金");
                        if (view.hasFocus()) {
                            // The row takes focus before the field clears its own, so focus lands
                            // on the row.
                            View holderView = (View) view.getParent();
                            holderView.setFocusable(true);
                            holderView.setFocusableInTouchMode(true);
                            holderView.requestFocus(); //获取焦点
                        }
                        view.clearFocus();
                        view.setFocusable(false);
                        view.setFocusableInTouchMode(false);

                    } else {
                        // Tapping the amount field only ever ticks the fund, never unticks it. The
                        // tick mark, found through the row view cached in the field's tag, shows
                        // only if the fund is on sale as well as ticked.
                        view.setFocusable(true);
                        view.setFocusableInTouchMode(true);
                        view.requestFocus();
                        data.setChecked(true);
                        View cacheView = (View) view.getTag(R.id.cache_view);
                        View iv_check_mark = cacheView.findViewById(R.id.iv_check_mark);
                        iv_check_mark.setSelected(data.isIs_onsell() && data.isChecked());
                        if (mAdapter != null) {
                            mAdapter.clacTotalMoney();
                        }
                    }
                }
            }

            //onSimpleItemClick 时EditText还未获得焦点
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                FundBuyInfo data = (FundBuyInfo) adapter.getData().get(position - 1);
                // A plain row tap toggles the tick under the same five-fund ceiling. Ticking
                // focuses the amount field, and unticking moves focus off it.
                if (mPresenter.getCheckCount() >= 5 && !data.isChecked()) {
                    showErrorMsg("每次最多跟投5只基金");
                } else {
                    data.setChecked(!data.isChecked());
                    View iv_check_mark = view.findViewById(R.id.iv_check_mark);
                    View et_input_num = view.findViewById(R.id.et_input_num);
                    iv_check_mark.setSelected(data.isIs_onsell() && data.isChecked());
                    if (data.isChecked()) {
                        et_input_num.setFocusable(true);
                        et_input_num.setFocusableInTouchMode(true);
                        et_input_num.requestFocus();
                    } else {
                        if (et_input_num.hasFocus()) {
                            View holderView = (View) et_input_num.getParent();
                            holderView.setFocusable(true);
                            holderView.setFocusableInTouchMode(true);
                            holderView.requestFocus(); //获取焦点
                        }
                        et_input_num.clearFocus();
                    }
                    // After the toggle, the presenter rechecks whether buying is allowed, and the
                    // total and the row are redrawn.
                    mPresenter.checkCanbuy(false);
                    if (mAdapter != null) {
                        mAdapter.clacTotalMoney();
                        mAdapter.updateSingleItem(position - 1);
                    }
                }
            }
        });
    }

    /**
     * 设置默认银行卡
     * @param defaultCard
     */
    @Override
    public void setCardHint(String defaultCard) {
    }

    @Override
    public void setBuyButton(boolean canBuy) {
        // Only the selected look of the pay button changes; the click handler calls `pay` either
        // way.
        tvPay.setSelected(canBuy);
    }

    @Override
    public void updateItem(int position) {
        // The position passed in is a data index, used as-is by the adapter.
        mAdapter.updateSingleItem(position);
    }

    @Override
    public void clacSingleFundRate() {
        if (mAdapter != null) {
            mAdapter.updateListViewData();
        }
    }

    @Override
    public void processPay(ArrayList<String> fund_codes, ArrayList<String> product_codes, ArrayList<FundBuyInfo> list, String tradeId, int poundage_rule) {
        // Any earlier dialog with the same tag is removed within the same transaction, so only one
        // verification dialog is shown.
        SimpleDialogFragment fundTradeVerifyCodeFragment = FundTradeVerifyCodeFragment.newInstance(fund_codes, product_codes, list, tradeId, poundage_rule, 5);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("FundBuyingVerifyCodeFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        fundTradeVerifyCodeFragment.show(ft, "FundBuyingVerifyCodeFragment");
    }

    @Override
    public void setFundList(List<FundBuyInfo> fundBuyInfos) {
        // Each call replaces the adapter and registers this activity for amount, fee and input
        // callbacks.
        mAdapter = new FundsBuyingAdapter(fundBuyInfos);
        mAdapter.setOnEditTextChangeListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setBankCardInfo(String name, String detailInfo) {
        tvPayBankContent.setText(name);
        tvPayBankLimitContent.setText(detailInfo);
    }

    @Override
    public void onBuyMoneyChanged(String money) {
        try {
            // If the text does not parse, `mTotalMoney` keeps its previous value while the label
            // still shows the raw text. For example, "12.50" gives 12.5.
            mTotalMoney = Double.parseDouble(money);
        } catch (Exception e) {

        }
        etMoney.setText(money);
    }

    @Override
    public void onBuyMoneyClear() {
        // This resets the labels and mTotalMoney.
        mTotalMoney = 0;
        etMoney.setText("0.00");
        tvFee.setText("0.00");
        tvFeeReal.setText("0.00");
    }

    @Override
    public void onChargeChanged(String feeReal, String fee) {
        setRate(fee, feeReal);
    }

    @Override
    public void onInputChaged(String inputValue, int position) {
        // The presenter validates the edited row first and then rechecks the whole order.
        mPresenter.checkSingleItem(inputValue, position, true);
        mPresenter.checkCanbuy(false);
    }

    public void setRate(String fee, String fee_real) {
        tvFee.setText(fee);
        tvFeeReal.setText(fee_real);
        tvFeeDesc.setText("(" + mPresenter.discount + "折)");
        // A discount above zero shows the discounted fee and the discount label and strikes
        // through the original fee. Zero or less hides both and removes the strike. The OR and
        // AND-NOT leave the other paint flags unchanged.
        if (mPresenter.discount > 0) {
            tvFeeReal.setVisibility(View.VISIBLE);
            tvFeeDesc.setVisibility(View.VISIBLE);
            tvFee.setPaintFlags(tvFee.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvFeeReal.setVisibility(View.GONE);
            tvFeeDesc.setVisibility(View.GONE);
            tvFee.setPaintFlags(tvFee.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    @Override
    public void showBankCardView(double pay_money, ArrayList<FundBankCardBean> fundBankCardBeans) {
        // The dialog is built once with the first card list and then reused; only its pay amount
        // is refreshed from `mTotalMoney` on each call.
        if (mBankCardDialogFragment == null) {
            mBankCardDialogFragment = BankCardDialogFragment.newInstance(mTotalMoney, fundBankCardBeans, product_codes, 2);
        }
        mBankCardDialogFragment.setPay_money(mTotalMoney);
        showDialogFragment(mBankCardDialogFragment);
    }

    /**
     * Records which button layout the risk sheet was built with, so the click listener can map tap
     * indices to actions.
     */
    private int level = 1;

    @Override
    public void showEvaluationSheetDialog(final AccountBean accountBean, String poundage_rule, boolean is_bought) {
        // An empty rule string means no sheet is shown at all.
        if (TextUtils.isEmpty(poundage_rule)) {
            return;
        }
        String resultString = String.format("您的风险评估结果为 %s", accountBean.getRiskType());

        String valueName = RiskAbility.getValue(poundage_rule);
        if (!TextUtils.isEmpty(valueName)) {
            // The word "风险" is stripped from the product risk name before it is placed in the
            // message.
            valueName = valueName.replaceAll("风险", "");
        }

        Spanned buyString = Html.fromHtml("继续购买");
        Spanned estimateString = Html.fromHtml("重新评估");

        // Slot 0 of the button array is later filled with the message text, so real buttons start
        // at index 1. R1 gets re-evaluate only, R2 and R3 get buy and re-evaluate, and any other
        // level gets buy only.
        CharSequence[] otherButtons = null;
        String alertString = null;
        if ("R1".equalsIgnoreCase(accountBean.getRiskLevel())) {
            level = 1;
            otherButtons = new CharSequence[]{null, estimateString};
            alertString = String.format("%s\n\n该产品风险等级为 %s，按监管要求已超出您的风险承受能力，您需要重新评估。", resultString, valueName);
        } else if ("R2".equalsIgnoreCase(accountBean.getRiskLevel()) || "R3".equalsIgnoreCase(accountBean.getRiskLevel())) {
            level = 2;
            otherButtons = new CharSequence[]{null, buyString, estimateString};
            alertString = String.format("%s\n\n申购基金中有产品风险等级为 %s，已超出您的风险承受能力，是否需要继续购买", resultString, valueName);
        } else {
            level = 3;
            otherButtons = new CharSequence[]{null, buyString};
            alertString = String.format("%s\n\n该产品风险等级为 %s，请谨慎选择是否需要继续购买", resultString, valueName);
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(alertString);
        // Only the first line, the user's assessment result, is enlarged to 20 dp.
        stringBuilder.setSpan(new AbsoluteSizeSpan(20, true), 0, resultString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        otherButtons[0] = stringBuilder;
        ActionSheetDialog dialog = new ActionSheetDialog(this, otherButtons, null);
        dialog.setTitleShow(false)
                .specialItemTextColor(0, 0xff424251)
                .itemTextColor(0xff0076ff)
                .cancelTextColor(0xff0076ff)
                .cancelText("取消").show();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps on the message row, or on an index with no action for the current level,
                // only reset `mIsCanBuy`.
                mIsCanBuy = false;
                if (level == 1) {
                    // In the R1 layout, index 1 is the re-evaluate button.
                    if (i == 1) {
                        accountBean.setReTest(true);
                        gotoOpeningAccountPage(accountBean);
                    }
                } else if (level == 2) {
                    // In the R2/R3 layout, index 1 continues the purchase without verification and
                    // index 2 re-evaluates.
                    if (i == 1) {
                        mIsCanBuy = true;
                        mPresenter.noVerifyAccountBuy();
                    } else if (i == 2) {
                        accountBean.setReTest(true);
                        gotoOpeningAccountPage(accountBean);
                    }
                } else {
                    if (i == 1) {
                        mIsCanBuy = true;
                        mPresenter.noVerifyAccountBuy();
                    }
                }
                // Reports the tapped item to Sensors Analytics after the action has run.
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
            }
        });
    }

    public void gotoOpeningAccountPage(AccountBean accountBean) {
        // Opens the account opening route with the account object; callers set its retest flag
        // first.
        ARouter.getInstance().build("/fund/open")
                .withSerializable("account_info", accountBean)
                .navigation();
    }

    @OnClick({R.id.rl_card, R.id.rl_confirm_time, R.id.tv_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_card:
                mPresenter.selectBankCard();
                break;
            case R.id.rl_confirm_time:
                {
                    // The time explanation dialog is created on first tap and reused afterwards.
                    if (customDialog == null)
                        customDialog = new CustomDialog(this, R.layout.dialog_fund_time_desc);
                    customDialog.show();
                    customDialog.setCanceledOnTouchOutside(true);
                }
                break;
            case R.id.tv_pay:
                // The adapter is read directly, so nothing happens until the fund list has loaded.
                if (mAdapter != null) {
                    mPresenter.pay(mAdapter.getData());
                }
                break;
                default:break;
        }
    }
}
