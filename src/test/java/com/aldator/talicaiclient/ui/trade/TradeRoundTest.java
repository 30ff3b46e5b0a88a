/*
 * Robolectric tests of the 52-week screens: the new-round plan, which refuses goals under 5200 and
 * posts an accepted goal with its round number, and the history list of past rounds. Each test
 * opens its screen by route with the extras its caller would pass.
 */
package com.aldator.talicaiclient.ui.trade;

import android.app.Activity;

import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The 52-week jobs: a new round's plan, the history of rounds. */
@RunWith(RobolectricTestRunner.class)
public class TradeRoundTest extends TradeJobTest {

    @Test
    public void aNewRoundNeedsATargetOf5200() {
        logIn();
        answer("POST", "/api/v1/trade/plans", "{\"error_code\":0,\"message\":\"ok\",\"data\":{\"roundNo\":4}}");
        // as the 52-week records page opens it when a round is over
        ARouter.getInstance().build("/trade/setting_newround_plan").withInt("round_no", 4).navigation();
        Activity plan = next(Activity.class);
        EditText goal = plan.findViewById(R.id.et_goal);
        // 5000 is below the 5200 floor, so opening is refused with the toast.
        goal.setText("5000");
        plan.findViewById(R.id.btn_open).performClick();
        assertEquals("目标不得小于5200元噢", ShadowToast.getTextOfLatestToast());

        goal.setText("10400");
        // Worked: 10400 over 52 weeks is 200 a week, the text awaited before the plan is opened.
        awaitText(plan, "200");
        idle(1000);
        plan.findViewById(R.id.btn_open).performClick();
        String sent = awaitRequest("POST", "/api/v1/trade/plans");
        // The body must carry the goal 10400 and round_no 4 from the route extra, as an escaped
        // string nested in the request.
        assertTrue(sent, sent.contains("10400") && sent.contains("\\\"round_no\\\":4"));
        idle(300);
        assertTrue(plan.isFinishing());
    }

    @Test
    public void aClearedGoalIsNotSentWithTheAmountTypedBefore() {
        logIn();
        ARouter.getInstance().build("/trade/setting_newround_plan").withInt("round_no", 4).navigation();
        Activity plan = next(Activity.class);
        EditText goal = plan.findViewById(R.id.et_goal);
        goal.setText("10400");
        // Clearing after 10400 was typed must not leave 10400 to be sent: the empty goal is
        // refused as under 5200, and after the pause no plans request appears.
        goal.setText("");
        plan.findViewById(R.id.btn_open).performClick();
        assertEquals("目标不得小于5200元噢", ShadowToast.getTextOfLatestToast());
        idle(300);
        assertFalse(requests(), requests().contains("/api/v1/trade/plans"));
    }

    @Test
    public void historyListShowsRounds() {
        logIn();
        answer("GET", "/api/v1/trade/1000/rounds", "{\"error_code\":0,\"message\":\"ok\",\"data\":{\"rounds\":["
                + "{\"roundNo\":3,\"finishStages\":7,\"totalAmount\":1378,\"totalProfit\":12.5,\"startDate\":1500000000,\"stopDate\":1530000000}]}}");
        // as Trade52RecordsActivity's history button opens it
        ARouter.getInstance().build("/trade/historical_challenge").withString("activity_id", "1000").navigation();
        Activity history = next(Activity.class);
        // Round 3 finished 7 stages, shown as 7/52.
        awaitText(history, "7/52");
    }
}
