package com.aldator.talicaiclient.ui.trade;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 52-week jobs: a new round's plan, the history of rounds. */
@RunWith(RobolectricTestRunner.class)
public class TradeRoundTest extends TradeJobTest {

    @Test
    public void historyListShowsRounds() {
        logIn();
        answer("GET", "/api/v1/trade/1000/rounds", "{\"error_code\":0,\"message\":\"ok\",\"data\":{\"rounds\":["
                + "{\"roundNo\":3,\"finishStages\":7,\"totalAmount\":1378,\"totalProfit\":12.5,\"startDate\":1500000000,\"stopDate\":1530000000}]}}");
        // as Trade52RecordsActivity's history button opens it
        ARouter.getInstance().build("/trade/historical_challenge").withString("activity_id", "1000").navigation();
        Activity history = next(null);
        awaitText(history, "7/52");
    }
}
