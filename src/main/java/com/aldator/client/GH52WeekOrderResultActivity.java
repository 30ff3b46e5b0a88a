/*
 * Shows the outcome of a weekly saving-challenge order from the GHCouponsInfo_ passed to invoke.
 * init reads it from the intent and shows its description text, and addFragment builds a chart
 * fragment from the same object. The back and confirm buttons both end on the savings records
 * page. Confirm first fetches tags and may then open their link, while share opens the share
 * screen with the same info.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo_;
import com.aldator.domain.temporary.TagBean;
import com.aldator.fragment.GH52WeekOrderChartFragment;
import com.aldator.utils.PromptManager;

import app.network.TypedCallback;
import app.api.TradeApi;
import app.util2.LinkRouter;

public class GH52WeekOrderResultActivity extends BaseActivity {

    public static final String ORDER_INFO = "order_info";
    private GHCouponsInfo_ mGHCouponsInfo;
    private TextView mTvCurrentSaveInfo;

    /**
     * The info travels as a Parcelable extra under ORDER_INFO, which init reads back.
     */
    public static void invoke(Context context,GHCouponsInfo_ info){
        Intent intent = new Intent(context,GH52WeekOrderResultActivity.class);
        intent.putExtra(ORDER_INFO,info);
        context.startActivity(intent);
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

        if (mGHCouponsInfo != null) {
            // An empty coupon description leaves only the description; otherwise both are shown on
            // two lines, e.g. "A" and "B" give "A\nB".
            String saveInfo = TextUtils.isEmpty(mGHCouponsInfo.getResult52().getCouponDesc()) ?
                    mGHCouponsInfo.getResult52().getDesc()
                    :
                    String.format("%s\n%s",
                            mGHCouponsInfo.getResult52().getDesc(),
                            mGHCouponsInfo.getResult52().getCouponDesc());
            mTvCurrentSaveInfo.setText(saveInfo);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back and confirm share this branch. Back goes straight to the records page. Confirm
            // first shows a loading dialog and fetches tags; both outcomes still reach the records
            // page. On success, a non-empty link is then opened with LinkRouter.
            case R.id.leftButton:
            case R.id.btn_confirm:
                if(v.getId() == R.id.btn_confirm) {
                    PromptManager.showLoadingDialog(this, true);
                    TradeApi.getMplanTags(new TypedCallback<TagBean>() {
                        @Override
                        public void onFailure(int code, ErrorInfo error) {
                            PromptManager.cancelLoadingDialog();
                            dispatchPage();
                        }

                        @Override
                        public void onSuccess(int code, TagBean tagBeen) {
                            PromptManager.cancelLoadingDialog();
                            TagBean data = tagBeen.getData();
                            dispatchPage();
                            if (data != null && !TextUtils.isEmpty(data.getLink())) {
                                LinkRouter.openLink(GH52WeekOrderResultActivity.this, data.getLink());
                            }
                        }
                    });
                } else {
                    dispatchPage();
                }
                break;
            case R.id.tv_share_result:
                GH52WeekOrderResultShareActivity.invoke(this,mGHCouponsInfo);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Finishing after opening the records page means going back from there does not return here.
     */
    private void dispatchPage(){
        GHSaveMoneyRecordsActivity.invoke(this);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Title and layout are set before super.onCreate runs.
        setTitle("完成本周挑战");
        setContentView(R.layout.activity_gh52_week_order_result);
        super.onCreate(savedInstanceState);
        addFragment();
    }

    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        Fragment fragment = GH52WeekOrderChartFragment.newInstance(mGHCouponsInfo);

        ft.replace(R.id.tl_data_container, fragment);
        // commitAllowingStateLoss lets the commit go through even after state was saved, but the
        // change can be lost if that state is restored.
        ft.commitAllowingStateLoss();
    }
}
