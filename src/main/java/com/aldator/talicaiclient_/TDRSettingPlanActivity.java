/*
 * Lets the user set or change a savings plan from a monthly amount typed into a field and a day
 * picked in a seven-column grid of 29 entries (days 1 to 28, plus -1 labelled as the last day).
 * invoke starts the screen with a HAS_PLAN flag that init reads, and the plan fetched by
 * loadDataFromRemote overwrites the amount, day and flag through setSourceData. Typing an amount
 * or tapping a day enables the submit button. Pressing it validates the amount and calls CouponApi
 * to update or create the plan, depending on mHasPlan, and closes the screen on success.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.adapter.TDRDateAdapter;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TDRPlanDateInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.CouponApi;
import com.aldator.utils.PromptManager;

import java.util.ArrayList;
import java.util.List;

public class TDRSettingPlanActivity extends BaseActivity implements TextWatcher {

    private List<TDRPlanDateInfo> mData;
    private RecyclerView mRecyclerView;
    private TDRDateAdapter mDateAdapter;
    private EditText mEtPlanCount;
    private Button mBtnSetting;
    /**
     * Prompt value of the chosen day: 1..28, -1 for the last day, or 0 while no day is chosen.
     */
    private int mSelectDay;
    /**
     * Minimum monthly amount: afterTextChanged enables the button from this value up, and
     * setTDRPlan rejects amounts from 1 up to just below it.
     */
    public static final int MONTH_AMOUNT = 1000;
    /**
     * Amount parsed from the text field, or 0 when the field is empty.
     */
    private long mMoney;
    private boolean mIsSelected;
    private boolean mHasPlan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("设置存单计划");
        setContentView(R.layout.activity_tdrsetting_plan);
        super.onCreate(savedInstanceState);
        initSubViews();
    }

    public static void invoke(Context context, boolean hasPlan){
        Intent intent = new Intent(context, TDRSettingPlanActivity.class);
        intent.putExtra("HAS_PLAN",hasPlan);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        findViewById(R.id.about_include).setBackgroundResource(R.color.color_FF6074);
        mHasPlan = getIntent().getBooleanExtra("HAS_PLAN",false);
        mBtnSetting = (Button) findViewById(R.id.btn_setting);
        mEtPlanCount = (EditText) findViewById(R.id.et_plan_count);
        mEtPlanCount.addTextChangedListener(this);
        mBtnSetting.setOnClickListener(this);

        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        //create GridLayoutManager
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,7);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void SimpleOnItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap always marks a day as selected and makes the button clickable, even when
                // the amount field is empty.
                mIsSelected = true;
                mBtnSetting.setClickable(mIsSelected);
                mSelectDay = ((TDRPlanDateInfo) adapter.getItem(position)).getPrompt();
                List<TDRPlanDateInfo> mData = adapter.getData();
                // Uses the adapter's own data list, so the selection flag lands on the items the
                // grid displays.
                changeItemSelectState(mData,mData.get(position).getPrompt());
            }
        });
        initData();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The button is enabled when the amount is at least 1000 or a day is selected; for
        // example, typing 500 with no day chosen leaves it grey and unclickable.
        if((editable.length() != 0 && (Long.valueOf(editable.toString()) >= MONTH_AMOUNT)) || (mIsSelected)){
            mBtnSetting.setBackgroundResource(R.color.color_F6A623);
            mBtnSetting.setClickable(true);
        }else {
            mBtnSetting.setBackgroundResource(R.color.color_DDDDDD);
            mBtnSetting.setClickable(false);
        }
        if(editable.length()!=0){
            mMoney = Long.valueOf(editable.toString());
            // Amounts above 10,000,000 are clamped: setText runs this watcher again with the
            // clamped text, which passes the check, and the cursor moves to the end.
            if (mMoney > 10000000) {
                mEtPlanCount.setText(String.valueOf(10000000));
                mEtPlanCount.setSelection(mEtPlanCount.getText().length());
            }
            // The text size is 32sp while the field has text and 12sp when it is empty.
            mEtPlanCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        }else{
            mMoney = 0;
            mEtPlanCount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

        }
        mEtPlanCount.setIncludeFontPadding(false);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        super.onClick(view);
        if(view.getId() == R.id.btn_setting){
            setTDRPlan();
        }
    }

    private void setTDRPlan() {
        // Zero passes this check, so a plan can be sent with only a day chosen; an amount of 500
        // shows the toast and sends nothing.
        if (mMoney > 0 && mMoney < MONTH_AMOUNT) {
            PromptManager.showAppToast(getApplicationContext(), "月攒钱金额不能小于1000元");
            return;
        }
        // The loading dialog shown here is dismissed in the onFinish of whichever request callback
        // runs.
        PromptManager.showLoadingDialog(this, true);
        if(mHasPlan){
            updateTDRPlan(mMoney, mSelectDay);
        }
        else {
            setTDRPlan(mMoney, mSelectDay);
        }
    }

    private void updateTDRPlan(final long money, final int day) {
        CouponApi.updateTDRPlan(money, day, new ResponseCallback<TDRPlanDateInfo>() {
            @Override
            public void onSuccess(int tag, TDRPlanDateInfo response) {
                TDRSettingPlanActivity.this.finish();
            }
            @Override
            public void onError(int tag, ErrorInfo errorInfo) {
                showErrorInfo(errorInfo);
            }
            @Override
            public void onFinish() {
                PromptManager.dismissProgressDialog();
            }
        });
    }


    private void setTDRPlan(final long money, final int day) {
        CouponApi.createTDRPlan(money, day, new ResponseCallback<TDRPlanDateInfo>() {
            @Override
            public void onSuccess(int tag, TDRPlanDateInfo response) {
                TDRSettingPlanActivity.this.finish();
            }
            @Override
            public void onError(int tag, ErrorInfo errorInfo) {
                showErrorInfo(errorInfo);
            }
            @Override
            public void onFinish() {
                PromptManager.dismissProgressDialog();
            }
        });
    }

    @Override
    public void loadDataFromLocal(boolean showPrograssBar) {

    }

    @Override
    public void loadDataFromRemote(boolean showPrograssBar) {
        // Fetch errors are ignored, which leaves the defaults set by init and the HAS_PLAN extra.
        CouponApi.getTDRPlan(new ResponseCallback<TDRPlanDateInfo>() {
            @Override
            public void onSuccess(int tag, TDRPlanDateInfo response) {
                setSourceData(response);
            }

            @Override
            public void onError(int tag, ErrorInfo errorInfo) {

            }
        });
    }

    private void setSourceData(TDRPlanDateInfo response) {
        mMoney = response.getAmount();
        mSelectDay = response.getPrompt();
        // Any non-zero day, including -1 ("last day"), counts. So a plan with zero amount and the
        // last-day option is treated as existing, matching mIsSelected.
        mHasPlan = (mMoney > 0 || mSelectDay != 0);
        mIsSelected = mSelectDay != 0;
        if (null != mEtPlanCount) {
            mEtPlanCount.setText(mMoney > 0 ? String.valueOf(mMoney) : "");
            mEtPlanCount.setSelection(mEtPlanCount.getText().length());
        }
        if(null != mData){
            changeItemSelectState(mData, mSelectDay);
        }
        if(mHasPlan){
            mBtnSetting.setText("修改");
        }
        // This runs last so it overrides both afterTextChanged, which setText above triggers, and
        // the orange colour that changeItemSelectState may set; the button stays disabled until
        // the user edits the amount or taps a day.
        mBtnSetting.setBackgroundResource(R.color.color_DDDDDD);
        mBtnSetting.setClickable(false);

    }
    /**
     * Marks only the item whose prompt equals day, so day 0 matches nothing and clears every
     * selection; it may turn the button orange but leaves its clickable state unchanged.
     */
    private void changeItemSelectState(List<TDRPlanDateInfo> data, int day) {
        for(int i=0;i<data.size();i++){
            data.get(i).setSelected((data.get(i).getPrompt() == day));
        }
        if(mDateAdapter != null){
            mDateAdapter.notifyDataSetChanged();
        }
        if(mBtnSetting!= null && (mIsSelected || mHasPlan)){
            mBtnSetting.setBackgroundResource(R.color.color_F6A623);
        }
    }

    /**
     * Builds 29 entries: i from 0 to 27 becomes days 1 to 28, and i = 28 becomes -1 with the
     * last-day label.
     */
    private void initData() {
        mData = new ArrayList<>();
        for(int i=0;i<29;i++){
            if(i == 28){
                mData.add(new TDRPlanDateInfo(-1,"最后一天"));
            }
            else{
                mData.add(new TDRPlanDateInfo(i+1));
            }
        }
        setData(mData);
    }

    /**
     * The first call creates and attaches the adapter; later calls pass the list to the adapter's
     * notifyDataSetChanged overload.
     */
    private void setData(List<TDRPlanDateInfo> mData){
        if (null == mDateAdapter) {
            mDateAdapter = new TDRDateAdapter(mData);
            mRecyclerView.setAdapter(mDateAdapter);
        } else {
            mDateAdapter.notifyDataSetChanged(mData);
        }
    }
}
