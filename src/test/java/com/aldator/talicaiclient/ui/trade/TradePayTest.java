/*
 * Robolectric tests of the buying flow and of the coupon and authorization screens around it.
 * productList logs in, answers the product list, the account check and the profile, and opens the
 * list for activity 1003. Most tests start there, or open the paying page directly with a product
 * parsed from the same PRODUCT text. They then tap rows or buttons, wait for the request or text
 * each step needs, pause where screens load or take clicks slowly, and check request bodies, shown
 * text, toasts or the next activity.
 */
package com.aldator.talicaiclient.ui.trade;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.adapter.GHCoupons12SelectAdapter;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.temporary.NewProductsBean;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.accounts.activity.IdentityAuthenticationActivity;
import com.aldator.talicaiclient.ui.accounts.activity.VerifyPhoneNumberActivity;
import com.aldator.talicaiclient.ui.trade.activity.BlockTradeResultActivity;
import com.aldator.talicaiclient.ui.trade.activity.CGBAuthorizeActivity;
import com.aldator.talicaiclient.ui.trade.activity.PayingDetailActivity;
import com.aldator.talicaiclient.ui.trade.activity.ProductDetailActivity;
import com.jungly.gridpasswordview.GridPasswordView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import app.util2.RouteNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Buying a product: the list, its detail, the paying page with the SMS-code dialog, the result. */
@RunWith(RobolectricTestRunner.class)
public class TradePayTest extends TradeJobTest {
    /**
     * One buyable product of partner yx, minimum 100, rate 6.5 over 30 days, coupons allowed; the
     * list, detail and paying tests rely on these values.
     */
    private static final String PRODUCT = "{\"product_id\":\"p1\",\"title\":\"优选30天\",\"partner\":\"yx\",\"min_amount\":100,"
            + "\"yield_rate\":6.5,\"period\":30,\"period_unit\":\"天\",\"can_buy\":true,\"status_text\":\"立即出借\",\"can_use_coupon\":true,\"security_info\":{\"name\":\"风险备用金\"}}";

    /**
     * A coupon of kind DC worth 20 that needs an amount of 100 and whose product requirement is
     * "30"; other tests rewrite its id or requirement by plain string replace.
     */
    private static final String COUPON = "{\"coupon_id\":\"c1\",\"remote_id\":\"r1\",\"coupon_name\":\"满100减20\",\"display_worth\":20,"
            + "\"display_product_requirement\":\"30\",\"kind\":{\"name\":\"DC\",\"regulation\":{\"usage_requirement_dict\":{\"fulfill_amount\":100}}}}";

    /**
     * The answers are registered before navigation because the list and the screens it leads to
     * call these paths; card b9 of partner yx is the one the paying page shows.
     */
    private static Activity productList() {
        logIn();
        answer("GET", "/api/v1/trade/products", "{\"error_code\":0,\"message\":\"ok\",\"data\":{\"product_list\":"
                + "[{\"title\":\"优选\",\"products\":[" + PRODUCT + "]}]}}");
        answer("GET", "/api/v1/trade/account/verify", "{\"error_code\":0,\"message\":\"ok\",\"data\":"
                + "{\"isRelated\":true,\"isAuthenticated\":true,\"isAssessed\":true}}");
        answer("GET", "/api/v1/trade/account/profile", "{\"error_code\":0,\"message\":\"ok\",\"data\":{"
                + "\"user_balance\":{\"available_amount\":\"0\",\"transit_amount\":\"0\"},"
                + "\"bankcards\":[{\"tlc_bank_id\":\"b9\",\"card_number\":\"6222001234\",\"order_limit\":50000,"
                + "\"partners\":[\"yx\"],\"bank\":{\"name\":\"工商银行\"}}]}}");
        ARouter.getInstance().build("/product/list").withString("activity_id", "1003").navigation();
        Activity list = next(Activity.class);
        // Waiting on the minimum-amount text proves the product answer became a row before any
        // test taps it.
        awaitText(list, "最低出借金额 100元");
        return list;
    }

    @Test
    public void buyButtonOfARowPaysWithSmsCodeAndShowsTheResult() {
        Activity list = productList();
        // tv_trade is the row's buy view; the verify request follows, and the pause lets its
        // answer open the paying page.
        tap(row((RecyclerView) list.findViewById(R.id.recyclerView), 0, R.id.tv_trade));
        awaitRequest("GET", "/api/v1/trade/account/verify");
        idle(300);
        PayingDetailActivity paying = next(PayingDetailActivity.class);
        awaitText(paying, "工商银行");

        paying.findViewById(R.id.tv_pay).performClick();
        // With no amount typed, the tap ends in this toast.
        assertEquals("请先填写出借金额", ShadowToast.getTextOfLatestToast());

        answer("POST", "/api/v3/trade/buy", "{\"error_code\":0,\"message\":\"ok\",\"data\":{\"order_id\":\"o7\"}}");
        answer("POST", "/api/v3/trade/order/verify", "{\"error_code\":0,\"message\":\"ok\",\"data\":{\"order_id\":\"o7\",\"amount\":1000}}");
        ((EditText) paying.findViewById(R.id.et_money)).setText("1000");
        idle(1000); // the pay button takes one tap a second
        paying.findViewById(R.id.tv_pay).performClick();
        String order = awaitRequest("POST", "/api/v3/trade/buy");
        // The check looks for backslash-escaped quotes, so the amount "1000" and card b9 are
        // expected inside a JSON string nested in the request body.
        assertTrue(order, order.contains("\\\"amount\\\":\\\"1000\\\"") && order.contains("b9"));
        idle(1000);

        // The SMS-code dialog is found by its fragment tag once the pause after the buy answer has
        // passed.
        DialogFragment dialog = (DialogFragment) paying.getSupportFragmentManager().findFragmentByTag("VerifyCodeDialogFragment");
        View code = dialog.getView();
        GridPasswordView digits = code.findViewById(R.id.scev_security_code);
        ((EditText) digits.getChildAt(digits.getChildCount() - 1)).setText("123456");
        code.findViewById(R.id.tv_comfirm).performClick();
        String verify = awaitRequest("POST", "/api/v3/trade/order/verify");
        assertTrue(verify, verify.contains("123456") && verify.contains("o7"));
        idle(1000);
        next(BlockTradeResultActivity.class);
    }

    @Test
    public void aBoundMobileOpensThePhonePageForTheListsActivity() {
        Activity list = productList();
        // Registered after the list is showing, this verify answer adds guihuaMobile, and the tap
        // must meet it instead of the plain one.
        answer("GET", "/api/v1/trade/account/verify", "{\"error_code\":0,\"message\":\"ok\",\"data\":"
                + "{\"isRelated\":true,\"isAuthenticated\":true,\"isAssessed\":true,\"guihuaMobile\":\"13800000000\"}}");
        tap(row((RecyclerView) list.findViewById(R.id.recyclerView), 0, R.id.tv_trade));
        awaitRequest("GET", "/api/v1/trade/account/verify");
        VerifyPhoneNumberActivity phone = next(VerifyPhoneNumberActivity.class);
        // The activity_id 1003 given to the list route must reach the phone page.
        assertEquals("1003", phone.activity_id);
    }

    @Test
    public void rowOpensTheDetailWhoseButtonOpensPaying() {
        Activity list = productList();
        // Id 0 makes row() return the whole row, so this opens the product detail instead of
        // buying.
        tap(row((RecyclerView) list.findViewById(R.id.recyclerView), 0, 0));
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        awaitText(detail, "6.5");
        // The three checks are answered once the detail shows and before its pay button is tapped;
        // the pre-check list is the request awaited before the paying page.
        answer("GET", "/api/v1/trade/esign/check", "{\"error_code\":0,\"message\":\"ok\",\"data\":{}}");
        answer("GET", "/api/v3/trade/account/check-yrd", "{\"error_code\":0,\"message\":\"ok\",\"data\":{}}");
        answer("GET", "/api/v1/trade/account/pre_check/list", "{\"error_code\":0,\"message\":\"ok\",\"data\":{\"todo_count\":\"0\"}}");
        detail.findViewById(R.id.tv_pay).performClick();
        awaitRequest("GET", "/api/v1/trade/account/pre_check/list");
        idle(300);
        PayingDetailActivity paying = next(PayingDetailActivity.class);
        awaitText(paying, "工商银行");
    }

    @Test
    public void choosingACouponWhilePayingShowsItsValue() {
        logIn();
        // The coupon is answered both in the profile wallets and in the flows list of activity
        // 1003, the id openPaying is given.
        answer("GET", "/api/v1/trade/account/profile", "{\"error_code\":0,\"message\":\"ok\",\"data\":{"
                + "\"user_balance\":{\"available_amount\":\"0\",\"transit_amount\":\"0\"},\"wallets\":[" + COUPON + "]}}");
        answer("GET", "/api/v1/guihua/active/1003/flows", "{\"wallets\":[" + COUPON + "]}");
        NewProductsBean product = new Gson().fromJson("{\"product_list\":[" + PRODUCT + "]}", NewProductsBean.class);
        RouteNavigator.openPaying("1003", false, false, product);
        PayingDetailActivity paying = next(PayingDetailActivity.class);
        awaitText(paying, "有1张福利券");

        ((EditText) paying.findViewById(R.id.et_money)).setText("1000");
        // The amount 1000 typed above meets the coupon's fulfill_amount of 100 before the picker
        // opens.
        paying.findViewById(R.id.rl_coupon).performClick();
        Activity picker = next(Activity.class);
        awaitText(picker, "满100减20");
        tap(row((RecyclerView) picker.findViewById(R.id.recyclerView), 1, 0));
        // Choosing the row closes the picker, and the paying page then shows the coupon's
        // display_worth 20 as ￥20.
        assertTrue(picker.isFinishing());
        awaitText(paying, "￥20");
    }

    @Test
    public void aCashCouponChosenAfterARateCouponShowsTheProductsOwnRate() {
        logIn();
        String rate = "{\"coupon_id\":\"c2\",\"remote_id\":\"r2\",\"coupon_name\":\"加息1%\",\"display_worth\":1,\"coupon_desc\":\"满100元可用\","
                + "\"display_product_requirement\":\"30\",\"kind\":{\"name\":\"RS\",\"regulation\":{\"usage_requirement_dict\":{\"fulfill_amount\":100}}}}";
        answer("GET", "/api/v1/trade/account/profile", "{\"error_code\":0,\"message\":\"ok\",\"data\":{"
                + "\"user_balance\":{\"available_amount\":\"0\",\"transit_amount\":\"0\"},\"wallets\":[" + rate + "," + COUPON + "]}}");
        answer("GET", "/api/v1/guihua/active/1003/flows", "{\"wallets\":[" + rate + "," + COUPON + "]}");
        NewProductsBean product = new Gson().fromJson("{\"product_list\":[" + PRODUCT + "]}", NewProductsBean.class);
        RouteNavigator.openPaying("1003", false, false, product);
        PayingDetailActivity paying = next(PayingDetailActivity.class);
        awaitText(paying, "有2张福利券");
        ((EditText) paying.findViewById(R.id.et_money)).setText("1000");

        paying.findViewById(R.id.rl_coupon).performClick();
        Activity picker = next(Activity.class);
        awaitText(picker, "加息1%");
        tap((RecyclerView) picker.findViewById(R.id.recyclerView), "加息1%");
        // Worked: the product's yield_rate 6.5 plus the rate coupon's display_worth 1 gives the
        // 7.5 shown.
        awaitText(paying, "参考年回报率 7.5%");

        idle(1000);
        paying.findViewById(R.id.rl_coupon).performClick();
        picker = next(Activity.class);
        awaitText(picker, "满100减20");
        tap((RecyclerView) picker.findViewById(R.id.recyclerView), "满100减20");
        awaitText(paying, "￥20");
        // After the DC coupon replaces the rate coupon, the rate must fall back to the product's
        // own 6.5 rather than stay at 7.5.
        awaitText(paying, "参考年回报率 6.5%");
    }

    @Test
    public void leavingThePickerBeforeItsListLoadsKeepsTheChosenCoupon() {
        logIn();
        answer("GET", "/api/v1/trade/account/profile", "{\"error_code\":0,\"message\":\"ok\",\"data\":{"
                + "\"user_balance\":{\"available_amount\":\"0\",\"transit_amount\":\"0\"},\"wallets\":[" + COUPON + "]}}");
        answer("GET", "/api/v1/guihua/active/1003/flows", "{\"wallets\":[" + COUPON + "]}");
        NewProductsBean product = new Gson().fromJson("{\"product_list\":[" + PRODUCT + "]}", NewProductsBean.class);
        RouteNavigator.openPaying("1003", false, false, product);
        PayingDetailActivity paying = next(PayingDetailActivity.class);
        awaitText(paying, "有1张福利券");
        ((EditText) paying.findViewById(R.id.et_money)).setText("1000");
        paying.findViewById(R.id.rl_coupon).performClick();
        Activity picker = next(Activity.class);
        awaitText(picker, "满100减20");
        tap(row((RecyclerView) picker.findViewById(R.id.recyclerView), 1, 0));
        awaitText(paying, "￥20");

        // The list cannot be loaded this time; the user goes back.
        answer("GET", "/api/v1/guihua/active/1003/flows", "{\"error_code\":500,\"message\":\"服务繁忙\"}");
        paying.findViewById(R.id.rl_coupon).performClick();
        Activity again = next(Activity.class);
        again.onBackPressed();
        idle(300);
        // tv_coupon must still read ￥20 from the first pick once the back press and the failed
        // load have settled.
        assertEquals("￥20", ((TextView) paying.findViewById(R.id.tv_coupon)).getText().toString());
    }

    @Test
    public void accountCheckSendsAnUnverifiedUserToIdentityAuthenticationAndCloses() {
        logIn();
        // The answer sets only isRelated and leaves the authentication flag absent.
        answer("GET", "/api/v1/trade/account/verify", "{\"error_code\":0,\"message\":\"ok\",\"data\":{\"isRelated\":true}}");
        ARouter.getInstance().build("/verify/account").navigation();
        Activity loading = next(Activity.class);
        awaitRequest("GET", "/api/v1/trade/account/verify");
        idle(300);
        next(IdentityAuthenticationActivity.class);
        // The check screen must both open identity authentication and be finishing itself.
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aCouponForTwelveTermsIsGreyForAOneTermProduct() {
        // Replacing the quoted "30" changes only display_product_requirement, its single place in
        // COUPON, to 限12期产品.
        GHCouponsInfo coupon = new Gson().fromJson(COUPON.replace("\"30\"", "\"限12期产品\""), GHCouponsInfo.class);
        // A bare activity hosts the list, so the adapter is tested without the picker screen or
        // any network answer.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Collections.singletonList cannot be changed, so the adapter gets a modifiable ArrayList
        // copy, with amount "1000", 1 and SOURCE_12.
        list.setAdapter(new GHCoupons12SelectAdapter(new ArrayList<>(Collections.singletonList(coupon)), "1000", 1,
                GHCoupons12SelectAdapter.SOURCE_12));
        activity.setContentView(list);
        idle(100);
        // A selected coupon name view in row 0 is what the test reads as grey.
        assertTrue(row(list, 0, R.id.tv_coupon_name).isSelected());
    }

    @Test
    public void loadingMoreCouponsInThePickerListsEachCouponOnce() {
        logIn();
        StringBuilder wallets = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            // The loop writes twenty copies, c0 to c19, joined by commas with none before the
            // first; only the coupon_id differs.
            wallets.append(i == 0 ? "" : ",").append(COUPON.replace("\"c1\"", "\"c" + i + "\""));
        }
        answer("GET", "/api/v1/trade/account/profile", "{\"error_code\":0,\"message\":\"ok\",\"data\":{"
                + "\"user_balance\":{\"available_amount\":\"0\",\"transit_amount\":\"0\"},\"wallets\":[" + wallets + "]}}");
        answer("GET", "/api/v1/guihua/active/1003/flows", "{\"wallets\":[" + wallets + "]}");
        NewProductsBean product = new Gson().fromJson("{\"product_list\":[" + PRODUCT + "]}", NewProductsBean.class);
        RouteNavigator.openPaying("1003", false, false, product);
        PayingDetailActivity paying = next(PayingDetailActivity.class);
        awaitText(paying, "有20张福利券");
        ((EditText) paying.findViewById(R.id.et_money)).setText("1000");
        paying.findViewById(R.id.rl_coupon).performClick();
        Activity picker = next(Activity.class);
        awaitText(picker, "满100减20");

        // The list is scrolled to its end: a full page of 20 asks for more.
        ((EXRecyclerView_) picker.findViewById(R.id.recyclerView)).setLoad();
        idle(1000);
        // Worked: split with limit -1 keeps trailing empty pieces, so 20 occurrences give 21
        // pieces and 20 after subtracting 1; a repeated page would push the count above 20.
        assertEquals(20, texts(picker.getWindow().getDecorView()).split("满100减20", -1).length - 1);
    }

    @Test
    public void anAuthorizationAmountPickedBeforeIsSentWhenThePickerIsClosedAsItStands() {
        logIn();
        // as the paying page opens it when the depository bank asks for authorization
        RouteNavigator.openGcbAuthorize("");
        CGBAuthorizeActivity authorize = next(CGBAuthorizeActivity.class);
        authorize.findViewById(R.id.ll_amount).performClick();
        idle(300);
        // The amount wheel sits in a fragment tagged CGBAuthorizeFragment, looked up again each
        // time the row is tapped.
        View picker = authorize.getSupportFragmentManager().findFragmentByTag("CGBAuthorizeFragment").getView();
        spin(picker.findViewById(R.id.wheelView), "2亿");
        picker.findViewById(R.id.tv_finish).performClick();
        awaitText(authorize, "2亿");
        // Opened again, the wheel shows 2亿; closed with finish, 2亿 stays.
        authorize.findViewById(R.id.ll_amount).performClick();
        idle(300);
        // The wheel is not turned this time; finishing as it stands must keep 2亿.
        authorize.getSupportFragmentManager().findFragmentByTag("CGBAuthorizeFragment").getView().findViewById(R.id.tv_finish).performClick();
        idle(300);
        authorize.findViewById(R.id.tv_next).performClick();
        String sent = awaitRequest("POST", "/api/v1/trade/account/guangfa/authorization");
        // Worked: the wheel entry 2亿 is sent as max_amount "2", inside a nested JSON string as the
        // escaped quotes show.
        assertTrue(sent, sent.contains("\\\"max_amount\\\":\\\"2\\\""));
    }
}
