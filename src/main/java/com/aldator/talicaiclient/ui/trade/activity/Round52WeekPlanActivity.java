/*
 * Screen for setting up or editing a 52-week savings challenge. The user types a goal amount and
 * the screen shows the average that must be saved per week. The intent decides the mode: with no
 * invest plan extra it creates a new plan for the given round over 52 weeks, and with a plan it
 * edits that plan over its remaining weeks. Each edit of the goal field runs afterTextChanged,
 * which parses the amount into mAmount and recomputes the weekly average from the week count shown
 * on screen. The button hands mAmount to the presenter as a create or update request.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.BaseActivity;
import com.aldator.talicaiclient.presenter.trade.SettingNewRound52WeekContract;

import presenter.trade.SettingNewRound52WeekPresenter;
import app.api.TradeApi;
import app.util2.DisplayUtils;

@Route(path = "/trade/setting_newround_plan")
public class Round52WeekPlanActivity extends BaseActivity<SettingNewRound52WeekPresenter> implements SettingNewRound52WeekContract.View, TextWatcher {

    @BindView(R.id.ll_desc)
    public View ll_desc;

    @BindView(R.id.et_goal)
    public EditText mEtGoal;

    @BindView(R.id.tv_weeks_desc)
    public TextView mTvWeeksDesc;

    @BindView(R.id.tv_weeks)
    public TextView mTvWeeks;

    @BindView(R.id.tv_avg_need_save_desc)
    public TextView mTvAvgNeedSaveDesc;

    @BindView(R.id.tv_avg_need_save)
    public TextView mTvAvgNeedSave;

    @BindView(R.id.btn_open)
    public Button mBtnOpen;

    /**
     * Last goal parsed from the input field, or 0 when the text is not a valid whole number; this
     * is the amount the button submits.
     */
    private long mAmount;

    /**
     * Round number for a new plan; it is -1 when the intent does not supply it.
     */
    private int roundNo;


    private GHTradeRecordInfo.InvestPlan mInvestPlan; //拿到该字段 就是修改计划

    public static final String ROUND_NO = "round_no";
    public static final String INVEST_PLAN = "invest_plan";

    @Override
    public int getLayoutResID() {
        return R.layout.activity_setting_new_round52_week;
    }

    @Override
    public void initParamsAndView() {
        // Both extras are read before any view is filled, because mInvestPlan decides which labels
        // and which button action apply.
        roundNo = getIntent().getIntExtra(ROUND_NO, -1);
        mInvestPlan = (GHTradeRecordInfo.InvestPlan) getIntent().getSerializableExtra(INVEST_PLAN);
        // The listener is attached before the edit branch calls setText on the goal field, so that
        // call runs afterTextChanged and seeds mAmount with the existing total.
        mEtGoal.addTextChangedListener(this);
        if (mInvestPlan == null) {
            mTvWeeksDesc.setText("挑战周数");
            mTvWeeks.setText("52");
            mTvAvgNeedSaveDesc.setText("每周平均需");
            mTvAvgNeedSave.setText("0");
            mBtnOpen.setText("确定开启挑战");
        } else {
            ll_desc.setVisibility(View.GONE);
            mTvWeeksDesc.setText("剩余挑战周数");
            // The week count must be on screen before the goal text is set, since afterTextChanged
            // parses this view to divide by.
            mTvWeeks.setText(String.valueOf(mInvestPlan.getLeftStages()));
            mEtGoal.setText(String.format("%.0f", mInvestPlan.getTotalAmount()));
            mTvAvgNeedSaveDesc.setText("剩余每周平均需");
            // Remaining amount (total minus already accrued, floored at 0) divided by the
            // remaining weeks and rounded up, or 0 when no weeks remain. For example, total 1000,
            // accrued 250 and 4 weeks left give 750 / 4 = 187.5, shown as 188. This overwrites the
            // value afterTextChanged just computed.
            mTvAvgNeedSave.setText(String.format("%.0f", Math.ceil(mInvestPlan.getLeftStages() == 0 ? 0 : (mInvestPlan.getTotalAmount() - mInvestPlan.getAccruedAmount() < 0 ? 0 : (mInvestPlan.getTotalAmount() - mInvestPlan.getAccruedAmount())) / mInvestPlan.getLeftStages())));
            mBtnOpen.setText("修改");
            mTitleBar.setTitleText("52周挑战目标");
        }
        mEtGoal.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    DisplayUtils.hideKeyboard(mContext);
                }
            }
        });
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isFirstTime) {

    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * A new plan is created under the intent's round number; an existing plan is updated under its
     * own round number. Either way the current mAmount is sent, whatever the button's selected
     * state.
     */
    @OnClick({R.id.btn_open})
    public void onViewClicked() {
        if (mInvestPlan == null) {
            mPresenter.createTradePlan(TradeApi.CHANNEL_1000, roundNo, mAmount);
        } else {
            mPresenter.updateTradePlan(TradeApi.CHANNEL_1000, mInvestPlan.getRoundNo(), mAmount);
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("开启新一轮52周挑战").setLeftImageButtonVisibility(View.VISIBLE).setRightButtonEnabled(View.INVISIBLE)
                .setBackgroundResource(R.color.color_95A8FE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            mAmount = Long.valueOf(s.toString());
            long goal = (long) (mAmount - (mInvestPlan == null ? 0 : mInvestPlan.getAccruedAmount()));
            goal = goal < 0 ? 0 : goal;
            int weeks = Integer.valueOf(mTvWeeks.getText().toString());
            // Rounding up means the weekly amount times the week count is never below the goal.
            // For example, a new plan with goal 1378 over 52 weeks gives 26.5, shown as 27. Zero
            // weeks gives 0 and avoids a divide by zero.
            int avg = weeks == 0 ? 0 : (int) Math.ceil(goal * 1.0f / weeks);
            mTvAvgNeedSave.setText(String.format("%d", avg));
            mBtnOpen.setSelected(true);
        } catch (Exception e) {
            mAmount = 0;
            mTvAvgNeedSave.setText("0");
            mBtnOpen.setSelected(false);
        }
    }
}
