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

import com.aldator.talicaiclient.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the fund and portfolio job tests: the backend's documents, routes, list taps, the code dialog. */
public abstract class FundAppTest extends AppTest {
    protected static final String FUND = "{\"code\":\"000001\",\"nickname\":\"成长混合\",\"cat_name\":\"混合型\",\"risk_level\":\"R3\","
            + "\"company\":\"某基金公司\",\"manager\":{\"name\":\"王经理\"},\"NAV\":1.2345,\"dividend_type\":\"CASH\",\"share_type\":\"A\","
            + "\"is_onsell\":true,\"is_redeemable\":true,\"is_schedulable\":true,\"purchase_limit\":{\"min\":100}}";

    protected static String ok(String data) {
        return "{\"error_code\":0,\"message\":\"ok\",\"data\":" + data + "}";
    }

    /** The activity the last navigation started, created as the system would. */
    protected static <T extends Activity> T next(Class<T> type) {
        idle(100);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A user's tap on a view inside a list row. */
    protected static void tap(View view) {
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

    protected static final String CARDS = "{\"resource\":[{\"bank_card\":\"6222000011112222\",\"trade_account\":\"T1\",\"pay_type\":1,"
            + "\"bank_info\":{\"name\":\"工商银行\",\"single_limit\":\"5\"}}]}";

    /** The logged request, its JSON body unescaped. */
    protected static String request(String method, String path) {
        return awaitRequest(method, path).replace("\\", "");
    }

    /** Types the SMS code into the open code dialog and confirms it. */
    protected static void enterCode(String code) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View box = dialog.findViewById(R.id.scev_security_code);
        ((EditText) ((ViewGroup) box).getChildAt(6)).setText(code);
        dialog.findViewById(R.id.tv_comfirm).performClick();
    }
}
