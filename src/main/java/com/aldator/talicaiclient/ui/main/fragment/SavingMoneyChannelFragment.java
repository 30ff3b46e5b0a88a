/*
 * Shows the progress of one of two saving plans: a 52-step weekly plan or a 12-step monthly plan.
 * The fragment loads no data of its own. It starts hidden, and the host pushes a bean through one
 * of the two notifyDataChange overloads. Each overload sets mIsResult52 and then either hides the
 * whole card (null bean) or shows it through changeSaveState. changeSaveState swaps between a "not
 * started" panel and a progress panel. The same flag also picks the click targets in
 * onViewClicked, so the most recent overload decides both what is drawn and where taps lead.
 */
package com.aldator.talicaiclient.ui.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.client.GH52WeekOrderResultShareActivity;
import com.aldator.client.GHSaveMoneyRecordsActivity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleFragment;
import com.aldator.talicaiclient.model.bean.ServiceBean;
import com.aldator.talicaiclient.widget.ShadeProgressBar;

import app.util.NumberFormatter;
import app.util2.LinkRouter;

public class SavingMoneyChannelFragment extends SimpleFragment {

    /**
     * Set to true by the Result52Bean overload and false by the Result12Bean overload. Before
     * either is called it keeps the default false, so the 12-month styling and targets apply.
     */
    private boolean mIsResult52;
    @BindView(R.id.tv_save_channel)
    public TextView mTvSaveChannel;
    @BindView(R.id.tv_period)
    public TextView mTvPeriod;
    @BindView(R.id.progressBar)
    public ShadeProgressBar mProgressBar;
    @BindView(R.id.tv_progress_state)
    public TextView mTvProgressState;
    @BindView(R.id.tv_current_time)
    public TextView mTvCurrentTime;
    @BindView(R.id.tv_channel)
    public TextView mTvChannel;
    @BindView(R.id.iv_desc)
    public TextView mTvDesc;
    @BindView(R.id.iv_start)
    public TextView mTvStart;
    @BindView(R.id.tv_save_course)
    public TextView tv_save_course;
    @BindView(R.id.tv_total_amount)
    public TextView mTvTotalAmount;

    /**
     * This panel and the one below it are never visible together. setUnSaveInfo and setSaveInfo
     * swap them using INVISIBLE, which keeps their layout space, rather than GONE.
     */
    @BindView(R.id.ll_un_save_money)
    public LinearLayout mLlUnSaveMoney;

    @BindView(R.id.ll_has_save_money)
    public RelativeLayout mLlHasSaveMoney;

    public static SavingMoneyChannelFragment newInstance(String param1, String param2) {
        SavingMoneyChannelFragment fragment = new SavingMoneyChannelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_saving_money_channel;
    }

    @Override
    public void loadDataFromLocale() {
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initParamsAndView() {
        // The card stays hidden until a notifyDataChange call supplies a non-null bean.
        hiddenContainer();
    }



    /**
     * The root view is made visible first, because initParamsAndView or an earlier null bean may
     * have hidden it. isInvested then picks the progress panel or the start panel.
     */
    private void changeSaveState(boolean isInvested, int finishPeriod, double totalAmount, String desc) {
        if (mView != null) {
            mView.setVisibility(View.VISIBLE);
        }
        if (isInvested) {
            setSaveInfo(finishPeriod, totalAmount, desc);
        } else {
            setUnSaveInfo();
        }

    }


    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    private void setUnSaveInfo() {
        // Returns early while the panels are unbound, for example after unbind has nulled them, so
        // a late notifyDataChange call only changes root visibility.
        if (mLlUnSaveMoney == null || mLlHasSaveMoney == null) {
            return;
        }
        mLlUnSaveMoney.setVisibility(View.VISIBLE);
        mLlHasSaveMoney.setVisibility(View.INVISIBLE);
        // Text, colour, background and the start button's selected state all follow the plan flag.
        // The selected state is false for the 52 plan and true for the 12 plan.
        if (mIsResult52) {
            mTvChannel.setText("52周挑战");
            mTvChannel.setTextColor(0xFF507ADA);
            mTvDesc.setText("每周完成挑战有奖励");
            mTvStart.setText("开始挑战");
            mTvStart.setSelected(false);
            mLlUnSaveMoney.setBackgroundResource(R.drawable.service_52_bg);
        } else {
            mTvChannel.setText("12计划法");
            mTvChannel.setTextColor(0xFFF87F1C);
            mTvDesc.setText("按月计划  给未来的自己发工资");
            mTvStart.setText("开始计划");
            mTvStart.setSelected(true);
            mLlUnSaveMoney.setBackgroundResource(R.drawable.service_tdr_bg);
        }
    }

    private void setSaveInfo(int finishPeriod, double totalAmount, String desc) {
        if (mLlUnSaveMoney == null || mLlHasSaveMoney == null) {
            return;
        }
        mLlUnSaveMoney.setVisibility(View.INVISIBLE);
        mLlHasSaveMoney.setVisibility(View.VISIBLE);
        // The same finishPeriod is shown as a number and used as the bar progress. For example, 13
        // is displayed as "13" and drawn as 13 out of a max of 52.
        mTvCurrentTime.setText(String.valueOf(finishPeriod));
        // totalAmount is formatted by NumberFormatter with 2 as its second argument before it is
        // placed in the holding-amount template.
        String s = NumberFormatter.formatGroupedAmount(totalAmount, 2);
        mTvTotalAmount.setText(String.format("持有%s元", s));
        mTvProgressState.setText(desc);
        if (mIsResult52) {
            mTvPeriod.setText("52周");
            mTvPeriod.setTextColor(0xFF507ADA);
            mTvCurrentTime.setTextColor(0xFF507ADA);
            mTvSaveChannel.setText("52周挑战");
            // The max is set per plan before setProgress runs, so the period count is measured
            // against 52 weeks here or 12 months in the else branch.
            mProgressBar.setMax(52);
            mProgressBar.setmBarStartEndCorlor(0xFF7383EC, 0xFFE1E7FF);
        } else {
            mTvPeriod.setText("12月");
            mTvPeriod.setTextColor(0xFFF87F1C);
            mTvCurrentTime.setTextColor(0xFFF87F1C);
            mTvSaveChannel.setText("12计划法");
            mProgressBar.setMax(12);
            mProgressBar.setmBarStartEndCorlor(0xFFF87F1C, 0xFFFFD48A);
        }
        mProgressBar.setProgress(finishPeriod);
    }

    /**
     * GONE takes the card out of layout entirely, unlike the INVISIBLE swap between the two inner
     * panels.
     */
    private void hiddenContainer() {
        if (mView != null) {
            mView.setVisibility(View.GONE);
        }
    }


    /**
     * A null bean hides the card. Otherwise the flag is set before changeSaveState, so the panel
     * styling uses the 52-week branch and getFinishWeek feeds the period.
     */
    public void notifyDataChange(ServiceBean.Result52Bean resultBean) {
        if (resultBean != null) {
            mIsResult52 = true;
            changeSaveState(resultBean.isIsInvested(), resultBean.getFinishWeek(), resultBean.getTotalAmount(), resultBean.getDesc());
        } else {
            hiddenContainer();
        }
    }

    /**
     * One handler serves the three views wired in the binding class. Each branch reads
     * mIsResult52, so targets always match the plan last passed in.
     */
    @OnClick({R.id.ll_un_save_money, R.id.tv_save_course, R.id.ll_has_save_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_un_save_money:
                if (mIsResult52) {
                    // The start panel opens a LinkRouter URI whose id depends on the plan.
                    LinkRouter.openUri("invest://1000", mActivity);
                } else {
                    LinkRouter.openUri("invest://1001", mActivity);
                }
                break;
            case R.id.tv_save_course:
                if (!mIsResult52) {
                    // From the progress panel, the 12 plan goes through an ARouter route with id
                    // "1001", while the 52 plan starts its share activity directly.
                    ARouter.getInstance().build("/path/invest/progress").withString("id", "1001").navigation();
                } else {
                    GH52WeekOrderResultShareActivity.invoke(mActivity);
                }

                break;
            case R.id.ll_has_save_money:
                if (mIsResult52) {
                    GHSaveMoneyRecordsActivity.invoke(mActivity);
                } else {
                    // Passes id "1001" and round_no -1 as extras to the ARouter route.
                    ARouter.getInstance().build("/app/wage_plan").withString("id", "1001").withInt("round_no", -1).navigation();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Mirrors the 52-week overload, but clears the flag and passes getFinishMonth as the period,
     * so setSaveInfo uses a max of 12.
     */
    public void notifyDataChange(ServiceBean.Result12Bean resultBean) {
        if (resultBean != null) {
            mIsResult52 = false;
            changeSaveState(resultBean.isIsInvested(), resultBean.getFinishMonth(), resultBean.getTotalAmount(), resultBean.getDesc());
        } else {
            hiddenContainer();
        }
    }
}
