/*
 * Robolectric tests of the bank card screens, run against answers registered per method and path:
 * adding a card, opening a listed card for editing, and the card picker after a failed profile
 * load. Each test logs in and registers the answers a screen needs before starting it. It then
 * waits on the expected request or text before touching views, because the screens fill in only
 * after their answers arrive.
 */
package com.aldator.talicaiclient.ui.trade;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.trade.activity.AddBankCardActivity;
import com.aldator.talicaiclient.ui.trade.activity.BankcardSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Bank cards: adding one, editing one from the management list. */
@RunWith(RobolectricTestRunner.class)
public class TradeBankCardTest extends TradeJobTest {

    @Test
    public void addingACardAsksForTheBankThenSendsTheCard() {
        logIn();
        // The prefecture list is answered up front too, though the add screen asks for it only
        // after province 11 is chosen.
        answer("GET", "/api/v1/trade/data/banks", ok("[{\"uid\":31,\"name\":\"工商银行\"}]"));
        answer("GET", "/api/v1/trade/data/division/2012/provinces", ok("[{\"code\":\"11\",\"name\":\"北京\"}]"));
        answer("GET", "/api/v1/trade/data/division/2012/11/prefectures", ok("[{\"code\":\"1101\",\"name\":\"北京市\"}]"));
        answer("POST", "/api/v1/trade/bankcards", ok("{\"tlc_bank_id\":\"b1\"}"));
        // as the bank card picker's add button starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddBankCardActivity.class).putExtra("partner", "yx");
        // setup() takes the activity through create, start and resume, so its bank request is
        // already on its way when the next line waits for it.
        Activity add = Robolectric.buildActivity(AddBankCardActivity.class, intent).setup().get();
        awaitRequest("GET", "/api/v1/trade/data/banks");
        awaitText(add, add.getString(R.string.gh_accountbank));

        add.findViewById(R.id.tv_save).performClick();
        assertEquals(add.getString(R.string.text_please_select_bank), ShadowToast.getTextOfLatestToast());

        ((Spinner) add.findViewById(R.id.sp_bank_content)).setSelection(1);
        ((Spinner) add.findViewById(R.id.sp_province_content)).setSelection(1);
        // Index 1 picks the only bank and the only province of the answers, so each spinner holds
        // one entry ahead of the answered ones; choosing code 11 brings this request.
        awaitRequest("GET", "/api/v1/trade/data/division/2012/11/prefectures");
        idle(300);
        ((Spinner) add.findViewById(R.id.sp_city_content)).setSelection(1);
        ((EditText) add.findViewById(R.id.et_card_id_content)).setText("6222001234567");
        ((EditText) add.findViewById(R.id.et_bank_phone_number_contnet)).setText("13800138000");
        add.findViewById(R.id.tv_save).performClick();
        String sent = awaitRequest("POST", "/api/v1/trade/bankcards");
        // The body must hold the city code 1101, the bank uid 31 and the card number; the body
        // itself is the assertion message, so a failure shows what was sent.
        assertTrue(sent, sent.contains("1101") && sent.contains("31") && sent.contains("6222001234567"));
    }

    @Test
    public void editOnACardOfTheListOpensThatCard() {
        logIn();
        // The first card has only a bank name, the second also a province and city; editing row 1
        // must open the second.
        answer("GET", "/api/v1/trade/account/bankcards", ok("[{\"tlc_bank_id\":\"b1\",\"card_number\":\"6222001111\",\"bank\":{\"name\":\"工商银行\"}},"
                + "{\"tlc_bank_id\":\"b2\",\"card_number\":\"6222002222\",\"province_name\":\"北京\",\"city_name\":\"北京市\",\"bank\":{\"name\":\"招商银行\"}}]"));
        ARouter.getInstance().build("/bank/cards").navigation();
        Activity cards = next(Activity.class);
        awaitText(cards, "招商银行");
        tap(row((RecyclerView) cards.findViewById(R.id.recyclerView), 1, R.id.rv_edit));
        Activity edit = next(Activity.class);
        assertTrue(edit instanceof AddBankCardActivity);
        awaitText(edit, "修改银行卡");
        // 招商银行 on the edit page shows it was filled from the tapped second card, not the first.
        awaitText(edit, "招商银行");
    }

    @Test
    public void aFailedCardListClosesThePickersLoadingAndSaysWhy() {
        logIn();
        // This error body is not wrapped by ok(): error_code 1 and the message the toast must
        // repeat.
        answer("GET", "/api/v1/trade/account/profile", "{\"error_code\":1,\"message\":\"银行卡信息获取失败\"}");
        // as the paying page's card row starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BankcardSelectActivity.class)
                .putExtra("activityId", "1003").putExtra("partner", "yx");
        Activity picker = Robolectric.buildActivity(BankcardSelectActivity.class, intent).setup().get();
        awaitRequest("GET", "/api/v1/trade/account/profile");
        idle(300);
        assertEquals("银行卡信息获取失败", ShadowToast.getTextOfLatestToast());
        // Once the failure is shown, no view in the picker's window may still carry the loading
        // text.
        assertFalse(texts(picker.getWindow().getDecorView()).contains(picker.getString(R.string.loading)));
    }
}
