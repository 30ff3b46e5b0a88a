/*
 * Drives the wallet's top-up and withdraw flows end to end under Robolectric against the test
 * backend. Each test first files the backend's replies. Then fromWallet signs in, opens the wallet
 * page through the router and taps one of its buttons, and the test fills in and submits the
 * screen that button reaches. Success is read from the backend's request log and the code dialog
 * left on screen; the missing-card case is read from the latest toast.
 */
package com.aldator.talicaiclient.ui.wallet;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.fund.fragment.FundTradeVerifyCodeFragment;
import com.aldator.talicaiclient.ui.wallet.activity.WalletActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletBuyingActivity;
import com.aldator.talicaiclient.ui.wallet.activity.WalletRedeemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Top-up and withdraw from the wallet page, up to the trade's code dialog (the fund part's). */
@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest extends AppTest {
    /**
     * One card record serves as both the top-up resource and the redeemable entry. Its card number
     * ends in 2222, which the buy screen shows after the bank name, and its 320.5 redeemable
     * shares come out on the withdraw screen as 320.50.
     */
    private static final String CARD = "{\"bank_card\":\"6222000011112222\",\"trade_account\":\"TA1\","
            + "\"bank_info\":{\"name\":\"招商银行\",\"single_limit\":\"5\"},\"list\":[{\"redeemable_shares\":320.5}]}";

    @Test
    public void topUpPlacesTheOrderWithTheCard() {
        answer("POST", "/api/v1/fund/trade/deal/resource", "{\"error_code\":0,\"data\":{\"resource\":[" + CARD + "]}}");
        WalletBuyingActivity buying = fromWallet(R.id.btn_top_up, WalletBuyingActivity.class);
        awaitText(buying, "招商银行(2222)");
        type(buying, R.id.et_money, "200");
        buying.findViewById(R.id.tv_pay).performClick();
        String order = awaitRequest("POST", "/api/v1/fund/wallet/buy/sms");
        // The typed 200 has to reach the order formatted as 200.00. The log line is also the
        // assertion message, so a failure shows what was sent.
        assertTrue(order, order.contains("TA1") && order.contains("200.00"));
        assertNotNull(buying.getSupportFragmentManager().findFragmentByTag("WalletBuyingVerifyCodeFragment"));
    }

    @Test
    public void topUpWithNoCardAsksForOne() {
        answer("POST", "/api/v1/fund/trade/deal/resource", "{\"error_code\":0,\"data\":{\"resource\":[]}}");
        WalletBuyingActivity buying = fromWallet(R.id.btn_top_up, WalletBuyingActivity.class);
        // Seeing the request does not mean its reply has been handled; the idle lets the empty
        // list land before pay is tapped.
        awaitRequest("POST", "/api/v1/fund/trade/deal/resource");
        idle(300);
        type(buying, R.id.et_money, "200");
        buying.findViewById(R.id.tv_pay).performClick();
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawAsksForTheRedeemableAmount() {
        answer("POST", "/api/v1/fund/trade/deal/redeemable_list", "{\"error_code\":0,\"data\":{\"redeemable\":[" + CARD + "]}}");
        WalletRedeemActivity redeem = fromWallet(R.id.btn_withdraw_deposit, WalletRedeemActivity.class);
        awaitText(redeem, "320.50  元");
        type(redeem, R.id.et_num, "100");
        redeem.findViewById(R.id.tv_trade).performClick();
        String order = awaitRequest("POST", "/api/v1/fund/wallet/sell_sms");
        assertTrue(order, order.contains("TA1") && order.contains("100"));
        assertTrue(redeem.getSupportFragmentManager().getFragments().get(0) instanceof FundTradeVerifyCodeFragment);
    }

    /** The wallet page's button opens the link that the wallet data gives for it. */
    private static <T extends android.app.Activity> T fromWallet(int button, Class<T> type) {
        logIn();
        // The wallet data carries the links that its top-up and withdraw buttons open, so the
        // button clicked decides which screen next() must find.
        answer("GET", "/api/v1/fund/wallet/mine", "{\"error_code\":0,\"data\":{\"confirmed_money\":500,"
                + "\"buy_h5_url\":\"aldator://wallet/buying\",\"redeem_h5_url\":\"aldator://wallet/redeem\"}}");
        ARouter.getInstance().build("/wallet/detail").navigation();
        WalletActivity wallet = next(WalletActivity.class);
        // Waiting for the wallet request and then idling lets the page take in those links before
        // the button is clicked.
        awaitRequest("GET", "/api/v1/fund/wallet/mine");
        idle(300);
        wallet.findViewById(button).performClick();
        return next(type);
    }
}
