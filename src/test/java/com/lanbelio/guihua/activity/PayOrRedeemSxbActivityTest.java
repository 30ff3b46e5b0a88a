package com.lanbelio.guihua.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.aldator.app.AldatorApplication;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.impl.PayOrRedeemSxbImpl;
import com.lanbelio.guihua.utils.GHSDKHelper;
import com.lanbelio.guihua.webservice.apibean.WalletProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppTest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayOrRedeemSxbActivityTest extends AppTest {

    /** A redeem opened through the module's entry, as a host starts it. */
    private static PayOrRedeemSxbActivity openRedeem() {
        AldatorApplication.setSharedPreferences("gh_access_token", "gh-token");
        final WalletProductBean product = new WalletProductBean();
        product.uid = "sxb-1";
        product.min_amount = 1d;
        product.rest_hold_amount = 50000;
        product.vendor = new WalletProductBean.Vendor();
        product.vendor.name = "xm";
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        assertTrue(GHSDKHelper.startPayOrRedeemSxb(host, new PayOrRedeemSxbImpl() {
            @Override public String getHelpUrl() { return null; }
            @Override public WalletProductBean getWalletProductBean() { return product; }
            @Override public boolean isBuy() { return false; }
        }));
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PayOrRedeemSxbActivity.class, intent).setup().get();
    }

    @Test
    public void redeemShowsTheCardOfThePreviewAndSendsTheAmountToThatCard() {
        answer("GET", "/sxb/sxb-1/redeem", "{\"success\":true,\"data\":{\"bankcard_id\":\"card-9\","
                + "\"bankcard_desc\":\"招商银行(1234)\",\"remaining_amount_today\":5000,\"min_redeem_amount\":1,"
                + "\"residual_redemption_times\":3,\"fixed_service_fee\":2,\"service_fee_desc\":\"每月3次免费\"}}");
        PayOrRedeemSxbActivity activity = openRedeem();

        awaitText(activity, "招商银行(1234)");
        ((EditText) activity.findViewById(R.id.et_buy_money)).setText("100");
        activity.findViewById(R.id.tv_go_next).performClick();

        String request = awaitRequest("POST", "/sxb/redeem");
        assertTrue(request, request.contains("bankcard_id=card-9") && request.contains("product_id=sxb-1")
                && request.contains("redeem_amount=100"));
        assertTrue(request, request.contains("Bearer gh-token"));
    }
}
