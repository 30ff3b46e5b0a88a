/*
 * Exercises the custom portfolio screens: opening one by its route, following it and buying its
 * funds with an SMS code. It also covers the return chart's axis range, the guards on an unloaded
 * fund list and an empty ranking, and editing the description. openPortfolio serves the info and
 * fund list for a user id, routes to the detail and waits for the description, so callers get a
 * loaded PortfolioActivity. Later steps click real views and check the method, path and body of
 * the requests they cause.
 */
package com.aldator.talicaiclient.ui.portfolio;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.github.mikephil.charting.charts.LineChart;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.fund.FundAppTest;
import com.aldator.talicaiclient.ui.portfolio.activity.ModifyPortfolioInfoActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioBuyingActivity;
import com.aldator.talicaiclient.ui.portfolio.activity.PortfolioRankActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The portfolio jobs, from the ranking's route to the request reaching the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PortfolioJobsTest extends FundAppTest {
    /**
     * Info reply for a portfolio. Its desc is the text openPortfolio waits for before returning.
     */
    static final String PORTFOLIO = "{\"name\":\"稳健鸡窝\",\"code\":\"P007\",\"desc\":\"长期持有\",\"rank\":85,\"follow_num\":\"3\","
            + "\"yield_rate\":{\"yield_acc\":0.12}}";

    PortfolioActivity openPortfolio(long userId) {
        // The user id is put into both paths, so opening 42 needs the same setup as opening 7.
        answer("GET", "/api/v1/fund/custom_portfolio/" + userId + "/info", ok(PORTFOLIO));
        answer("GET", "/api/v1/fund/custom_portfolio/" + userId + "/funds", ok("[{\"code\":\"000001\",\"nickname\":\"成长混合\",\"nav\":{\"NAV\":1.2},\"cost\":{\"avg_cost\":1}}]"));
        // navigation() is called without a context, and next(...) then picks up the started
        // PortfolioActivity.
        ARouter.getInstance().build("/portfolio/detail").withLong("user_id", userId).navigation();
        PortfolioActivity portfolio = next(PortfolioActivity.class);
        awaitText(portfolio, "长期持有");
        return portfolio;
    }

    @Test
    public void portfolioDetailIsFollowedAndFollowBuyPaysForItsFunds() {
        logIn();
        // The verify reply reports an authenticated, assessed and complete account at risk level
        // R5, while the fund in the details reply is rated R3.
        answer("GET", "/api/v1/fund/account/verify", ok("{\"isAuthenticated\":true,\"isAssessed\":true,\"isDetailsCompleted\":true,\"riskLevel\":\"R5\"}"));
        answer("POST", "/api/v1/fund/trade/deal/resource", ok(CARDS));
        answer("POST", "/api/v1/fund/trade/buy_portfolio_sms", ok("{\"history_id\":\"H1\"}"));
        answer("GET", "/api/v1/fund/details", ok("[{\"code\":\"000001\",\"nickname\":\"成长混合\",\"is_onsell\":true,\"risk_level\":\"R3\",\"purchase_limit\":{\"min\":100}}]"));
        PortfolioActivity portfolio = openPortfolio(7);
        portfolio.findViewById(R.id.btn_attentionn).performClick();
        awaitRequest("POST", "/api/v1/fund/custom_portfolio/follow/7");
        // The label must change to the followed text before the follow-buy button is clicked.
        awaitText(portfolio, "已关注");
        idle(100);
        portfolio.findViewById(R.id.btn_follow).performClick();
        awaitRequest("GET", "/api/v1/fund/account/verify");
        PortfolioBuyingActivity buying = next(PortfolioBuyingActivity.class);
        // The fund codes from the funds reply are handed over as the fund_codes string-list extra,
        // here holding only 000001.
        assertEquals("000001", buying.getIntent().getStringArrayListExtra("fund_codes").get(0));
        assertTrue(awaitRequest("GET", "/api/v1/fund/details").contains("000001"));
        awaitText(buying, "成长混合");
        tap(viewWithText(buying.getWindow().getDecorView(), "成长混合"));
        awaitText(buying, "000001");
        ((EditText) buying.findViewById(R.id.et_input_num)).setText("1000");
        buying.findViewById(R.id.tv_pay).performClick();
        assertTrue(request("POST", "/api/v1/fund/trade/buy_portfolio_sms").contains("\"fund_codes\":[\"000001\"]"));
        idle(500);
        enterCode("123456");
        // The confirm request must carry history_id H1 from the SMS reply, tying the two requests
        // together.
        assertTrue(request("POST", "/api/v1/fund/trade/buy_portfolio").contains("\"history_id\":\"H1\""));
    }

    @Test
    public void portfolioChartSpansItsLowestToItsHighestReturn() {
        // Two points, -0.1 and 0.3, with matching min and max. The asserts expect -0.2 and 0.4, so
        // each end lies 0.1 beyond the data and the axis spans 0.6 against a data span of 0.4.
        answer("GET", "/api/v1/fund/custom_portfolio/7/graph", ok("{\"x_axis\":{\"dots\":[\"2020-01-02T00:00:00\",\"2020-01-03T00:00:00\"]},"
                + "\"y_axis\":[{\"color\":\"#FF5722\",\"dots\":[-0.1,0.3],\"max\":0.3,\"min\":-0.1}]}"));
        PortfolioActivity portfolio = openPortfolio(7);
        awaitRequest("GET", "/api/v1/fund/custom_portfolio/7/graph");
        idle(300);
        LineChart chart = (LineChart) portfolio.findViewById(R.id.fund_chart);
        assertEquals(-0.2f, chart.getAxisLeft().getAxisMinimum(), 0.001f);
        assertEquals(0.4f, chart.getAxisLeft().getAxisMaximum(), 0.001f);
    }

    @Test
    public void payBeforeTheFundListHasLoadedDoesNothing() {
        logIn();
        // The details reply is an error body not wrapped in ok(...), so the fund list never loads.
        // A pay click then must send no verify request.
        answer("GET", "/api/v1/fund/details", "{\"error_code\":500,\"message\":\"基金列表暂不可用\"}");
        ArrayList<String> codes = new ArrayList<>();
        codes.add("000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PortfolioBuyingActivity.class).putStringArrayListExtra("fund_codes", codes);
        PortfolioBuyingActivity buying = Robolectric.buildActivity(PortfolioBuyingActivity.class, intent).setup().get();
        awaitRequest("GET", "/api/v1/fund/details");
        idle(300);
        buying.findViewById(R.id.tv_pay).performClick();
        idle(300);
        assertFalse(requests().contains("/api/v1/fund/account/verify"));
    }

    @Test
    public void anEmptyRankingsHeaderRowOpensNothing() {
        // With an empty ranking, the first header slot rl_portfolio_0 has no portfolio behind it,
        // and clicking it must start no activity.
        answer("GET", "/api/v1/fund/custom_portfolio/ranking", ok("[]"));
        PortfolioRankActivity rank = Robolectric.buildActivity(PortfolioRankActivity.class).setup().get();
        awaitRequest("GET", "/api/v1/fund/custom_portfolio/ranking");
        idle(300);
        rank.findViewById(R.id.rl_portfolio_0).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void modifyInfoAsksForADescriptionThenSavesIt() {
        logIn();
        PortfolioActivity portfolio = openPortfolio(42);
        portfolio.findViewById(R.id.tv_edit).performClick();
        ModifyPortfolioInfoActivity modify = next(ModifyPortfolioInfoActivity.class);
        EditText desc = (EditText) modify.findViewById(R.id.et_desc);
        // An empty description must be refused with the toast before any request is sent. The
        // second click, after valid text and an idle, sends the PUT.
        desc.setText("");
        modify.findViewById(R.id.title_right_text).performClick();
        assertEquals("描述不能空白噢", ShadowToast.getTextOfLatestToast());
        desc.setText("定投为主");
        idle(100);
        modify.findViewById(R.id.title_right_text).performClick();
        assertTrue(request("PUT", "/api/v1/fund/custom_portfolio/info").contains("\"desc\":\"定投为主\""));
        // The portfolio screen opened before editing must show the new description once the save
        // is done.
        awaitText(portfolio, "定投为主");
    }
}
