/*
 * Confirms a finished week of the 52-week saving challenge using a GHCouponsInfo_ passed as a
 * parcelable extra. invoke starts the screen with that extra. init reads it and shows its result
 * text, and addFragment then places a chart fragment built from it. The back and confirm buttons
 * both move on to the savings records, while share opens the result share screen with the same
 * data.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.fragment.GH52WeekOrderChartFragment;

/**
 * 描述：完成本周52周挑战
 */
public class GH52WeekOrderResultActivity extends BaseActivity {
    public static final String ORDER_INFO = "order_info";
    private TextView mTvCurrentSaveInfo;
    private GHCouponsInfo_ mGHCouponsInfo;

    public static void invoke(Context context , GHCouponsInfo_ mGHCouponsInfo){
        Intent intent = new Intent(context ,GH52WeekOrderResultActivity.class);
        intent.putExtra(ORDER_INFO , mGHCouponsInfo);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("完成本周攒钱挑战");
        setContentView(R.layout.activity_gh52_week_order_result);
        // addFragment runs after super.onCreate and passes mGHCouponsInfo, which init reads from
        // the intent.
        super.onCreate(savedInstanceState);
        addFragment();
    }


    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.tl_data_container , GH52WeekOrderChartFragment.newInstance(mGHCouponsInfo));
        // commitAllowingStateLoss commits even when the state has already been saved, where a
        // plain commit would throw.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void init() {
        initSubViews();
        mTvCurrentSaveInfo = (TextView) findViewById(R.id.tv_current_save_info);
        findViewById(R.id.leftButton).setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.tv_share_result).setOnClickListener(this);
        findViewById(R.id.title).setBackgroundColor(Color.parseColor("#95A8FE"));
        mGHCouponsInfo = getIntent().getParcelableExtra(ORDER_INFO);
        // Without the extra, the summary text keeps its layout value.
        if (mGHCouponsInfo != null){
            // An empty coupon description leaves only the result description; otherwise the two
            // are joined on separate lines, such as "desc\ncoupon".
            String info = TextUtils.isEmpty(mGHCouponsInfo.getResult52().getCouponDesc()) ? mGHCouponsInfo.getResult52().getDesc() : String.format("%s\n%s",mGHCouponsInfo.getResult52().getDesc() , mGHCouponsInfo.getResult52().getCouponDesc());
            mTvCurrentSaveInfo.setText(info);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        super.onClick(v);
        switch (v.getId()){
            case R.id.leftButton:
            // The back and confirm buttons both open the records screen and close this one.
            case R.id.btn_confirm:
                GHSaveMoneyRecordsActivity.invoke(GH52WeekOrderResultActivity.this);
                finish();
                break;
            case R.id.tv_share_result:
                //分享
                GH52WeekOrderResultShareActivity.invoke(GH52WeekOrderResultActivity.this , mGHCouponsInfo);
                break;
        }
    }
}
