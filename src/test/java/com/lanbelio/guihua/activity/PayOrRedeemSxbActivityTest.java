/*
 * Exercises the module's buy, redeem, card, record and description screens the way a host app
 * opens them: through the helper's entry points, with the host's access token stored first. Each
 * test files replies on the test backend and drives the started screens through AppTest's waits
 * and taps. It then checks the form fields and headers of the request the app sends, or the texts
 * and dialogs it shows. open() builds the product that the buy and redeem tests share, whose uid
 * appears in the product paths they answer, and dialogShowing() polls for the module's
 * confirm/cancel dialogs.
 */
package com.lanbelio.guihua.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.GHProductInfo;
import com.aldator.listener.GHProductDescriptionCallBack;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.bean.BankCardBeanApp;
import com.lanbelio.guihua.bean.BuyTimeLimit;
import com.lanbelio.guihua.fragment.ConfirmCancelDialogFragment;
import com.lanbelio.guihua.impl.PayOrRedeemSxbImpl;
import com.lanbelio.guihua.utils.GHSDKHelper;
import com.lanbelio.guihua.webservice.apibean.WalletProductBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PayOrRedeemSxbActivityTest extends AppTest {

    /** A host screen, with the module's access token stored as its login does. */
    private static FragmentActivity host() {
        // The token stored here comes back in the redeem request as its Bearer header, which the
        // redeem test checks.
        AldatorApplication.setSharedPreferences("gh_access_token", "gh-token");
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** A buy or redeem opened through the module's entry, as a host starts it. */
    private static PayOrRedeemSxbActivity open(final boolean buy) {
        // The uid sxb-1 is the key for the answered product paths and for the product_id form
        // field.
        final WalletProductBean product = new WalletProductBean();
        product.uid = "sxb-1";
        product.min_amount = 1d;
        product.rest_hold_amount = 50000;
        product.vendor = new WalletProductBean.Vendor();
        product.vendor.name = "xm";
        FragmentActivity host = host();
        assertTrue(GHSDKHelper.startPayOrRedeemSxb(host, new PayOrRedeemSxbImpl() {
            @Override public String getHelpUrl() { return null; }
            @Override public WalletProductBean getWalletProductBean() { return product; }
            @Override public boolean isBuy() { return buy; }
            // Coupons follow buy, so the redeem screens are opened without them.
            @Override public boolean isShowCoupon() { return buy; }
        }));
        // The helper only starts the screen from the host. The intent it started is taken off the
        // host's shadow and built into a live activity here.
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(PayOrRedeemSxbActivity.class, intent).setup().get();
    }

    /** Waits (up to 5 s) for the confirm/cancel dialog of the screen showing this text; returns its view. */
    private static View dialogShowing(FragmentActivity activity, String text) {
        // 100 rounds of 50 ms give the 5 s limit. A dialog fragment counts only once it is added
        // and has a view, since it can sit in the manager before its view is made.
        for (int i = 0; i < 100; i++) {
            idle(50);
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof ConfirmCancelDialogFragment && f.isAdded() && f.getView() != null
                        && texts(f.getView()).contains(text)) {
                    return f.getView();
                }
            }
        }
        fail("no dialog showing '" + text + "'");
        // This line is unreachable after fail(), which throws; the return only satisfies the
        // compiler.
        return null;
    }

    @Test
    public void redeemShowsTheCardOfThePreviewAndSendsTheAmountToThatCard() {
        answer("GET", "/sxb/sxb-1/redeem", "{\"success\":true,\"data\":{\"bankcard_id\":\"card-9\","
                + "\"bankcard_desc\":\"招商银行(1234)\",\"remaining_amount_today\":5000,\"min_redeem_amount\":1,"
                + "\"residual_redemption_times\":3,\"fixed_service_fee\":2,\"service_fee_desc\":\"每月3次免费\"}}");
        PayOrRedeemSxbActivity activity = open(false);

        // The card shown comes from the redeem preview itself, and its bankcard_id card-9 is what
        // must reach the order.
        awaitText(activity, "招商银行(1234)");
        ((EditText) activity.findViewById(R.id.et_buy_money)).setText("100");
        activity.findViewById(R.id.tv_go_next).performClick();

        String request = awaitRequest("POST", "/sxb/redeem");
        assertTrue(request, request.contains("bankcard_id=card-9") && request.contains("product_id=sxb-1")
                && request.contains("redeem_amount=100"));
        // The same log line also holds the headers, so the host's stored token can be checked
        // there.
        assertTrue(request, request.contains("Bearer gh-token"));
    }

    @Test
    public void aRedeemBelowTheMinimumOfThePreviewIsRefusedAndNotSent() {
        answer("GET", "/sxb/sxb-1/redeem", "{\"success\":true,\"data\":{\"bankcard_id\":\"card-9\","
                + "\"bankcard_desc\":\"招商银行(1234)\",\"remaining_amount_today\":5000,\"min_redeem_amount\":100,"
                + "\"residual_redemption_times\":3,\"fixed_service_fee\":2,\"service_fee_desc\":\"每月3次免费\"}}");
        PayOrRedeemSxbActivity activity = open(false);
        awaitText(activity, "招商银行(1234)");
        type(activity, R.id.et_buy_money, "150");
        // Only the last value, 50, counts: it is under the preview's min_redeem_amount of 100, so
        // the screen must toast and hold the order back.
        type(activity, R.id.et_buy_money, "50");
        activity.findViewById(R.id.tv_go_next).performClick();
        // A full second passes before the log is checked, so a redeem request sent late would
        // still be caught.
        idle(1000);

        assertEquals("转出金额不能低于最低转出金额", ShadowToast.getTextOfLatestToast());
        assertFalse(requests(), requests().contains("\"method\":\"POST\",\"path\":\"/sxb/redeem\""));
    }

    @Test
    public void aCardPickedAfterTheBindPromptGetsTheCouponReminderWhoseContinuePays() {
        // The single card has no is_default flag, so the screen starts with no card chosen and
        // shows the select-card text awaited below.
        answer("GET", "/bankcards", "{\"success\":true,\"data\":[{\"uid\":\"card-9\",\"card_number\":\"6222001234\","
                + "\"amount_limit\":50000,\"color\":\"#FF8800\",\"bank\":{\"name\":\"招商银行\"}}]}");
        answer("GET", "/products/sxb-1/coupons", "{\"success\":true,\"data\":{\"coupons\":[{\"coupon_id\":\"c-7\","
                + "\"kind\":{\"name\":\"加息券\",\"display_text\":\"加息1%\",\"regulation\":{\"benefit\":{\"extra_rate\":1,"
                + "\"effective_quota\":10000},\"usage_requirement_dict\":{\"fulfill_amount\":100}}}}]}}");
        PayOrRedeemSxbActivity activity = open(true);
        // The '1张可用' text confirms the one coupon was loaded before the amount is typed; the 1000
        // typed below is above its fulfill_amount of 100.
        awaitText(activity, "1张可用");
        awaitText(activity, "选择银行卡");
        type(activity, R.id.et_buy_money, "1000");

        activity.findViewById(R.id.ll_select_bank).performClick();
        // With no card chosen, tapping the card row brings up the bind prompt first; its confirm
        // opens the card picker.
        dialogShowing(activity, "请先绑定银行卡").findViewById(R.id.tv_confirm).performClick();
        PayMethodActivity picker = next(PayMethodActivity.class);
        tap((RecyclerView) picker.findViewById(android.R.id.list), "招商银行");
        awaitText(activity, "招商银行(1234)");
        activity.findViewById(R.id.tv_go_next).performClick();
        // The second tap meets the coupon reminder. Its tv_cancle button is the one that goes on
        // to pay, so the order must follow.
        dialogShowing(activity, "确定放弃本次支付吗？").findViewById(R.id.tv_cancle).performClick();

        String request = awaitRequest("POST", "/sxb/orders");
        assertTrue(request, request.contains("bankcard_id=card-9") && request.contains("amount=1000"));
    }

    @Test
    public void aPaymentResultWithoutTimeUnitShowsTheAmountWithTwoDecimals() {
        PaySuccessfulActivity.PaySuccessfulBean result = new PaySuccessfulActivity.PaySuccessfulBean();
        result.status = "success";
        result.money = "1000";
        result.yearReturn = "4.5";
        // buyTime carries no unit, and the screen shows it as days next to the rate.
        result.buyTime = "90";
        result.bankCard = new BankCardBeanApp();
        result.bankCard.bankName = "招商银行";
        result.bankCard.bankCardNum = "6222001234";
        // host() is called here only for the token it stores, since the static start takes no
        // host.
        host();
        PaySuccessfulActivity.startPaySuccessfulActivity(result);

        // The money 1000 must come out with two decimals.
        String shown = awaitText(next(PaySuccessfulActivity.class), "1000.00元");
        assertTrue(shown, shown.contains("4.5%(90天)"));
    }

    @Test
    public void aChosenCouponShowsOnTheBuyScreenAndGoesWithTheOrder() {
        // Unlike the card in the earlier test, this one has is_default set, and this test never
        // opens the card picker before the order goes out.
        answer("GET", "/bankcards", "{\"success\":true,\"data\":[{\"uid\":\"card-9\",\"card_number\":\"6222001234\","
                + "\"amount_limit\":50000,\"is_default\":true,\"bank\":{\"name\":\"招商银行\"}}]}");
        answer("GET", "/products/sxb-1/coupons", "{\"success\":true,\"data\":{\"coupons\":[{\"coupon_id\":\"c-7\","
                + "\"kind\":{\"name\":\"加息券\",\"display_text\":\"加息1%\",\"regulation\":{\"benefit\":{\"extra_rate\":1,"
                + "\"effective_quota\":10000},\"usage_requirement_dict\":{\"fulfill_amount\":100}}}}]}}");
        PayOrRedeemSxbActivity activity = open(true);
        awaitText(activity, "1张可用");
        type(activity, R.id.et_buy_money, "1000");

        activity.findViewById(R.id.rl_coupon).performClick();
        ChooseCouponActivity picker = next(ChooseCouponActivity.class);
        awaitText(picker, "可用券（1张）");
        tap((RecyclerView) picker.findViewById(android.R.id.list), "加息1%");
        // The picker and the buy screen are separately built activities, so the picker's result is
        // handed back by hand, as the system would do when the picker finishes.
        shadowOf(activity).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        awaitText(activity, "加息1%");
        activity.findViewById(R.id.tv_go_next).performClick();

        String request = awaitRequest("POST", "/sxb/orders");
        assertTrue(request, request.contains("coupon_id=c-7") && request.contains("amount=1000"));
    }

    @Test
    public void productDescriptionShowsTheRateAndPeriodOfTheProduct() {
        GHProductInfo.GHHoarderProductBean product = new GHProductInfo.GHHoarderProductBean();
        product.annual_rate = 4.5;
        product.period = new BuyTimeLimit.TimeSpan();
        product.period.value = 3;
        product.period.unit = "month";
        assertTrue(GHSDKHelper.startProductDescription(host(), new GHProductDescriptionCallBack(product, null)));

        String shown = awaitText(next(ProductDescriptionZQOrSXBActivity.class), "4.5");
        // texts() joins view texts with '|', so this checks that label, rate, percent sign, label,
        // 3 and the month unit stand as adjacent views in that order.
        assertTrue(shown, shown.contains("年化收益|4.5|%|期限|3|个月|") && shown.contains("购买"));
    }

    @Test
    public void aCardOfTheBankManagerOpensInEditModeAndSavingSendsTheEdit() {
        answer("GET", "/bankcards", "{\"success\":true,\"data\":[{\"uid\":\"card-9\",\"card_number\":\"6222001234\","
                + "\"mobile_phone\":\"13800138000\",\"province_name\":\"广东\",\"city_id\":\"4403\",\"city_name\":\"深圳\","
                + "\"bank\":{\"uid\":\"b-1\",\"name\":\"招商银行\"}}]}");
        assertTrue(GHSDKHelper.startBankManager(host()));
        BankManagerActivity manager = next(BankManagerActivity.class);
        awaitText(manager, "招商银行");

        tap((RecyclerView) manager.findViewById(android.R.id.list), "招商银行");
        AddBankCardActivity edit = next(AddBankCardActivity.class);
        // Tapping a card row opens the add-card screen in edit mode, recognised by its edit title.
        awaitText(edit, "修改银行卡");
        type(edit, R.id.et_bank_phone_number_contnet, "13900139000");
        edit.findViewById(R.id.tv_save).performClick();

        String request = awaitRequest("PUT", "/bankcards");
        assertTrue(request, request.contains("uid=card-9") && request.contains("mobile_phone=13900139000"));
    }

    @Test
    public void aSavingsRecordShowsUnderItsMonthAndOpensItsDetail() {
        answer("GET", "/savings/orders", "{\"success\":true,\"data\":[{\"uid\":\"o-1\",\"amount\":\"500\","
                + "\"created_at\":\"2018-03-01T10:20:00+0800\",\"expiration_date\":\"2018-06-01\",\"profit_annual_rate\":\"4.5%\","
                + "\"status\":\"success\",\"status_text\":\"持有中\",\"transaction_number\":\"T-123\",\"period\":{\"value\":3,\"unit\":\"month\"}}]}");
        assertTrue(GHSDKHelper.startSaveAssistantRecord(host()));
        SaveRecordActivtiy records = next(SaveRecordActivtiy.class);
        // Records are grouped under a heading for the year and month of their created_at.
        awaitText(records, "2018年03月");

        // The row is found by its rate text anywhere in the window, and the tap goes to the
        // RecyclerView holding it, as its touch listeners would receive it.
        tap(viewWithText(records.getWindow().getDecorView(), "4.5%"));
        awaitText(next(OrderDetailsActivity.class), "T-123");
    }

    /**
     * Native graphics make draw() produce real pixels, which the check at the end reads.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLineAboveTheFirstCardOfThePayMethodListScrollsAwayWithIt() {
        StringBuilder cards = new StringBuilder();
        // Twelve cards make the list taller than the window, so it can be scrolled.
        for (int i = 0; i < 12; i++) {
            cards.append(i == 0 ? "" : ",").append("{\"uid\":\"card-").append(i).append("\",\"card_number\":\"622200123")
                    .append(i).append("\",\"color\":\"#3366CC\",\"amount_limit\":50000,\"bank\":{\"name\":\"招商银行\"}}");
        }
        answer("GET", "/bankcards", "{\"success\":true,\"data\":[" + cards + "]}");
        PayOrRedeemSxbActivity buy = open(true);
        awaitRequest("GET", "/bankcards");
        type(buy, R.id.et_buy_money, "1000");
        buy.findViewById(R.id.ll_select_bank).performClick();
        idle(300);
        // No default card: the screen asks to bind one, and its confirm opens the card list.
        for (Fragment dialog : buy.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof ConfirmCancelDialogFragment) {
                dialog.getView().findViewById(R.id.tv_confirm).performClick();
            }
        }
        PayMethodActivity methods = next(PayMethodActivity.class);
        RecyclerView list = (RecyclerView) methods.findViewById(android.R.id.list);
        awaitText(methods, "招商银行");
        // awaitText lays the list out at full length; laid out again it has the window's height.
        list.requestLayout();
        idle(100);
        // Scrolling by half the first row's height leaves that row cut at the top edge, where the
        // pixel is read.
        list.scrollBy(0, list.getChildAt(0).getHeight() / 2);
        idle(100);

        // The bitmap has the list's own size, so pixel row 0 is the list's top edge.
        Bitmap shown = Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(shown));
        // The first card is half scrolled off: the top row shows it, not the line drawn above it.
        assertNotEquals(0xFFEBEBEB, shown.getPixel(list.getWidth() / 2, 0));
    }
}
