/*
 * Shows one commodity passed in the intent, in one of two modes. When IS_TRADE_DETAIL is true,
 * init shows a banner, the price, any struck-through original cost and an exchange button. That
 * button compares the user's gold total with the discount price and opens a confirm dialog or a
 * dialog leading to GoldTaskActivity. When the flag is false, the button is hidden and the item's
 * exchange code is shown instead. exchange calls PointsService, then opens
 * ExchangeSuccessActivity, posts the remaining gold and finishes. In both modes, the validity
 * period, description and rules are filled from the same CommodityInfo.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import com.aldator.utils.StringUtils2;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.ProgressDialog;
import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.impl.BannerImageLoader;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.PointsService;
import com.aldator.utils.PromptManager;
import com.aldator.view.ExchangeTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class TradeDetailActivity extends BaseActivity implements OnBannerListener {

    public static final String COMMODITY_INFO = "commodity_info";
    public static final String IS_TRADE_DETAIL = "is_trade_detail";
    public static final String GOLD_TOTAL = "gold_total";
    public static final String EXCHANGE_CODE = "兑换码：%s";
    /**
     * %d needs an integral item price, or String.format throws.
     */
    public static final String ORIGINAL_COST = "原价:%d";

    private Banner mBanner;
    private TextView mTvValidDate, mTvDetail, mTvDesc;
    private boolean mIsTradeDetail;
    private ExchangeTextView mBtnExchange;
    private CommodityInfo mCommodityInfo;
    private int mGoldTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is read before super.onCreate and initSubViews, so it is already set when init
        // branches on it.
        mIsTradeDetail = getIntent().getBooleanExtra(IS_TRADE_DETAIL, false);
        setTitle(getString(R.string.title_product_info_detail));
        setContentView(R.layout.activity_trade_detail);
        super.onCreate(savedInstanceState);
        initSubViews();
    }


    public static void invoke(Context context, CommodityInfo commodityInfo, boolean isTradeDetail, int goldTotal) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        intent.putExtra(COMMODITY_INFO, commodityInfo);
        intent.putExtra(IS_TRADE_DETAIL, isTradeDetail);
        intent.putExtra(GOLD_TOTAL, goldTotal);
        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 开始轮播
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // 结束轮播
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    @Override
    public void init() {
        View llValidDate = findViewById(R.id.ll_valid_date);
        mTvValidDate = (TextView) findViewById(R.id.tv_valid_date);
        mTvDetail = (TextView) findViewById(R.id.tv_detail);
        mTvDesc = (TextView) findViewById(R.id.tv_desc);
        mBtnExchange = (ExchangeTextView) findViewById(R.id.btn_exchange);
        // init dereferences mCommodityInfo without a check, so the COMMODITY_INFO extra is
        // required. The gold total falls back to 0 when it is missing.
        mCommodityInfo = (CommodityInfo) getIntent().getSerializableExtra(COMMODITY_INFO);
        mGoldTotal = getIntent().getIntExtra(GOLD_TOTAL, 0);
        if (mIsTradeDetail) {
            View trade_detail_top = findViewById(R.id.trade_detail_top);
            trade_detail_top.setVisibility(View.VISIBLE);
            initBanner();
            TextView tvPrice = (TextView) findViewById(R.id.tv_price);
            TextView tvYuan = (TextView) findViewById(R.id.tv_yuan);
            TextView tvTicketName = (TextView) trade_detail_top.findViewById(R.id.tv_ticket_name);
            TextView tvGoldCount = (TextView) findViewById(R.id.tv_gold_count);
            TextView tvOriginalCost = (TextView) findViewById(R.id.tv_original_cost);
            tvPrice.setText(mCommodityInfo.getPropertyDenomination());
            // Item category 62 shows its denomination with "%" and every other category shows "元".
            // For example, denomination "8" with cid 62 reads "8%".
            tvYuan.setText(mCommodityInfo.getItemCid() == 62 ? "%" : "元");
            // The ticket name reuses the unit just set. For example, item "券", denomination "5"
            // and a cid other than 62 give "券5元".
            tvTicketName.setText(mCommodityInfo.getItemName() + mCommodityInfo.getPropertyDenomination() + tvYuan.getText().toString());
            tvGoldCount.setText(String.valueOf(mCommodityInfo.getDiscountPrice()));
            // The original cost is hidden when it equals the discount price. INVISIBLE keeps its
            // layout space.
            if (mCommodityInfo.getItemPrice() == mCommodityInfo.getDiscountPrice()) {
                tvOriginalCost.setVisibility(View.INVISIBLE);
            } else {
                tvOriginalCost.setVisibility(View.VISIBLE);
                tvOriginalCost.setText(String.format(ORIGINAL_COST, mCommodityInfo.getItemPrice()));
                // ORing the flag adds the strikethrough while keeping the paint's existing flags.
                tvOriginalCost.getPaint().setFlags(tvOriginalCost.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            mBtnExchange.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Equal gold is enough. For example, 100 gold against a price of 100 opens the
                    // confirm dialog, and 99 opens the "get more" dialog.
                    if (mGoldTotal >= mCommodityInfo.getDiscountPrice()) {
                        showDialog("确认要兑换吗?", "兑换", "#4A90E2", new OnClickListenerAdapter() {
                            @Override
                            public void onRightBtnClick() {
                                exchange();
                            }
                        });
                    } else {
                        showDialog("她币不足，无法兑换", "获取更多她币", "#4990E2", new OnClickListenerAdapter() {
                            @Override
                            public void onRightBtnClick() {
                                GoldTaskActivity.invoke(TradeDetailActivity.this);
                            }
                        });
                    }
                }
            });
            // The button state receives stock availability (surplus above 0) and the same
            // affordability test that onClick uses.
            mBtnExchange.setState(mCommodityInfo.getSurplusNum() > 0, mGoldTotal >= mCommodityInfo.getDiscountPrice());
        } else {
            mBtnExchange.setVisibility(View.GONE);
            findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
            TextView tvExchangeCode = (TextView) findViewById(R.id.tv_exchange_code);
            TextView tvTicketName = (TextView) findViewById(R.id.tv_ticket_name);
            // Category 63 shows the raw code. Other categories get the "兑换码：" prefix from
            // EXCHANGE_CODE, and the ticket name uses the same "%"/"元" rule as the other mode.
            if(mCommodityInfo.getItemCid() == 63){
                tvExchangeCode.setText(mCommodityInfo.getItemCode());
            }else{
                tvExchangeCode.setText(String.format(EXCHANGE_CODE, mCommodityInfo.getItemCode()));
            }
            tvTicketName.setText(mCommodityInfo.getItemName() + mCommodityInfo.getPropertyDenomination() + (mCommodityInfo.getItemCid() == 62 ? "%" : "元"));
        }
        // TextUtils.isEmpty treats null and "" alike, and either one hides the whole validity row
        // rather than just its text.
        if (TextUtils.isEmpty(mCommodityInfo.getItemPeriod())) {
            llValidDate.setVisibility(View.GONE);
        } else {
            mTvValidDate.setText(mCommodityInfo.getItemPeriod());
        }

        // Description and rules go through StringUtils2.toHtml and are then rendered with
        // Html.fromHtml, so they display as formatted text.
        mTvDetail.setText(Html.fromHtml(StringUtils2.toHtml(mCommodityInfo.getDescription())));
        mTvDesc.setText(Html.fromHtml(StringUtils2.toHtml(mCommodityInfo.getRules())));

    }

    private void initBanner() {
        mBanner = (Banner) findViewById(R.id.banner);
        mBanner.setImageLoader(new BannerImageLoader())
                .setDelayTime(5000)
                .setIndicatorGravity(6)
                .setOnBannerListener(this);
        // A null icon list is replaced with an empty one before setImages. A non-empty list hides
        // the price container, so the banner images take its place.
        if(mCommodityInfo != null){
            if (mCommodityInfo.getIcons() == null) {
                mCommodityInfo.setIcons(new ArrayList<>());
            } else if (!mCommodityInfo.getIcons().isEmpty()) {
                findViewById(R.id.rl_price_container).setVisibility(View.GONE);
            }
            mBanner.setImages(mCommodityInfo.getIcons());
            mBanner.start();
        }
    }

    @Override
    public void loadDataFromRemote(boolean isRefresh) {

    }

    private void exchange() {
        // The dialog is dismissed only in onFinish, not in onSuccess or onError.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.show();
        PointsService.exchangeCommodity(mCommodityInfo.getActiveId(), mCommodityInfo.getPid(), new ResponseCallback<HashMap>() {
            @Override
            public void onSuccess(int code, HashMap hashMap) {
                // A null result leaves the activity open, with no navigation and no gold update.
                if (hashMap != null) {
                    String itemCode = (String) hashMap.get("itemcode");
                    ExchangeSuccessActivity.invoke(TradeDetailActivity.this, itemCode,mCommodityInfo.getItemCid());
                    // The remaining gold is computed locally. For example, 500 gold minus a price
                    // of 120 posts 380 to ExchangeMallActivity without asking the server again.
                    EventBus.getDefault().post(new ExchangeMallActivity.GoldTotalEvent(mGoldTotal - mCommodityInfo.getDiscountPrice()));
                    TradeDetailActivity.this.finish();
                }
            }

            @Override
            public void onError(int code, ErrorInfo errorInfo) {
                // Error 1050 opens a dialog that leads to a web page. Error 1002 toasts its
                // message even if it is empty. Any other error toasts only when it has a non-empty
                // message.
                if (errorInfo.getError_code() == 1050) {
                    showDialog("参与52周攒钱挑战\n后，方可兑换", "前往参与", "#4990E2", new OnClickListenerAdapter() {
                        @Override
                        public void onRightBtnClick() {
                            LockWebPageActivity.invoke(TradeDetailActivity.this, "http://www.finance.example/webview/coupon_intro", 1);
                        }
                    });
                } else if (errorInfo.getError_code() == 1002) {
                    PromptManager.showAppToast(getApplicationContext(), errorInfo.getMessage());
                } else if (!TextUtils.isEmpty(errorInfo.getMessage())) {
                    PromptManager.showAppToast(getApplicationContext(), errorInfo.getMessage());
                }
            }

            @Override
            public void onFinish() {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        });
    }

    /**
     * The left button is always "取消" in grey, and the right button takes the given text and
     * colour. Color.parseColor throws on a malformed colour string. The listener is attached after
     * show.
     */
    private void showDialog(String content, String btnText, String btnTextColor, OnClickListenerAdapter listener) {
        NormalDialog dialog = new NormalDialog(this);
        dialog.content(content)
                .isTitleShow(false)
                .style(1)
                .btnText("取消", btnText)
                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor(btnTextColor))
                .btnTextSize(15, 15);
        dialog.show();
        dialog.setOnBtnClickListener(listener);
    }

    @Override
    public void OnBannerClick(int position) {

    }
}
