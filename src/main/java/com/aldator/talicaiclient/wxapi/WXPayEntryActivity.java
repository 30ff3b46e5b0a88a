/*
 * Shows the pay result layout and hands the launching intent to the shared WeChat API, which
 * reports the outcome to onResp. A stored wx_product_pay flag picks who hears about it: when set
 * it is cleared and the error code goes out as a ThirdPayEvent on EventBus and RxBus; otherwise
 * success or failure posts 1 or 0 on RxBus with a toast. The activity finishes after any pay
 * response.
 */
package com.aldator.talicaiclient.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.aldator.app.AldatorApplication;
import com.aldator.client.TradeDetailActivity;
import com.aldator.talicaiclient.R;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import de.greenrobot.event.EventBus;
import app.events.RxBus;


public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_results);
		AldatorApplication.mWxApi.handleIntent(getIntent(), this);
	}

	@Override
    public void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest WeChat intent.
        setIntent(intent);
        AldatorApplication.mWxApi.handleIntent(intent, this);
    }

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			boolean wx_product_pay = AldatorApplication.getSharedPreferencesBoolean("wx_product_pay");
			if (wx_product_pay) {
				// Clearing before the switch makes the flag apply to one payment only, whatever
				// its outcome.
				AldatorApplication.setSharedPreferences("wx_product_pay", false);
			}
			// WeChat reports 0 for success, -1 for an error and -2 for user cancel; any other code
			// posts nothing but still finishes.
			switch (resp.errCode) {
				case 0:
					if (wx_product_pay) {
						postMsgData(resp);
					} else {
						RxBus.getInstance().post(1);
						Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
					}
					break;
				case -1:
					if (wx_product_pay) {
						postMsgData(resp);
					} else {
						RxBus.getInstance().post(0);
						Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
					}
					break;
				case -2:
					// A cancel in the non-product flow posts nothing and shows no toast.
					if (wx_product_pay) {
						postMsgData(resp);
					}
					break;
			}
			finish();
		}
	}

	private void postMsgData(BaseResp resp) {
		// The same event goes to both buses so subscribers on either one are told.
		EventBus.getDefault().post(new TradeDetailActivity.ThirdPayEvent("wx_product_pay", resp.errCode));
		RxBus.getInstance().post(new TradeDetailActivity.ThirdPayEvent("wx_product_pay", resp.errCode));
	}

}
