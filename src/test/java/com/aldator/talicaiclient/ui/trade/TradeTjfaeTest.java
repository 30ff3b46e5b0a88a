/*
 * Robolectric test of the Tjfae authorization screen: next is refused by toast until the agreement
 * is ticked, then the product's URL is fetched and handed to the page started next.
 */
package com.aldator.talicaiclient.ui.trade;

import android.app.Activity;
import android.content.Intent;

import com.aldator.talicaiclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.util2.RouteNavigator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Tjfae: the authorization screen leads to the product's buy page once the agreement is ticked. */
@RunWith(RobolectricTestRunner.class)
public class TradeTjfaeTest extends TradeJobTest {

    @Test
    public void authorizingOpensTheBuyPageOnlyWithTheAgreementTicked() {
        logIn();
        // This answer's url is what the started buy page must receive.
        answer("GET", "/api/v1/tjfae/product/t9", "{\"error_code\":0,\"message\":\"ok\",\"data\":{\"url\":\"https://tjfae.example/buy/t9\"}}");
        // as the Tjfae product detail's buy button opens it
        RouteNavigator.openTjfaeAuthorize("t9");
        Activity authorize = next(Activity.class);
        // One tap on the agreement mark leaves next refused with the toast; a second tap lets next
        // through.
        authorize.findViewById(R.id.iv_point_agreement).performClick();
        idle(100); // one debounced click at a time
        authorize.findViewById(R.id.tv_next).performClick();
        assertEquals("请先同意授权协议、服务协议、风险提示书", ShadowToast.getTextOfLatestToast());

        idle(100);
        authorize.findViewById(R.id.iv_point_agreement).performClick();
        idle(100);
        authorize.findViewById(R.id.tv_next).performClick();
        awaitRequest("GET", "/api/v1/tjfae/product/t9");
        // The pause lets the product answer arrive before the started activity is read.
        idle(300);
        Intent buy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started page gets the answered url as its baseUrl extra.
        assertEquals("https://tjfae.example/buy/t9", buy.getStringExtra("baseUrl"));
    }
}
