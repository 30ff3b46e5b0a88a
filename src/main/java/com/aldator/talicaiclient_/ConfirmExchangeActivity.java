/*
 * Confirms an exchange of points for a commodity passed in the intent, then submits it. setData
 * fills the views that init finds, writing the item price into three of them. The exchange button
 * calls exchange, which shows a progress dialog and calls PointsService.exchangeItem. On success
 * it opens ExchangeSuccessActivity with the returned item code and finishes this screen. The title
 * bar's left button asks for confirmation before leaving.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.ProgressDialog;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PointsService;
import com.aldator.utils.PromptManager;

import java.util.HashMap;

/**
 * 确认兑换界面
 */
@Deprecated
public class ConfirmExchangeActivity extends BaseActivity{

    /**
     * Intent extra key shared by invoke and onCreate; the value must be a Serializable
     * CommodityInfo.
     */
    public static final String COMMODITY_INFO = "commodity_info";
    private CommodityInfo mCommodityInfo;


    private TextView mTv_propertyName;
    private TextView mTv_face_value;
    private TextView mTv_yuan;
    private TextView mTv_ticket_name;
    private TextView mTv_gold_count;
    private TextView mTv_total;
    private TextView mTv_total_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("确认兑换");
        setContentView(R.layout.activity_confirm_exchange);
        initSubViews();
        super.onCreate(savedInstanceState);
        // Read after super.onCreate. setData writes to the TextView fields assigned in init, so
        // init must have run before this point.
        mCommodityInfo = (CommodityInfo) getIntent().getSerializableExtra(COMMODITY_INFO);
        setData(mCommodityInfo);
    }

    public static void invoke(Context context, CommodityInfo info) {
        Intent intent = new Intent(context, ConfirmExchangeActivity.class);
        intent.putExtra(COMMODITY_INFO, info);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        mTv_propertyName = (TextView) findViewById(R.id.tv_propertyName);
        mTv_face_value = (TextView) findViewById(R.id.tv_face_value);
        mTv_yuan = (TextView) findViewById(R.id.tv_yuan);
        mTv_ticket_name = (TextView) findViewById(R.id.tv_ticket_name);
        mTv_gold_count = (TextView) findViewById(R.id.tv_gold_count);
        mTv_total = (TextView) findViewById(R.id.tv_total);
        mTv_total_count = (TextView) findViewById(R.id.tv_total_count);

        findViewById(R.id.btn_exchange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });

        findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving goes through a two-button dialog. The left button, 确认退出, finishes the
                // activity, and the right button, 继续兑换, has an empty handler.
                final NormalDialog dialog = new NormalDialog(ConfirmExchangeActivity.this);
                dialog.content("确认要退出兑换吗?").isTitleShow(false).style(1).btnText("确认退出","继续兑换")
                        .btnTextColor(Color.parseColor("#A8A8B7"),Color.parseColor("#4A90E2"))
                        .btnTextSize(15f,15f).show();

                dialog.setOnBtnClickListener(new OnClickListenerAdapter() {
                    @Override
                    public void onLeftBtnClick() {
                        ConfirmExchangeActivity.this.finish();
                    }

                    @Override
                    public void onRightBtnClick() {

                    }
                });

            }
        });
    }

    private void setData(CommodityInfo info) {
        // A missing extra leaves every field showing its layout text.
        if (info != null) {
            mTv_propertyName.setText(info.getPropertyName());
            mTv_face_value.setText(info.getPropertyDenomination());
            // The unit label depends only on the item category id: 61 shows 元, and any other value
            // shows %.
            mTv_yuan.setText(info.getItemCid() == 61 ? "元" : "%");
            mTv_ticket_name.setText(info.getItemName());
            // The item price is written unchanged to three fields, with no quantity applied.
            mTv_gold_count.setText(String.valueOf(info.getItemPrice()));
            mTv_total.setText(String.valueOf(info.getItemPrice()));
            mTv_total_count.setText(String.valueOf(info.getItemPrice()));
        }
    }

    /**
     * 兑换
     */
    private void exchange() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        // The request is keyed by the commodity's active id and pid. The progress dialog shown
        // above is dismissed only in onFinish.
        PointsService.exchangeItem(mCommodityInfo.getActiveId(), mCommodityInfo.getPid(), new ResponseCallback<HashMap>() {
            @Override
            public void onError(int code, ErrorInfo error) {
                // An error leaves the user on this screen, and a toast appears only when the
                // response carries a non-empty message.
                if (!TextUtils.isEmpty(error.getMessage()))
                    PromptManager.showAppToast(getApplicationContext(), error.getMessage());
            }

            @Override
            public void onSuccess(int code, HashMap data) {
                // Only a non-null response map moves on. Its itemcode entry and the item category
                // id go to ExchangeSuccessActivity, and this screen closes so that Back does not
                // return to it.
                if(data!=null){
                    String itemCode=(String)data.get("itemcode");
                    ExchangeSuccessActivity.invoke(ConfirmExchangeActivity.this,itemCode,mCommodityInfo.getItemCid());
                    finish();
                }
            }

            @Override
            public void onFinish() {
                if(progressDialog!=null)progressDialog.dismiss();
            }
        });
    }

}
