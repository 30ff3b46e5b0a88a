/*
 * Lets the user create or edit a monthly wage plan by choosing a pay day from a grid, entering a
 * monthly holding amount of at least 1000, and naming the plan, optionally from five preset names
 * fetched from the server. init reads the intent extras and wires the views, then initData builds
 * the day grid and setSourceData prefills it from any existing plan. The amount watcher, the name
 * watcher and day-grid taps share mMoney, mSelectDay, mIsSelected, mHasPlan and lastNumChange to
 * decide whether the setting button is orange and clickable. Pressing it either updates the
 * existing plan or creates a new one; a successful create posts the new round number on EventBus,
 * then the screen closes.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.adapter.TDRDateAdapter;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHTradeRecordInfo;
import com.aldator.domain.network.PreinstallDefaultName;
import com.aldator.domain.network.TDRPlanDateInfo;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

import app.api.TradeApi;
import app.network.TypedCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen is reachable through this router path, but init still reads round_no and activity_id
 * from the intent itself.
 */
@Route(path = "/app/mutiwage")
public class TDRSettingPlanActivity extends BaseActivity implements TextWatcher {

    private Button mBtnSetting;
    /**
     * 是否有选中计划
     */
    private boolean mIsSelected;

    /**
     * RecyclerView
     */
    private RecyclerView mRecyclerView;

    /**
     * 日期数据源
     */
    private List<TDRPlanDateInfo> mData;

    /**
     * 日期适配器
     */
    private TDRDateAdapter mDateAdapter;

    /**
     * 月持有金额
     */
    private long mMoney;

    /**
     * 月持有金额输入框
     */
    private EditText mEtPlanCount;
    /**
     * Lowest accepted monthly amount: the button logic greys out amounts below it, and
     * setTDRPlan(int) refuses to submit them.
     */
    public static final int MONTH_AMOUNT = 1000;

    /**
     * Prompt value of the chosen cell: 1 to 28 for a day, -1 for the last-day cell, and 0 while
     * nothing is chosen.
     */
    private int mSelectDay;

    @Autowired(name = "roundNo")
    public int round_no;

    /**
     * These keys are shared by invoke, which writes the extras, and init, which reads them back.
     */
    public static final String ROUND_NO = "roundNo";

    public static final String IS_NEW_ROUND = "is_new_round";

    public static final String INVEST_PLAN = "invest_plan";

    @Autowired(name = "id")
    public String activity_id;

    /**
     * 是否已有选择
     */
    private boolean mHasPlan;

    /**
     * 输入金额是否大于1000，就显示为可点击，变成橙色
     */
    private boolean lastNumChange = false;

    /**
     * 工资计划名称输入框
     */
    private EditText editName;

    /**
     * The existing plan passed as a serializable extra, or null when none was passed; it supplies
     * the prefilled amount, day and name, and the round number used when updating.
     */
    private GHTradeRecordInfo.InvestPlan investPlan;

    /**
     * 如果是新开始一轮的设置
     */
    private boolean mISNewRound;

    /* 预设的本轮工资计划名称 */
    private TextView tvPreinstall1;
    private TextView tvPreinstall2;
    private TextView tvPreinstall3;
    private TextView tvPreinstall4;
    private TextView tvPreinstall5;

    /**
     * The cell is matched by its prompt value, not its list index. When a day is chosen or a plan
     * exists, the button is recoloured: an amount of 500 turns it grey and unclickable, while 0 or
     * 1000 and above turn it orange.
     */
    private void changeItemSelectState(final List<TDRPlanDateInfo> data, int position) {
        for (int i = 0; i < data.size(); i++) {
            data.get(i).setSelected(data.get(i).getPrompt() == position);
        }
        if (mDateAdapter != null) {
            mDateAdapter.notifyDataSetChanged();
        }
        if (mBtnSetting != null && (mIsSelected || mHasPlan)) {
            if (mMoney > 0 && mMoney < MONTH_AMOUNT) {
                mBtnSetting.setBackgroundResource(R.color.color_DDDDDD);
                mBtnSetting.setClickable(false);
            } else {
                mBtnSetting.setBackgroundResource(R.color.color_F6A623);
                mBtnSetting.setClickable(true);
            }
        }
    }

    /**
     * 获取预设名称
     */
    private void getDefaultName() {
        // Entries 0 to 4 of the response fill the five preset labels in order; on failure the
        // labels keep their layout text.
        TradeApi.getDefaultPlanName(new TypedCallback<PreinstallDefaultName>() {
            @Override
            public void onSuccess(int statusCode, PreinstallDefaultName object) {
                tvPreinstall1.setText(object.getData().get(0).getName());
                tvPreinstall2.setText(object.getData().get(1).getName());
                tvPreinstall3.setText(object.getData().get(2).getName());
                tvPreinstall4.setText(object.getData().get(3).getName());
                tvPreinstall5.setText(object.getData().get(4).getName());
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {

            }
        });
    }

    /**
     * Builds 29 cells: indexes 0 to 27 become days 1 to 28, and index 28 becomes the last-day cell
     * with prompt -1. It must run after mRecyclerView and investPlan are set in init.
     */
    private void initData() {
        mData = new ArrayList<>();
        TDRPlanDateInfo dateInfo;
        for (int i = 0; i < 29; i++) {
            if (i == 28) {
                dateInfo = new TDRPlanDateInfo(-1, "最后一天");
            } else {
                dateInfo = new TDRPlanDateInfo(i + 1);
            }
            mData.add(dateInfo);
        }
        setData(mData);
        setSourceData(investPlan);
    }

    /**
     * HAS_PLAN is true exactly when a plan is passed, and "id" matches the key init reads into
     * activity_id.
     */
    public static void invoke(Context context, String activity_id, GHTradeRecordInfo.InvestPlan investPlan, int roundNo, boolean isNewRound) {
        Intent intent = new Intent(context, TDRSettingPlanActivity.class);
        intent.putExtra("HAS_PLAN", investPlan != null);
        intent.putExtra(ROUND_NO, roundNo);
        intent.putExtra(INVEST_PLAN, investPlan);
        intent.putExtra(IS_NEW_ROUND, isNewRound);
        intent.putExtra("id", activity_id);
        context.startActivity(intent);
    }

    /**
     * The first call creates and attaches the adapter; later calls hand the list to the existing
     * adapter.
     */
    private void setData(List<TDRPlanDateInfo> data) {
        if (mDateAdapter == null) {
            mDateAdapter = new TDRDateAdapter(data);
            mRecyclerView.setAdapter(mDateAdapter);
        } else {
            mDateAdapter.notifyDataSetChanged(data);
        }
    }

    /**
     * 设置数据源
     *
     * @param investPlan
     */
    private void setSourceData(GHTradeRecordInfo.InvestPlan investPlan) {
        // With no plan, only the button text changes, and only when a real round number was given,
        // so amount, day and button state keep their defaults.
        if (investPlan == null) {
            if (round_no != -1) {
                mBtnSetting.setText("确定开启新一轮计划");
            }
            return;
        }
        mMoney = mISNewRound ? 0 : (long) investPlan.getTotalAmount(); //  新一轮月持有资产设为0
        mSelectDay = investPlan.getWageDay();
        // This replaces the HAS_PLAN extra read in init; for example, a plan with amount 0 and
        // wage day 0 counts as no plan.
        mHasPlan = mMoney > 0 || mSelectDay > 0;
        mIsSelected = mSelectDay != 0;
        if (mEtPlanCount != null) {
            // The amount watcher is already registered, so this setText runs afterTextChanged,
            // which sets mMoney and may enable the button. The name watcher is added only after
            // initData, so setting the name here does not trigger it.
            mEtPlanCount.setText(mMoney > 0 ? String.valueOf(mMoney) : "");
            mEtPlanCount.setSelection(mEtPlanCount.getText().length());
            if (!TextUtils.isEmpty(investPlan.getName())) {
                editName.setText(investPlan.getName());
            }
        }

        if (this.mData != null) {
            changeItemSelectState(mData, mSelectDay);
        }
        if(mHasPlan && !mISNewRound){
            mBtnSetting.setText("修改");
        }else {
            mBtnSetting.setText("确定");
        }
        // The button is forced grey after prefilling, undoing whatever the watcher or the
        // selection refresh set, so the user must make a change before submitting.
        mBtnSetting.setBackgroundResource(R.color.color_DDDDDD);
        mBtnSetting.setClickable(false);
        lastNumChange = false;
    }

    /**
     * The amount is checked before any request is sent, and the loading dialog shown here is
     * closed by each request's onFinish. An existing plan outside a new round is updated under the
     * plan's own round number, or -1 without a plan; otherwise a new plan is created with the
     * given roundNo.
     */
    private void setTDRPlan(int roundNo) {
        if (mMoney > 0 && (mMoney > 0 && mMoney >= MONTH_AMOUNT)) {
            PromptManager.showLoadingDialog(this, true);
            //  如果是修改金额
            if (mHasPlan && !mISNewRound) {
                String name = editName.getText().toString(); //  修改计划时，获取修改后的名称
                int roundNo1 = investPlan != null ? investPlan.getRoundNo() : -1;
                updateTDRPlan(name, roundNo1, mMoney, mSelectDay);
            } else {
                setTDRPlan(editName.getText().toString(), roundNo, mMoney, mSelectDay); //  工资计划名称
            }
        } else {
            PromptManager.showAppToast(getApplicationContext(), "月持有金额不能小于1000元");
        }
    }

    /**
     * 修改计划
     *
     * @param name     工资计划名称
     * @param roundNo
     * @param money    月持有资产
     * @param wageDay  发薪日期
     */
    private void updateTDRPlan(String name, int roundNo, long money, int wageDay) {
        // On success the screen just closes; failures go to the base class's showErrorInfo.
        TradeApi.updatePlan(activity_id, name, roundNo, money, wageDay, new TypedCallback<TDRPlanDateInfo>() {
            @Override
            public void onFinish() {
                PromptManager.cancelLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, TDRPlanDateInfo object) {
                finish();
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                showErrorInfo(error);
            }
        });
    }

    @Override
    public void init() {
        // Both routed fields are read again here, so their values do not depend on any earlier
        // injection.
        activity_id = getIntent().getStringExtra("id");
        investPlan = (GHTradeRecordInfo.InvestPlan) getIntent().getSerializableExtra("invest_plan");
        // A missing or zero roundNo becomes -1, the value setSourceData treats as having no round.
        round_no = getIntent().getIntExtra(ROUND_NO, -1);
        if (round_no == 0) {
            round_no = -1;
        }
        mISNewRound = getIntent().getBooleanExtra(IS_NEW_ROUND, false);
        mHasPlan = getIntent().getBooleanExtra("HAS_PLAN", false);
        mBtnSetting = (Button) findViewById(R.id.btn_setting);
        mEtPlanCount = (EditText) findViewById(R.id.et_plan_count);
        editName = (EditText) findViewById(R.id.edit_name);
        // Plan names are limited to 10 characters, and a preset name set by click is cut to the
        // same length.
        editName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});

        /* 预设的计划名称 */
        tvPreinstall1 = (TextView) findViewById(R.id.tv_preinstall1);
        tvPreinstall1.setOnClickListener(this);
        tvPreinstall2 = (TextView) findViewById(R.id.tv_preinstall2);
        tvPreinstall2.setOnClickListener(this);
        tvPreinstall3 = (TextView) findViewById(R.id.tv_preinstall3);
        tvPreinstall3.setOnClickListener(this);
        tvPreinstall4 = (TextView) findViewById(R.id.tv_preinstall4);
        tvPreinstall4.setOnClickListener(this);
        tvPreinstall5 = (TextView) findViewById(R.id.tv_preinstall5);
        tvPreinstall5.setOnClickListener(this);

        // This watcher is registered before initData so that the prefilled amount passes through
        // afterTextChanged.
        mEtPlanCount.addTextChangedListener(this);
        mBtnSetting.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // With 7 columns, the 29 cells fill four rows plus one cell.
        GridLayoutManager glm = new GridLayoutManager(this, 7);
        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mIsSelected = true;
                // The prompt value, not the position, is stored and passed on; tapping position
                // 28, for example, stores -1.
                mSelectDay = ((TDRPlanDateInfo)adapter.getItem(position)).getPrompt();
                int selectedDay;
                List<TDRPlanDateInfo> data = adapter.getData();
                selectedDay = data.get(position).getPrompt();
                changeItemSelectState(data, selectedDay);
            }
        });
        initData();
        // Added after initData so that prefilling the name leaves the button state set by
        // setSourceData untouched.
        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // The button stays grey only when the name is empty and no valid amount has set
            // lastNumChange; any non-empty name turns it orange, although setTDRPlan(int) still
            // refuses amounts below 1000.
            @Override
            public void afterTextChanged(Editable s) {
                //  当金额大于1000，或者输入名称不为空，就把按钮点亮
                if ((0 >= s.length()) && !lastNumChange) {
                    mBtnSetting.setBackgroundResource(R.color.color_DDDDDD);
                    mBtnSetting.setClickable(false);
                } else {
                    mBtnSetting.setBackgroundResource(R.color.color_F6A623);
                    mBtnSetting.setClickable(true);
                }
            }
        });
    }

    @Override
    public void loadDataFromLocal(boolean fromLocal) {

    }

    @Override
    public void loadDataFromRemote(boolean more) {
        //  获取预设的名称
        getDefaultName();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The base class handles the click first, and the analytics call at the end records every
        // click, whichever branch ran.
        super.onClick(v);
        //  输入月持有资产才能成功创建
        if (v.getId() == R.id.btn_setting) {
            // round_no is used only on the create path; updates use the plan's own round number.
            setTDRPlan(round_no);
        } else if (v.getId() == R.id.tv_preinstall1) {
            editName.setText(tvPreinstall1.getText().toString());
        } else if (v.getId() == R.id.tv_preinstall2) {
            editName.setText(tvPreinstall2.getText().toString());
        } else if (v.getId() == R.id.tv_preinstall3) {
            editName.setText(tvPreinstall3.getText().toString());
        } else if (v.getId() == R.id.tv_preinstall4) {
            editName.setText(tvPreinstall4.getText().toString());
        } else if (v.getId() == R.id.tv_preinstall5) {
            editName.setText(tvPreinstall5.getText().toString());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The amount must be non-empty, at least 1000, and a day must already be chosen. For
        // example, "1500" with a chosen day turns the button orange and sets lastNumChange, which
        // the name watcher reads.
        if (s.length() == 0 || Long.valueOf(s.toString()) < MONTH_AMOUNT || !mIsSelected) {
            mBtnSetting.setBackgroundResource(R.color.color_DDDDDD);
            mBtnSetting.setClickable(false);
        } else {
            mBtnSetting.setBackgroundResource(R.color.color_F6A623);
            mBtnSetting.setClickable(true);
            lastNumChange = true;
        }
        if (s.length() != 0) {
            mMoney = Long.valueOf(s.toString());
            // Amounts above 10,000,000 are replaced by 10,000,000. That setText runs this method
            // again with the capped text, so mMoney ends at 10,000,000 and the second pass does
            // not recurse.
            if (mMoney > 10 * 1000000) {
                mEtPlanCount.setText(String.valueOf(10 * 1000000));
                mEtPlanCount.setSelection(mEtPlanCount.getText().length());
            }
            // The field uses large text when it has content and 12sp when it is empty.
            mEtPlanCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        } else {
            mMoney = 0;
            mEtPlanCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        }
        mEtPlanCount.setIncludeFontPadding(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("设置工资计划");
        setContentView(R.layout.activity_tdrsetting_plan);
        super.onCreate(savedInstanceState);
        initSubViews(false);
    }

    //新建计划时，保存计划名称、月持有总金额、工资日期、ID
    private void setTDRPlan(String planName, int roundNo, long moneyAmount, int wageDay) {
        // On success, the round number from the response is posted on EventBus for
        // TwelvelDepositReceiptActivity.RoundNoEvent listeners before the screen closes. On
        // failure, the server message is shown as a toast.
        TradeApi.createPlan(activity_id, planName, roundNo, moneyAmount, wageDay, new TypedCallback<TDRPlanDateInfo>() {
            @Override
            public void onFinish() {
                PromptManager.cancelLoadingDialog();
            }

            @Override
            public void onSuccess(int statusCode, TDRPlanDateInfo object) {
                EventBus.getDefault().post(new TwelvelDepositReceiptActivity.RoundNoEvent(object.getData().getRoundNo()));
                finish();
            }

            @Override
            public void onFailure(int statusCode, ErrorInfo error) {
                PromptManager.showAppToast(getApplicationContext(), error.getMessage());
            }
        });
    }
}
