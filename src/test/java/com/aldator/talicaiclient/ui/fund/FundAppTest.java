package com.aldator.talicaiclient.ui.fund;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.aldator.talicaiclient.R;

import org.robolectric.shadows.ShadowDialog;

import testing.AppTest;

/** Helpers of the fund and portfolio job tests: the backend's documents, routes, list taps, the code dialog. */
public abstract class FundAppTest extends AppTest {
    protected static final String FUND = "{\"code\":\"000001\",\"nickname\":\"成长混合\",\"cat_name\":\"混合型\",\"risk_level\":\"R3\","
            + "\"company\":\"某基金公司\",\"manager\":{\"name\":\"王经理\"},\"NAV\":1.2345,\"dividend_type\":\"CASH\",\"share_type\":\"A\","
            + "\"is_onsell\":true,\"is_redeemable\":true,\"is_schedulable\":true,\"purchase_limit\":{\"min\":100}}";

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
