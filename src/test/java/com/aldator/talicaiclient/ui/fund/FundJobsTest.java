package com.aldator.talicaiclient.ui.fund;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.fund.activity.FundBuyingActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundDetailActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundSearchActivity;
import com.aldator.talicaiclient.ui.fund.activity.FundTradeResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The fund jobs, from the caller's route to the request reaching the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FundJobsTest extends AppTest {
    static final String FUND = "{\"code\":\"000001\",\"nickname\":\"成长混合\",\"cat_name\":\"混合型\",\"risk_level\":\"R3\","
            + "\"company\":\"某基金公司\",\"manager\":{\"name\":\"王经理\"},\"NAV\":1.2345,\"dividend_type\":\"CASH\",\"share_type\":\"A\","
            + "\"is_onsell\":true,\"is_redeemable\":true,\"is_schedulable\":true,\"purchase_limit\":{\"min\":100}}";

    static String ok(String data) {
        return "{\"error_code\":0,\"message\":\"ok\",\"data\":" + data + "}";
    }

    /** ARouter keeps the first test's application as the context of its navigations: this test's one. */
    @Before
    public void routeFromThisApp() throws Exception {
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
    }

    /** The activity the last navigation started, created as the system would. */
    static <T extends Activity> T next(Class<T> type) {
        idle(100);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A user's tap on a view inside a list row. */
    static void tap(View view) {
        View list = view;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        Rect r = new Rect(0, 0, view.getWidth(), view.getHeight());
        ((ViewGroup) list).offsetDescendantRectToMyCoords(view, r);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, r.centerX(), r.centerY(), 0));
        }
    }

    FundDetailActivity openDetail() {
        answer("GET", "/api/v1/fund/000001", ok(FUND));
        ARouter.getInstance().build("/fund/detail").withString("code", "000001").navigation();
        FundDetailActivity detail = next(FundDetailActivity.class);
        awaitText(detail, "王经理");
        return detail;
    }

    @Test
    public void searchOpensTheFundDetail() {
        answer("GET", "/api/v1/fund/search", ok("[{\"code\":\"000001\",\"nickname\":\"成长混合\"}]"));
        answer("GET", "/api/v1/fund/000001", ok(FUND));
        ARouter.getInstance().build("/fund/search").withBoolean("is_selected", true).navigation();
        FundSearchActivity search = next(FundSearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search_input)).setText("成长");
        awaitText(search, "000001");
        assertTrue(awaitRequest("GET", "/api/v1/fund/search").contains("keyword"));
        tap(viewWithText(search.getWindow().getDecorView(), "成长混合(000001)"));
        FundDetailActivity detail = next(FundDetailActivity.class);
        awaitText(detail, "王经理");
    }

    static final String CARDS = "{\"resource\":[{\"bank_card\":\"6222000011112222\",\"trade_account\":\"T1\",\"pay_type\":1,"
            + "\"bank_info\":{\"name\":\"工商银行\",\"single_limit\":\"5\"}}]}";

    /** The logged request, its JSON body unescaped. */
    static String request(String method, String path) {
        return awaitRequest(method, path).replace("\\", "");
    }

    /** Types the SMS code into the open code dialog and confirms it. */
    static void enterCode(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View box = dialog.findViewById(R.id.scev_security_code);
        ((EditText) ((ViewGroup) box).getChildAt(6)).setText(code);
        dialog.findViewById(R.id.tv_comfirm).performClick();
    }

    @Test
    public void buyFromTheDetailWithAmountAndCodeReachesTheResultPage() {
        logIn();
        AldatorApplication.setSharedPreferences("bind_phone", "13800000000");
        answer("POST", "/api/v1/fund/trade/deal/resource", ok(CARDS));
        answer("POST", "/api/v1/fund/trade/product/buy/sms", ok("{\"apply_serial\":\"S1\"}"));
        answer("POST", "/api/v1/fund/trade/product/buy", ok("{\"apply_serial\":\"S1\"}"));
        FundDetailActivity detail = openDetail();
        detail.findViewById(R.id.btn_purchase).performClick();
        FundBuyingActivity buying = next(FundBuyingActivity.class);
        awaitText(buying, "正在申购 成长混合 (000001)");
        awaitText(buying, "工商银行(2222)");
        EditText money = (EditText) buying.findViewById(R.id.et_money);
        money.setText("50");
        buying.findViewById(R.id.tv_pay).performClick();
        assertEquals("输入金额小于交易最小额度100.0元", ShadowToast.getTextOfLatestToast());
        money.setText("1000");
        idle(100);
        buying.findViewById(R.id.tv_pay).performClick();
        assertTrue(request("POST", "/api/v1/fund/trade/product/buy/sms").contains("\"amount\":\"1000.00\""));
        idle(500);
        enterCode("123456");
        assertTrue(request("POST", "/api/v1/fund/trade/product/buy").contains("\"sms_code\":\"123456\""));
        idle(500);
        assertTrue(next(FundTradeResultActivity.class).getIntent().getStringExtra("apply_serial").equals("S1"));
    }
}
