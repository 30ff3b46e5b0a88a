/*
 * Drives the insurance tab of a logged-in user against canned backend replies and checks what it
 * shows and where it leads. Each test starts from openTab, which logs in, stubs the index and
 * family-archive replies and only then builds the activity, so its first loads read those replies.
 * The tests then cover the product list, a recommended topic without posts, the orders link and
 * adding a family member through the birthday picker.
 */
package com.aldator.talicaiclient.ui.insurance;

import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceActivity;
import com.aldator.talicaiclient.ui.insurance.activity.InsuranceProposerInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The insurance tab (started as the main tab host starts it) for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class InsuranceActivityTest extends AppTest {
    /**
     * Built again before each test from the replies set in openTab.
     */
    private InsuranceActivity tab;

    @Before
    public void openTab() {
        logIn();
        // The answers must be in place before setup, because creating the activity sends these two
        // GETs. The index holds one category with one product, viewed 1200 times and tagged "A B".
        answer("GET", "/api/v3/insurance/index", "{\"error_code\":0,\"data\":{\"ordersLink\":\"https://www.app.example/orders\","
                + "\"insServiceList\":[{\"title\":\"理赔服务\"}],\"products\":[{\"category\":{\"name\":\"重疾险\"},"
                + "\"products\":[{\"name\":\"守护重疾\",\"page_view\":1200,\"tag\":\"A B\"}]}]}}");
        answer("GET", "/api/v1/insurance/family/archives", "{\"error_code\":0,\"data\":[{\"archiveId\":1,\"nickname\":\"妈妈\","
                + "\"relation\":2,\"products\":[{\"name\":\"安心医疗\",\"selectedTitle\":\"已投保\"}]}]}");
        tab = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
    }

    @Test
    public void tabShowsProductsServicesFamilyRecordsAndOpensMyPolicies() {
        String shown = awaitText(tab, "1200人浏览");
        // The tag "A B" is expected as two separate texts, A and B, after the category and product
        // name, and the service title must be shown as well.
        assertTrue(shown, shown.contains("重疾险|守护重疾|A | B|") && shown.contains("理赔服务"));
        awaitText(tab, "安心医疗");
        tab.findViewById(R.id.tv_order).performClick();
        // The orders button starts a page whose baseUrl extra is the ordersLink of the index
        // reply.
        assertEquals("https://www.app.example/orders", nextStarted().getStringExtra("baseUrl"));
    }

    @Test
    public void aRecommendedTopicWithoutPostsIsListedToo() {
        // This replaces the index reply set in openTab, so only an activity built after it sees
        // the topic with an empty posts list; tab does not. The topic name is expected with a "# "
        // prefix.
        answer("GET", "/api/v3/insurance/index", "{\"error_code\":0,\"data\":{\"show_topics\":true,\"topics\":[{\"label\":\"热门\","
                + "\"topics\":[{\"topicId\":5,\"name\":\"重疾怎么选\",\"posts\":[]}]}]}}");
        InsuranceActivity fresh = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        awaitText(fresh, "# 重疾怎么选");
    }

    @Test
    public void addingAMemberWithABirthdayPickedOnTheWheels() {
        awaitText(tab, "安心医疗");
        tab.findViewById(R.id.ib_add).performClick();
        InsuranceProposerInfoActivity member = next(InsuranceProposerInfoActivity.class);
        member.findViewById(R.id.choose_birthday_text).performClick();
        idle(200);
        // The picker is a dialog fragment, taken as the first fragment of the member screen; the
        // idle before lets it attach.
        View picker = ((DialogFragment) member.getSupportFragmentManager().getFragments().get(0)).getView();
        // The three wheels pick year, month and day: 2015, 12 and 31 give the text 2015-12-31
        // checked below.
        spin(picker.findViewById(R.id.wheelView_hundreds), "2015");
        spin(picker.findViewById(R.id.wheelView_tens), "12");
        spin(picker.findViewById(R.id.wheelView_units), "31");
        picker.findViewById(R.id.tv_finish).performClick();
        idle(200);
        String birthday = ((TextView) member.findViewById(R.id.choose_birthday_text)).getText().toString();
        assertEquals("2015-12-31", birthday);
        type(member, R.id.ins_name_edittext, "小明");
        member.findViewById(R.id.ins_enter_button).performClick();
        String request = awaitRequest("POST", "/api/v1/insurance/archives");
        // The saved archive must carry both the picked birthday and the typed name.
        assertTrue(request, request.contains(birthday) && request.contains("小明"));
    }
}
