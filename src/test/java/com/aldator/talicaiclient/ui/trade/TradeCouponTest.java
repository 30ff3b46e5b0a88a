/*
 * Robolectric tests of the coupon screens: giving a coupon away as a code, the history toast after
 * a failed load, and exchanging a code for coupons. Each test registers answers for the paths it
 * expects, opens the screen through a navigator, waits for text, then fills fields and checks
 * request bodies, shown text and toasts.
 */
package com.aldator.talicaiclient.ui.trade;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.aldator.talicaiclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.util.RouterNavigator;
import app.util2.RouteNavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My coupons: giving one away as a code, exchanging a code for coupons. */
@RunWith(RobolectricTestRunner.class)
public class TradeCouponTest extends TradeJobTest {
    private static final String COUPON = "{\"coupon_id\":\"c1\",\"remote_id\":\"r1\",\"coupon_name\":\"满100减20\",\"display_worth\":20,"
            + "\"status\":\"A\",\"is_convert\":true,\"kind\":{\"name\":\"DC\"}}";

    @Test
    public void givingACouponTurnsItIntoACode() {
        logIn();
        // The flows path carries the same 999 that openMyCoupons is given, so this answer is the
        // list the screen loads.
        answer("GET", "/api/v1/guihua/active/999/flows", "{\"wallets\":[" + COUPON + "],\"present\":[]}");
        answer("POST", "/api/v1/trade/coupon/generate_password", "{\"error_code\":0,\"message\":\"ok\",\"data\":{\"password\":\"gift2024\"}}");
        RouteNavigator.openMyCoupons(999);
        Activity coupons = next(Activity.class);
        awaitText(coupons, "满100减20");
        awaitText(coupons, "赠送");
        tap(row((RecyclerView) coupons.findViewById(R.id.recyclerView), 0, R.id.tv_given));

        Activity generate = next(Activity.class);
        awaitText(generate, "满100减20");
        ((EditText) generate.findViewById(R.id.et_code)).setText("gift2024");
        idle(200); // the presenter reads the field as the user types
        generate.findViewById(R.id.tv_generate_code).performClick();
        String sent = awaitRequest("POST", "/api/v1/trade/coupon/generate_password");
        // The password goes out with the coupon's remote_id r1, not its coupon_id c1.
        assertTrue(sent, sent.contains("gift2024") && sent.contains("r1"));
        awaitText(generate, "复制口令");
    }

    @Test
    public void historyAfterAFailedLoadSaysThereIsNone() {
        logIn();
        // With error_code 500 the load fails; the wait and pause let that failure reach the screen
        // before history is tapped.
        answer("GET", "/api/v1/guihua/active/999/flows", "{\"error_code\":500,\"message\":\"服务器错误\"}");
        RouteNavigator.openMyCoupons(999);
        Activity coupons = next(Activity.class);
        awaitRequest("GET", "/api/v1/guihua/active/999/flows");
        idle(300);
        coupons.findViewById(R.id.tv_history).performClick();
        assertEquals("无历史福利券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangingACodeShowsTheCoupons() {
        logIn();
        // The convert answer returns the shared coupon under data, so the exchange screen can list
        // it under the code.
        answer("POST", "/api/v1/trade/coupon/convert", "{\"error_code\":0,\"message\":\"ok\",\"data\":[" + COUPON + "]}");
        // as the coupon center's exchange row opens it
        RouterNavigator.openCouponExchange();
        Activity exchange = next(Activity.class);
        ((EditText) exchange.findViewById(R.id.et_code)).setText("gift2024");
        idle(200);
        exchange.findViewById(R.id.tv_exchange).performClick();
        assertTrue(awaitRequest("POST", "/api/v1/trade/coupon/convert").contains("gift2024"));
        // The code is echoed as 口令 ：gift2024, with a space before the full-width colon.
        awaitText(exchange, "口令 ：gift2024");
        awaitText(exchange, "满100减20");
    }
}
