/*
 * Lets the user enter an item price and reports it as a PriceBean on RxBus before closing. The
 * right button posts the parsed price, the left button posts 0, and tapping the surrounding
 * container closes the screen without posting anything.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.common.titlebar.TitleBar;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.base.SimpleActivity;
import com.aldator.talicaiclient.model.bean.event.PriceBean;
import com.aldator.utils.PromptManager;
import app.events.RxBus;


@Route(path = "/drataren/price/setting")
public class DratarenPriceSettingActivity extends SimpleActivity {
    @BindView(R.id.et_price)
    public EditText mEtPrice;
    @BindView(R.id.fl_price_container)
    public FrameLayout mFlPriceContainer;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_drataren_price_setting;
    }

    @Override
    public void initParamsAndView() {
        // The incoming text may carry a currency sign. Everything up to and including the first ￥
        // is dropped, so "￥12.5" becomes "12.5".
        String price = getIntent().getStringExtra("drataren_price");
        if (!TextUtils.isEmpty(price)) {
            int index = price.indexOf("￥");
            if (index != -1) {
                price = price.substring(index + 1);
            }
        }

        mEtPrice.setText(price);
        // Places the cursor after the prefilled text.
        mEtPrice.setSelection(mEtPrice.length());
    }

    @Override
    public void initInject() {

    }

    @Override
    public void initTitleBar(@NonNull TitleBar titleBar) {
        titleBar.setLeftText("不添加").setTitleText("物品价格").setRightText("确定").setRightTextColor(0xffed5a91)
                .setTitleStyle(TitleBar.TitleStyle.WHITE);
        changeStyleToWhite();
    }

    @Override
    public void loadDataFromLocale() {

    }

    @Override
    public void loadDataFromRemote(boolean isPull) {

    }

    /**
     * Closes without posting, so subscribers receive no PriceBean from this path.
     */
    @OnClick(R.id.fl_price_container)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onLeftButtonClicked(View v) {
        // Posting 0 is how the left button reports that no price is wanted.
        PriceBean priceBean = new PriceBean(0.00f);
        RxBus.getInstance().post(priceBean);
        finish();
    }

    @Override
    public void onRightButtonClicked(View v) {
        String priceStr = mEtPrice.getText().toString();
        float price;
        try {
            // Worked cases: "" posts 0, "12.5" posts 12.5, and "0.00" shows a toast and keeps the
            // screen open. Text that does not parse reaches the catch and posts 0.
            price = !TextUtils.isEmpty(priceStr) ? Float.parseFloat(priceStr) : 0;
            // an empty input means no price; an explicit 0 is rejected
            if (!TextUtils.isEmpty(priceStr) && price == 0) {
                PromptManager.showAppToast(getApplicationContext(), "物品价格不能为0");
                return;
            }
        } catch (NumberFormatException e) {
            price = 0;
        }
        PriceBean priceBean = new PriceBean(price);
        RxBus.getInstance().post(priceBean);
        finish();
    }
}
