/*
 * Confirms a finished exchange, adjusting the screen to the item's cid taken from the intent.
 * `invoke` puts the code and cid into the intent under the two key constants, and `init` reads
 * them back to fill the views and wire the buttons. For cid 63 the code area is hidden, and the
 * main button opens an action sheet that leads to one of two coupon screens. For any other cid the
 * code is shown and the button goes to the trade record screen. The second button always reopens
 * the mall with the gold total stored in shared preferences.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.network.service.CouponApi;

//兑换成功
public class ExchangeSuccessActivity extends BaseActivity {
    /**
     * Intent extra keys; `invoke` writes and `init` reads them, so both must use the same
     * constants.
     */
    public static final String ITEM_CODE = "item_code";
    public static final String ITEM_CID = "item_cid";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle("兑换成功");
        setContentView(R.layout.activity_exchange_success);
        super.onCreate(savedInstanceState);
        initSubViews();
    }

    /**
     * 跳转
     */
    public static void invoke(Context context, String code, int cid) {
        Intent intent = new Intent(context, ExchangeSuccessActivity.class);
        intent.putExtra(ITEM_CODE, code);
        intent.putExtra(ITEM_CID, cid);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // A missing cid defaults to 0, which takes the regular branch that shows the code.
        int itemCid = getIntent().getIntExtra(ITEM_CID, 0);
        TextView itemCode = (TextView) findViewById(R.id.tv_prompt);
        Button btGotoExchangeRecord = (Button) findViewById(R.id.btn_goto_exchange_record);
        // Cid 63 hides the code container and shows a fixed prompt instead; every other cid
        // displays the string passed under `ITEM_CODE`, which may be null if absent.
        if (itemCid == 63) {
            findViewById(R.id.ll_code_container).setVisibility(View.GONE);
            itemCode.setText("请在青禾攒钱服务中查看");
            btGotoExchangeRecord.setText("查看攒钱券");
        } else {
            TextView exchangeCode = (TextView) findViewById(R.id.tv_exchange_code);
            String code = getIntent().getStringExtra(ITEM_CODE);
            exchangeCode.setText(code);
        }
        btGotoExchangeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The same cid test picks the action, so the button label set above matches what a
                // click does.
                if (itemCid == 63) {
                    showActionSheetDialog();
                } else {
                    // Finishing after the jump removes this confirmation screen from the back
                    // stack.
                    TradeRecordActivity.invoke(ExchangeSuccessActivity.this);
                    finish();
                }
            }
        });


        findViewById(R.id.btn_goback_mall).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                // The gold total comes from the shared preference "user_gold_total" rather than
                // from this activity's intent.
                int goldTotal = AldatorApplication.getSharedPreferencesInt("user_gold_total");
                ExchangeMallActivity.invoke(ExchangeSuccessActivity.this, goldTotal);
                finish();
            }
        });
    }

    private void showActionSheetDialog() {
        // `Html.fromHtml` turns the `<b>` tags into bold spans, so the sheet items show bold
        // names.
        Spanned title1 = Html.fromHtml("前往<b>52周攒钱挑战</b>中查看");
        Spanned title2 = Html.fromHtml("前往<b>12存单法</b>中查看");
        ActionSheetDialog dialog = new ActionSheetDialog(ExchangeSuccessActivity.this,
                new CharSequence[]{title1, title2}, null);
        dialog.setTitleShow(false)
                .cancelText("取消")
                .show();
        // Position 0 is the first title and opens the owned coupons screen; any other position,
        // here only 1, opens the twelve-coupons screen, each with its matching `CouponApi` id.
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (position == 0) {
                    GHCouponsOwnActivity.invoke(ExchangeSuccessActivity.this, CouponApi.GH_COUPON_ID);
                } else {
                    TwelveCouponsActivity.invoke(ExchangeSuccessActivity.this, CouponApi.TWELVE_COUPON_ID);
                }
            }
        });
    }

}
