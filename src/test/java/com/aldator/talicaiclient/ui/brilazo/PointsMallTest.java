package com.aldator.talicaiclient.ui.brilazo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.client.ExchangeSuccessActivity;
import com.aldator.client.TradeDetailActivity;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.brilazo.activity.NewExchangeActivity;
import com.aldator.talicaiclient.ui.trade.TradeJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The points mall: the exchange list of a catalog, exchanging points for an item, the points tasks. */
@RunWith(RobolectricTestRunner.class)
public class PointsMallTest extends TradeJobTest {
    static final String ITEM = "{\"pid\":5,\"itemName\":\"电影票\",\"discountPrice\":300,\"surplusNum\":8,\"description\":\"观影\",\"rules\":\"一人一张\",\"catalog\":{\"id\":7}}";

    @Test
    public void newExchangeListsTheItemsOfTheCatalogAsked() {
        exchangeList(ITEM);
    }

    private static Activity exchangeList(String item) {
        logIn();
        answer("GET", "/api/v1/items/catalogs", ok("[{\"id\":\"3\",\"name\":\"全部\"},{\"id\":\"7\",\"name\":\"票券\"}]"));
        answer("GET", "/api/v1/items", ok("{\"items\":[" + item + "]}"));
        // as the mall's 商品兑换 row starts it (NewExchangeActivity.invoke with the balance and a catalog)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewExchangeActivity.class)
                .putExtra("gold_total", 1200).putExtra("id", 7);
        Activity exchange = Robolectric.buildActivity(NewExchangeActivity.class, intent).setup().get();
        String list = awaitRequest("GET", "/api/v1/items");
        assertTrue(list, list.contains("catalog=7"));
        awaitText(exchange, "电影票");
        return exchange;
    }

    @Test
    public void exchangingPointsForAnItemOfTheList() {
        Activity exchange = exchangeList(ITEM);
        answer("POST", "/api/v2/mall/trade/buy", "{\"data\":{\"id\":91}}");
        RecyclerView list = exchange.findViewById(R.id.exchange_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_choice).performClick();
        Activity detail = next(Activity.class);
        assertTrue(detail instanceof TradeDetailActivity);
        awaitText(detail, "电影票");
        detail.findViewById(R.id.btn_exchange).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        viewWithText(confirm.getWindow().getDecorView(), "兑换").performClick();
        assertTrue(awaitRequest("POST", "/api/v2/mall/trade/buy").contains("\\\"product_id\\\":5"));
        idle(300);
        next(ExchangeSuccessActivity.class);
    }

    @Test
    public void anItemWithACashPartShowsItRoundedAndIsPaidThroughThePaymentSheet() {
        Activity exchange = exchangeList(ITEM.replace("\"discountPrice\":300", "\"cashPrice\":12.5,\"discountPrice\":300"));
        awaitText(exchange, "￥13 +300");
        answer("POST", "/api/v2/mall/trade/buy", "{\"data\":{\"id\":91}}");
        RecyclerView list = exchange.findViewById(R.id.exchange_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_choice).performClick();
        Activity detail = next(TradeDetailActivity.class);
        detail.findViewById(R.id.btn_exchange).performClick();
        awaitRequest("POST", "/api/v2/mall/trade/buy");
        idle(300);
        View sheet = ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("ProductPaymentDialog")).getView();
        assertEquals("￥13", ((TextView) sheet.findViewById(R.id.tv_amount)).getText().toString());
        sheet.findViewById(R.id.btn_pay).performClick();
        assertTrue(awaitRequest("POST", "/api/v1/mall/trade/pay").contains("\\\"order_id\\\":91"));
    }

    @Test
    public void aReminderSetOnOneSaleItemLeavesTheNextItemFreeToSetItsOwn() {
        logIn();
        String sale = "\"saleStatus\":\"1\",\"saleTime\":4102444800,\"surplusNum\":8";
        answer("GET", "/api/v1/points/mall_index", ok("{\"promoted\":[{\"pid\":5,\"itemName\":\"电影票\"," + sale + "},{\"pid\":6,\"itemName\":\"咖啡券\"," + sale + "}]}"));
        answer("POST", "/api/v1/items/notify/buy", ok("{\"success\":true}"));
        ARouter.getInstance().build("/path/mine/points").navigation();
        Activity mall = next(Activity.class);
        awaitText(mall, "咖啡券");
        RecyclerView list = mall.findViewById(R.id.coin_exchange_list);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sbtn_exchange).performClick();
        awaitRequest("POST", "/api/v1/items/notify/buy");
        idle(300);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.sbtn_exchange).performClick();
        idle(300);
        assertTrue(requests(), requests().contains("\\\"product_id\\\":6"));
    }

    @Test
    public void pointsTasksShowTheirAreasAndTasks() {
        logIn();
        answer("GET", "/api/v1/mall/points/tasks", ok("{\"id\":1,\"title\":\"她币任务\",\"list\":[{\"title\":\"每日任务\",\"desc\":\"每天都能做\","
                + "\"tasks\":[{\"title\":\"签到\",\"button\":\"去签到\",\"points\":\"5\"}]}]}"));
        ARouter.getInstance().build("/path/points/task").navigation();
        Activity tasks = next(Activity.class);
        awaitText(tasks, "每日任务");
        awaitText(tasks, "她币+5");
    }
}
