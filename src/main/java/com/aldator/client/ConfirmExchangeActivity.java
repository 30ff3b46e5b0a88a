/*
 * Displays one mall commodity passed in the launching Intent and lets the user exchange it. invoke
 * packs a CommodityInfo under COMMODITY_INFO, onCreate reads it back and setData fills the labels,
 * and the exchange button calls MallApi.buyMallProduct behind a progress dialog. On success the
 * screen opens ExchangeSuccessActivity and closes itself. The back button asks for confirmation
 * before leaving.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.ProgressDialog;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.utils.PromptManager;

import app.dialog.DialogClickAdapter;
import app.network.TypedCallback;
import app.api.MallApi;

@Deprecated
public class ConfirmExchangeActivity extends BaseActivity {

    /**
     * Extra key shared by invoke, which writes the commodity, and onCreate, which reads it.
     */
    public static final String COMMODITY_INFO="commodity_info";

    private CommodityInfo mCommodityInfo;
    private TextView mTv_propertyName;
    private TextView mTv_face_value;
    private TextView mTv_yuan;
    private TextView mTv_ticket_name;
    private TextView mTv_gold_count;
    private TextView mTv_total;
    private TextView mTv_total_count;

    /**
     * Shows a blocking progress dialog during the purchase request, and onFinish dismisses it. A
     * null result leaves the user on this screen.
     */
    private void exchange(){
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.show();
        MallApi.buyMallProduct(mCommodityInfo.getPid(), 0L, new TypedCallback<ExchangeInfoNew>() {

            @Override
            public void onSuccess(int requestCode, ExchangeInfoNew exchangeInfo) {
                if (null != exchangeInfo) {
                    ExchangeSuccessActivity.invoke(ConfirmExchangeActivity.this, exchangeInfo,mCommodityInfo);
                    finish();
                }
            }

            @Override
            public void onFailure(int requestCode, ErrorInfo error) {
                // Failures with an empty or null message show no toast.
                if(!TextUtils.isEmpty(error.getMessage())){
                    PromptManager.showAppToast(getApplicationContext(),error.getMessage());
                }
            }

            @Override
            public void onFinish() {
                if (null != dialog) {
                    dialog.dismiss();
                }
            }
        });
    }

    public static void invoke(Context context, CommodityInfo commodityInfo) {
        Intent i = new Intent(context, ConfirmExchangeActivity.class);
        i.putExtra(COMMODITY_INFO, commodityInfo);
        context.startActivity(i);
    }

    /**
     * Writes into the TextViews bound in init, so init must have run first; a null commodity
     * leaves every label untouched.
     */
    private void setData(CommodityInfo commodityInfo){
        if(null==commodityInfo) return;

        mTv_propertyName.setText(commodityInfo.getPropertyName());
        mTv_face_value.setText(commodityInfo.getPropertyDenomination());
        // Category id 61 shows the face value with the unit 元, and every other category shows it
        // with a percent sign.
        mTv_yuan.setText(commodityInfo.getItemCid() == 61 ? "元":"%");
        mTv_ticket_name.setText(commodityInfo.getItemName());
        // The same item price fills the gold count and both total fields.
        mTv_gold_count.setText(String.valueOf(commodityInfo.getItemPrice()));
        mTv_total.setText(String.valueOf(commodityInfo.getItemPrice()));
        mTv_total_count.setText(String.valueOf(commodityInfo.getItemPrice()));
    }

    @Override
    public void init(){
        mTv_propertyName=(TextView)findViewById(R.id.tv_propertyName);
        mTv_face_value=(TextView)findViewById(R.id.tv_face_value);
        mTv_yuan=(TextView)findViewById(R.id.tv_yuan);
        mTv_ticket_name=(TextView)findViewById(R.id.tv_ticket_name);
        mTv_gold_count=(TextView)findViewById(R.id.tv_gold_count);
        mTv_total=(TextView)findViewById(R.id.tv_total);
        mTv_total_count=(TextView)findViewById(R.id.tv_total_count);

        findViewById(R.id.btn_exchange).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                exchange();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The back button does not close the screen directly; it opens a confirmation dialog.
        findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
               final BaseAlertDialog<NormalDialog> dialog = new NormalDialog(ConfirmExchangeActivity.this);
                dialog.content("确认要退出兑换吗?").isTitleShow(false)
                        .style(1)
                        .btnText("确认退出","继续兑换")
                        .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor("#4A90E2"))
                        .btnTextSize(15f, 15f).show();
                // The left button ("confirm exit") finishes the activity, and the right button
                // ("continue exchanging") does nothing, so the screen stays open.
                dialog.setOnBtnClickListener(new DialogClickAdapter() {
                    @Override
                    public void onLeftBtnClick() {
                        finish();
                    }
                    @Override
                    public void onRightBtnClick() {
                    }
                });
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("确认兑换");
        setContentView(R.layout.activity_confirm_exchange);
        initSubViews();
        super.onCreate(savedInstanceState);
        // The commodity is read only after the base onCreate, then passed straight to setData.
        mCommodityInfo = (CommodityInfo) getIntent().getSerializableExtra(COMMODITY_INFO);
        setData(mCommodityInfo);
    }
}
