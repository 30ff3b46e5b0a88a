/*
 * Opens the welfare route for a logged-in user of level 3 and claims the one coupon in the reply,
 * checking the upgrade text, the claim request and the success dialog.
 */
package com.aldator.talicaiclient.ui.level;

import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.ui.level.activity.PrivilegeLevelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivilegeLevelActivityTest extends AppTest {

    @Test
    public void levelPageShowsTheLevelAndClaimsACoupon() {
        logIn();
        answer("GET", "/api/v1/trade/welfare", "{\"error_code\":0,\"data\":{\"level\":3,\"need_money\":1234.5,"
                + "\"coupons\":[{\"category_id\":13,\"display_worth\":1.5,\"desc\":\"30天内有效\"}]}}");
        ARouter.getInstance().build("/path/welfare").navigation();
        PrivilegeLevelActivity level = next(PrivilegeLevelActivity.class);
        // Level 3 leads to LV4, and need_money 1234.5 is shown with two decimals as 1234.50.
        awaitText(level, "距离升级LV4还差1234.50元");

        tap(level.mRecyclerView, "领取");
        Dialog confirm = ShadowDialog.getLatestDialog();
        viewWithText(confirm.getWindow().getDecorView(), "确认").performClick();
        // The recorded request holds the JSON body as an escaped string, hence the backslashed
        // quotes around category_id 13.
        assertTrue(awaitRequest("POST", "/api/v1/trade/welfare/coupon/generate").contains("\\\"category_id\\\":13"));
        idle(500);
        // The latest dialog is read again after the wait, once the claim reply has been handled.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("领取成功~"));
    }
}
