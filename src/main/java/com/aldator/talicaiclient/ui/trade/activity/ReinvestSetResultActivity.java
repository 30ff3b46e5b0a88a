/*
 * Shows the outcome of a reinvest save, either a success card filled with the saved product's
 * details or a card confirming the cancellation. invoke packs a flag and the save response into
 * the intent, and initParamsAndView reads them back to choose the card. The confirm button and the
 * back button both post the RxBus event "finish_page_before_trade_result" before this screen
 * closes.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.ReinvestSaveApiBean;

import app.util.DateUtils2;
import app.events.RxBus;

public class ReinvestSetResultActivity extends SimpleActivity  {


    /**
     * Despite the key's name, the value stored under it is isReinvest, and true shows the success
     * card.
     */
    public static final String IS_CANCEL = "is_cancel";
    public static final String PAGE_DATA = "page_data";
    @BindView(R.id.card_successful)
    public CardView cardSuccessful;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.tv_amount)
    public TextView tv_amount;
    @BindView(R.id.tv_end_day)
    public TextView tv_end_day;
    @BindView(R.id.tv_today)
    public TextView tv_today;
    @BindView(R.id.card_failure)
    public CardView cardFailure;
    private boolean isSuccess;
    public ReinvestSaveApiBean mPageData;

    /**
     * pageData is put as an extra and read back with getSerializableExtra in initParamsAndView.
     */
    public static void invoke(Context context, ReinvestSaveApiBean pageData, boolean isReinvest) {
        Intent intent = new Intent(context, ReinvestSetResultActivity.class);
        intent.putExtra(IS_CANCEL,isReinvest);
        intent.putExtra(PAGE_DATA,pageData);
        context.startActivity(intent);
    }

    @Override
    public void initInject() {
    }

    @Override
    public void initParamsAndView() {
        // A missing extra reads as false, which leads to the cancel card.
        isSuccess = getIntent().getBooleanExtra(IS_CANCEL,false);
        mPageData = (ReinvestSaveApiBean) getIntent().getSerializableExtra(PAGE_DATA);
        // 成功
        if (isSuccess&&mPageData != null) {
            cardSuccessful.setVisibility(View.VISIBLE);
            tv_amount.setText(mPageData.amount+"元");
            tv_name.setText(mPageData.product_title);
            String todayTime = DateUtils2.formatTimestamp("yyyy-MM-dd", mPageData.today);
            // The "预计" date shown is taken from start_time, formatted as yyyy-MM-dd.
            String endTime = DateUtils2.formatTimestamp("yyyy-MM-dd", mPageData.start_time);
            tv_today.setText("今天，"+todayTime);
            tv_end_day.setText("预计，"+endTime);
        }else {
            // Replaces the success title set in initTitleBar with the cancel wording.
            mTitleBar.setTitleText("取消续投成功");
            cardFailure.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setTitleText("设置续投成功")
                .setLeftImageButtonVisibility(View.VISIBLE)
                .setRightText("");
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isLoadMore) {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_reinvest_set_result;
    }

    @Override
    public void onLeftButtonClicked(View v) {
        // The event is posted before the base back handling, so subscribers get it while this
        // screen still exists.
        RxBus.getInstance().post("finish_page_before_trade_result");
        super.onLeftButtonClicked(v);
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // The confirm button sends the same event as the back button before finishing.
        RxBus.getInstance().post("finish_page_before_trade_result");
        finish();
    }

}
