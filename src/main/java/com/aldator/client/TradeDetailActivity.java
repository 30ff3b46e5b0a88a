/*
 * Shows one points-mall commodity and lets a logged-in user redeem it, or shows an already
 * redeemed item with its exchange code. The commodity arrives either as a serialized extra or, for
 * id-only launches, through MallApi.getItem, and both paths end in setPageData. Points-only items
 * are redeemed at once through exchange. Items with a cash part open a routed payment dialog,
 * whose result returns as a ThirdPayEvent on EventBus; mExchangeInfo carries the order from the
 * purchase call to that event.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.ProgressDialog;
import com.aldator.common.pulltorefresh.EXRecyclerView_;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.impl.BannerImageLoader;
import com.aldator.impl.ImageLoaderOption;
import com.aldator.utils.PromptManager;
import com.aldator.view.ExchangeTextView;
import com.aldator.view.HyperLinkedTextView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;

import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;
import app.network.TypedCallback;
import app.api.MallApi;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.ImageSpanUtil;
import app.util2.LinkDispatcher;
import app.util2.RouteNavigator;
import app.util2.ViewUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/points/commodityDetail")
public class TradeDetailActivity extends BaseActivity implements OnBannerListener {
    public static final String GOLD_TOTAL = "gold_total";
    public static final String COMMODITY_INFO = "commodity_info";
    public static final String IS_TRADE_DETAIL = "is_trade_detail";
    public static final String PID_KEY = "id";
    public static final String ISONLYID_KEY = "isOnlyId";
    public static final String EXCHANGE_CODE = "兑换码：%s";
    /**
     * Market price label; %.0f prints no decimals, so a market price of 59.0 renders as 市场价:￥59元.
     */
    public static final String ORIGINAL_COST = "市场价:￥%.0f元";
    /**
     * User's points balance. It is compared with the item's discount price both to enable the
     * button and to block redemption when the balance is short.
     */
    private int mGoldTotal;
    private View ll_valid_date;
    private TextView mTvValidDate;  //有效期
    private HyperLinkedTextView mTvDetail;  //详情
    private HyperLinkedTextView mTvDesc;  //描述
    private ExchangeTextView mBtnExchange;
    private CommodityInfo mCommodityInfo;
    private ExchangeInfoNew mExchangeInfo;
    private EXRecyclerView_ recyclerView;
    /**
     * Selects the branch in setPageData: true shows the price and exchange button, false shows the
     * redeemed item's exchange code. It is true when the extra is absent.
     */
    private boolean mIsTradeDetail;
    public static final int ENTITY_ID = 80;
    private DialogFragment mDialogFragment;

    public static class ThirdPayEvent implements Serializable {
        public String PAY_TYPE;
        public int result_code;

        public ThirdPayEvent(String PAY_TYPE, int result_code) {
            this.PAY_TYPE = PAY_TYPE;
            this.result_code = result_code;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private boolean isOnlyId;
    /**
     * Item id. Both the router injector and init read it from the "id" extra, and a value of 0 or
     * less means no detail request is made.
     */
    @Autowired(name = TradeDetailActivity.PID_KEY)
    public int mPid;

    /**
     * Launches with only an id. init then finds no commodity extra and requests the detail by id,
     * as long as pid is above 0.
     */
    public static void invoke(Context context, int pid, boolean isOnlyId) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        intent.putExtra(ISONLYID_KEY, isOnlyId);
        intent.putExtra(PID_KEY, pid);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mIsTradeDetail = getIntent().getBooleanExtra(IS_TRADE_DETAIL, true);

        setTitle(getString(R.string.title_product_info_detail));
        setContentView(R.layout.activity_trade_detail);

        super.onCreate(savedInstanceState);
        initSubViews();

        EventBus.getDefault().register(this);
    }

    private View llContainer;

    /**
     * Looks up the views and gives both HTML text views a link dispatcher and clickable movement,
     * so embedded links respond to taps. It then decides how the commodity is obtained.
     */
    @Override
    public void init() {
        ll_valid_date = findViewById(R.id.ll_valid_date);
        llContainer = findViewById(R.id.ll_container);
        mTvValidDate = (TextView) findViewById(R.id.tv_valid_date);
        mTvDetail = (HyperLinkedTextView) findViewById(R.id.tv_detail);
        mTvDesc = (HyperLinkedTextView) findViewById(R.id.tv_desc);
        mTvDetail.setMap(new LinkDispatcher(this));
        mTvDetail.setMovementMethod(ClickableLinkMovement.create(this));
        mTvDesc.setMap(new LinkDispatcher(this));
        mTvDesc.setMovementMethod(ClickableLinkMovement.create(this));
        mBtnExchange = (ExchangeTextView) findViewById(R.id.btn_exchange);
        recyclerView = (EXRecyclerView_) findViewById(R.id.recyclerView);
        recyclerView.setMode(EXRecyclerView_.Mode.DISABLED);
        recyclerView.removeFooterView(0);
        mCommodityInfo = (CommodityInfo) getIntent().getSerializableExtra(COMMODITY_INFO);
        mGoldTotal = getIntent().getIntExtra(GOLD_TOTAL, 0);

        mPid = getIntent().getIntExtra(PID_KEY, 0);
        isOnlyId = getIntent().getBooleanExtra(ISONLYID_KEY, false);
        mGoldTotal = getIntent().getIntExtra(GOLD_TOTAL, 0);
        // Takes the fetch path when the caller asked for id-only loading or passed no commodity;
        // with mPid 0 or below nothing is loaded and the page stays unfilled. Otherwise the
        // serialized commodity is shown directly.
        if (isOnlyId || mCommodityInfo == null){
            if(mPid>0){
                // On the fetch path the balance comes from the stored user_gold_total value, not
                // from the intent.
                mGoldTotal=AldatorApplication.getSharedPreferencesInt("user_gold_total");
                requestGoodsDetail();
            }
        }else {
            setPageData();
        }
    }

    /**
     * Covers llContainer with a loading overlay. On failure the overlay is removed and no data is
     * shown.
     */
    private void requestGoodsDetail() {
        ViewUtils.showOverlayOnLayout(this,llContainer, R.drawable.anim_loading, R.string.loading);
        MallApi.getItem(mPid, new TypedCallback<CommodityInfo>() {
            @Override
            public void onSuccess(int code, CommodityInfo obj) {
                ViewUtils.dismissOverlay(TradeDetailActivity.this);
                // The response object wraps the commodity, so getItem unwraps it before the page
                // is filled.
                mCommodityInfo= obj.getItem();
                setPageData();
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                ViewUtils.dismissOverlay(TradeDetailActivity.this);
            }
        });
    }
    
    /**
     * Requires mCommodityInfo to be set. It is called from init with the serialized extra, or from
     * the success handler of the detail request.
     */
    private void setPageData() {
        if (mIsTradeDetail) {
            View topView = findViewById(R.id.trade_detail_top);
            topView.setVisibility(View.VISIBLE);
            initBanner();

            TextView tv_price = (TextView) findViewById(R.id.tv_price);
            TextView tv_yuan = (TextView) findViewById(R.id.tv_yuan);
            TextView tvTicketName = (TextView) topView.findViewById(R.id.tv_ticket_name);
            TextView tv_gold_count = (TextView) findViewById(R.id.tv_gold_count);
            TextView tv_market_price = (TextView) findViewById(R.id.tv_market_price);

            tv_price.setText(mCommodityInfo.getPropertyDenomination());
            // The unit falls back to 元 when the commodity has no denomination, and the ticket name
            // is built as name + denomination + that unit.
            tv_yuan.setText(mCommodityInfo.getDenomination()!=null?mCommodityInfo.getDenomination().getUnit():"元");
            tvTicketName.setText(mCommodityInfo.getItemName()+
                    mCommodityInfo.getPropertyDenomination()+tv_yuan.getText().toString());

            // Icon bounds: a 28x15 dp rectangle for the plus-sign icon in mixed prices, and a
            // 15x15 dp square for the coin icon in points-only prices.
            int width = DisplayUtils.dpToPx(getApplicationContext(),28);
            int height= DisplayUtils.dpToPx(getApplicationContext(),15);
            Rect rect = new Rect(0, 0, width, height);
            Rect rectSmall = new Rect(0, 0, height, height);

            CharSequence text = null;
            // Price text takes one of three shapes: cash plus points, cash only, or points only.
            if (mCommodityInfo.getCashPrice() > 0) {
                if (mCommodityInfo.getDiscountPrice() > 0) {
                    // For cash 12.0 and 200 points the string is ￥12 +200, and the icon span goes
                    // at index 4, where the + stands.
                    String format = String.format("￥%.0f +%d", mCommodityInfo.getCashPrice(), mCommodityInfo.getDiscountPrice());
                    text = ImageSpanUtil.insertImageSpan(getApplicationContext(),rect,format.indexOf("+"), R.drawable.icon_points_add,format);
                } else {
                    text = String.format("￥%.0f", mCommodityInfo.getCashPrice());
                }
            } else {
                // Points only: the number, e.g. 200, is shown next to the coin icon.
                String valueOf = String.valueOf(mCommodityInfo.getDiscountPrice());
                text=ImageSpanUtil.buildImageText(getApplicationContext(),valueOf,rectSmall,true,R.drawable.icon_mycoin_title);
            }
            tv_gold_count.setText(text);

            // INVISIBLE rather than GONE keeps the label's space when there is no market price.
            if (mCommodityInfo.getMarketPrice() == 0) {
                tv_market_price.setVisibility(View.INVISIBLE);
            } else {
                tv_market_price.setVisibility(View.VISIBLE);
                tv_market_price.setText(String.format(ORIGINAL_COST, mCommodityInfo.getMarketPrice()));
                tv_market_price.getPaint().setFlags(tv_market_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            }

            mBtnExchange.setOnClickListener(new View.OnClickListener() {
                // Time of the last accepted click, kept per listener for the one-second debounce
                // below.
                public long lastClickTime=0;
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // A second tap within 1000 ms is only tracked, not acted on; for example, taps
                    // at 0 ms and 600 ms give one redemption attempt.
                    if( System.currentTimeMillis() - lastClickTime < 1000) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    lastClickTime=System.currentTimeMillis();
                    if (AldatorApplication.isLogin()) {
                        // A balance below the points price opens a dialog whose right button
                        // routes to the points task page.
                        if (mGoldTotal < mCommodityInfo.getDiscountPrice()) {
                            showDialog("她币不足，无法兑换", "获取更多她币", "#4990E2", new DialogClickAdapter() {
                                @Override
                                public void onRightBtnClick() {
                                    ARouter.getInstance().build("/path/points/task").navigation();

                                }
                            });
                        } else {
                            // Items with a cash part go straight to the purchase call without
                            // confirmation; points-only items ask first.
                            if (mCommodityInfo.getCashPrice() > 0) {
                                exchange(true);
                            } else {
                                showDialog("确认要兑换吗?", "兑换", "#4A90E2", new DialogClickAdapter() {
                                    @Override
                                    public void onRightBtnClick() {
                                        exchange(false);
                                    }
                                });
                            }
                        }
                    } else {
                        RouteNavigator.openQuickLogin();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Button state depends on whether remaining stock is above 0 and whether the balance
            // covers the points price.
            mBtnExchange.setState(mCommodityInfo.getSurplusNum() > 0, mGoldTotal >= mCommodityInfo.getDiscountPrice());
        } else {
            // Redeemed-item view: the exchange button is hidden and the top block with the
            // exchange code is shown instead.
            mBtnExchange.setVisibility(View.GONE);
            findViewById(R.id.ll_top).setVisibility(View.VISIBLE);
            TextView tv_exchange_code = (TextView) findViewById(R.id.tv_exchange_code);
            TextView tvTicketName = (TextView) findViewById(R.id.tv_ticket_name);

            // Category id 63 shows the raw code; any other category gets the 兑换码： prefix from
            // EXCHANGE_CODE.
            if (mCommodityInfo.getItemCid() == 63) {
                tv_exchange_code.setText(mCommodityInfo.getItemCode());
            } else {
                tv_exchange_code.setText(String.format(EXCHANGE_CODE, mCommodityInfo.getItemCode()));
            }

            tvTicketName.setText(mCommodityInfo.getItemName()+
                    mCommodityInfo.getPropertyDenomination()+
                    (mCommodityInfo.getDenomination()!=null?mCommodityInfo.getDenomination().getUnit():"元"));
        }

        // A null or empty validity period hides the whole validity row rather than showing a blank
        // label.
        if (TextUtils.isEmpty(mCommodityInfo.getItemPeriod())) {
            ll_valid_date.setVisibility(View.GONE);
        } else {
            mTvValidDate.setText(mCommodityInfo.getItemPeriod());
        }
        //描述
        mTvDetail.insertGif(Html.fromHtml(ClipboardHelper.linkifyHtml(ClipboardHelper.normalizePunctuation(mCommodityInfo.getDescription()))));
        // Description and rules text both pass through punctuation normalization and link
        // conversion, are parsed as HTML, and are then inserted with GIF support.
        mTvDesc.insertGif(Html.fromHtml(ClipboardHelper.linkifyHtml(ClipboardHelper.normalizePunctuation(mCommodityInfo.getRules()))));
        if (mCommodityInfo.getDetail_icons() != null && mCommodityInfo.getDetail_icons().size() > 0) {
            recyclerView.setAdapter(new PicAdapter(mCommodityInfo.getDetail_icons()));
        }
    }

    /**
     * Launches with a full commodity object. isTradeDetail chooses between the purchase view and
     * the redeemed-item view, and goldTotal supplies the balance.
     */
    public static void invoke(Context context, CommodityInfo commodityInfo, boolean isTradeDetail, int goldTotal) {
        Intent intent = new Intent(context, TradeDetailActivity.class);
        intent.putExtra(COMMODITY_INFO, commodityInfo);
        intent.putExtra(IS_TRADE_DETAIL, isTradeDetail);
        intent.putExtra(GOLD_TOTAL, goldTotal);
        context.startActivity(intent);
    }

    private Banner mBanner;

    /**
     * Sets up the image carousel with the commodity's icons; a null icon list is replaced by an
     * empty one before it is passed to the banner.
     */
    private void initBanner() {
        mBanner = (Banner) findViewById(R.id.banner);
        //设置图片加载器
        mBanner.setImageLoader(new BannerImageLoader());
        //设置轮播时间
        mBanner.setDelayTime(5000);
        //设置指示器位置（当banner模式中有指示器时）
        mBanner.setIndicatorGravity(6);
        //设置点击事件
        mBanner.setOnBannerListener(this);
        if (mCommodityInfo != null) {
            if (mCommodityInfo.getIcons() == null) {
                mCommodityInfo.setIcons(new ArrayList<String>());
            } else if (!mCommodityInfo.getIcons().isEmpty()) {
                // Any icon present hides the plain price container at the top.
                findViewById(R.id.rl_price_container).setVisibility(View.GONE);
            }
            mBanner.setImages(mCommodityInfo.getIcons());
            mBanner.start();
            // Starting and then stopping auto-play renders the images without automatic rotation.
            mBanner.stopAutoPlay();
        }
    }


    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    public void loadDataFromRemote(boolean refresh) {

    }

    /**
     * Calls the purchase API with the item pid and 0, while a progress dialog ignores outside
     * taps. isFinanceBuy decides whether success opens the payment dialog or completes the
     * redemption at once.
     */
    private void exchange(boolean isFinanceBuy) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        MallApi.buyMallProduct(mCommodityInfo.getPid(),0, new TypedCallback<ExchangeInfoNew>() {
            @Override
            public void onSuccess(int code, ExchangeInfoNew obj) {
                if (obj != null) {
                    if (isFinanceBuy) {
                        showPayDialog(obj);
                    } else {
                        ExchangeSuccessActivity.invoke(TradeDetailActivity.this,obj,mCommodityInfo);
                        // Posts the points price as a GoldChangeEvent for other screens, then
                        // closes this page.
                        EventBus.getDefault().post(new ExchangeMallActivity.GoldChangeEvent(mCommodityInfo.getDiscountPrice()));
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(int code, ErrorInfo error) {
                // Error 1050 offers a dialog leading to a web page, and 1002 always toasts its
                // message. Other codes toast only when a message is present.
                if(error.getError_code() == 1050){
                    showDialog("参与52周挑战\n后，方可兑换", "前往参与", "#4990E2", new DialogClickAdapter() {
                        @Override
                        public void onRightBtnClick() {
                            LockWebPageActivity.invoke(TradeDetailActivity.this,"http://www.points-shop.example/webview/coupon_intro",1);
                        }
                    });
                }else if(error.getError_code() == 1002) {
                    PromptManager.showAppToast(getApplicationContext(),error.getMessage());
                }else {
                    if(!TextUtils.isEmpty(error.getMessage())){
                        PromptManager.showAppToast(getApplicationContext(),error.getMessage());
                    }
                }
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Two-button dialog without a title. The left button reads 取消; the right shows rightText in
     * btnTextCorlor, which must be a color string Color.parseColor accepts, such as #4990E2. The
     * adapter receives the button clicks.
     */
    private void showDialog(String content, String rightText, String btnTextCorlor, DialogClickAdapter onFirstDialogBtnClickListener) {
        final NormalDialog dialog = new NormalDialog(this);
        dialog.content(content)
                .isTitleShow(false)
                .style(1)
                .btnText("取消", rightText)
                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor(btnTextCorlor))
                .btnTextSize(15.0f, 15.0f);
        dialog.show();
        dialog.setOnBtnClickListener(onFirstDialogBtnClickListener);
    }

    /**
     * Binds each detail picture URL to an ImageView using the shared image loader options.
     */
    public class PicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public PicAdapter(List<String> data) {
            super(R.layout.item_exchange_detail_pic, data);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            ImageView iv_pic = helper.getView(R.id.iv_pic);

            ImageLoader.getInstance().displayImage(item, iv_pic, ImageLoaderOption.options);
        }
    }

    /**
     * Stores the order so onEventMainThread can open the success page, then opens the routed
     * payment dialog with the commodity and order as arguments.
     */
    private void showPayDialog(ExchangeInfoNew obj) {
        mExchangeInfo = obj;
        Postcard postcard =
                ARouter.getInstance()
                        .build("/product/payment")
                        .withSerializable(COMMODITY_INFO, mCommodityInfo)
                        .withSerializable("order_info", mExchangeInfo);
        // The routed object is cast, so /product/payment has to resolve to a DialogFragment.
        mDialogFragment = (DialogFragment) postcard.navigation();
        mDialogFragment.show(getSupportFragmentManager(), "ProductPaymentDialog");
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * EventBus calls this on the main thread for each ThirdPayEvent. Code 0 finishes the
     * redemption 400 ms later using the order saved by showPayDialog; other codes are ignored.
     */
    public void onEventMainThread(ThirdPayEvent event) {
        if (event.result_code == 0) {
            mBtnExchange.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ExchangeSuccessActivity.invoke(TradeDetailActivity.this,mExchangeInfo,mCommodityInfo);
                    EventBus.getDefault().post(new ExchangeMallActivity.GoldChangeEvent(mCommodityInfo.getDiscountPrice()));
                    finish();
                }
            }, 400);

        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
