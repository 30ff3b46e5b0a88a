package com.aldator.talicaiclient.ui.brilazo.adapter;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.app.AldatorApplication;
import com.aldator.client.ExchangeSuccessActivity;
import com.aldator.client.LockWebPageActivity;
import com.aldator.client.TradeDetailActivity;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.ProgressDialog;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.brilazo.activity.BrilaZoActivity;
import com.aldator.utils.PromptManager;

import app.dialog.DialogClickAdapter;
import app.util2.DisplayUtils;
import app.image.ImageLoader2;
import app.network.TypedCallback;
import app.api.MallApi;
import app.util2.ImageSpanUtil;
import app.util2.RouteNavigator;

import java.util.List;
import app.events.RxBus;

/**
 * Binds each CommodityInfo row. The action button's text, background and click handling depend on
 * isNotifiedBuy, saleStatus, and the adapter-wide isAlert and start flags.
 */
public class BrilaZoExchangeAdapter extends BaseQuickAdapter<CommodityInfo, BaseViewHolder> {

    /**
     * This flag applies only to the next row bound by convert. It is cleared at the end of every
     * convert call.
     */
    private boolean isAlert = false;

    private BrilaZoActivity activity;

    private int gold_total;

    private Rect mRect;
    private Rect mRect_13;

    /**
     * This flag is shared by all rows. Once any row sends a reminder, every "提醒我" tap reports that
     * a reminder was already set, until the rows are bound again, as the reply's refresh does.
     */
    private boolean already = false; // 防止重复点击问题
    /**
     * Once set, this flag is never cleared here. From then on, every reminder or cancel button
     * calls doTrade directly.
     */
    private boolean start = false;// 兑换开始问题

    public BrilaZoExchangeAdapter(@Nullable List<CommodityInfo> data, BrilaZoActivity activity, int gold_total) {
        super(R.layout.she_ticket_info, data);
        this.activity = activity;
        this.gold_total = gold_total;
        // The icon bounds are derived from dp values. At density 2.0, mRect is 48x26 px and
        // mRect_13 is a 26x26 px square.
        int width = DisplayUtils.dpToPx(AldatorApplication.appContext, 24.0F);
        int height = DisplayUtils.dpToPx(AldatorApplication.appContext, 13.0F);

        mRect = new Rect(0, 0, width, height);
        mRect_13 = new Rect(0,0,height, height);
    }

    /**
     * Login is checked first, so the balance test never runs for a guest. gold_total is set only
     * in the constructor, so it reflects the balance passed in at creation.
     */
    private void doTrade(final CommodityInfo commodity) {
        if (!AldatorApplication.isLogin()) {
            RouteNavigator.openLogin();
            return;
        }

        //判断金币够不够
        if (gold_total >= commodity.getDiscountPrice()){
            // Items with a cash price skip the confirm dialog. The payment dialog that follows
            // serves as the confirmation step.
            if (commodity.getCashPrice() > 0) {
                exchange(true, commodity.getPid(), commodity);
            } else {
                showDialog("确认要兑换吗?", "兑换", "#4A90E2", new DialogClickAdapter(){
                    @Override
                    public void onRightBtnClick() {
                        exchange(false, commodity.getPid(), commodity);
                    }
                });
            }
        }else{
            showDialog("她币不足，无法兑换","获取更多她币","#4990E2",new DialogClickAdapter(){
                @Override
                public void onRightBtnClick() {
                    ARouter.getInstance().build("/path/points/task").navigation();
                }
            });
        }
    }

    /**
     * The progress dialog is shown before the request. It is dismissed only in onFinish, whatever
     * the outcome.
     */
    private void exchange(final boolean needPayment, long pid, final CommodityInfo commodity) {
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.show();
        MallApi.buyMallProduct(pid, 0L, new TypedCallback<ExchangeInfoNew>() {
            @Override
            public void onFailure(int code, ErrorInfo errorInfo) {
                // Code 1050 offers a page to join the 52-week challenge. Code 1002 always shows
                // the server message. Other codes show it only when it is non-empty.
                if (errorInfo.getError_code() == 1050) {
                    showDialog("参与52周挑战\n后，方可兑换", "前往参与", "#4990E2", new DialogClickAdapter() {
                        @Override
                        public void onRightBtnClick() {
                            LockWebPageActivity.invoke(mContext, "http://www.app-host.example/webview/coupon_intro", 1);
                        }
                    });
                } else if (errorInfo.getError_code() == 1002) {
                    PromptManager.showAppToast(mContext, errorInfo.getMessage());
                } else {
                    if (!TextUtils.isEmpty(errorInfo.getMessage())){
                        PromptManager.showAppToast(mContext, errorInfo.getMessage());
                    }
                }
            }

            @Override
            public void onSuccess(int code, ExchangeInfoNew info) {
                // A null body shows nothing and posts no event. Otherwise, paid items open the
                // payment dialog, and free ones open the success screen and post "true" on RxBus.
                if (info != null) {
                    if (needPayment) {
                        showPayDialog(info, commodity);
                    } else {
                        ExchangeSuccessActivity.invoke(mContext, info, commodity);
                        RxBus.getInstance().post("true");
                    }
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
     * 普通对话框
     */
    private void showDialog(String content,String yes,String color,DialogClickAdapter dialogClickAdapter){
        // The left button is always "取消". The color argument must be a string Color.parseColor
        // accepts, such as "#4990E2".
        final BaseAlertDialog<NormalDialog> dialog = new NormalDialog(mContext);
        dialog.content(content)
                .isTitleShow(false)
                .style(1)
                .btnText("取消",yes)
                .btnTextColor(Color.parseColor("#A8A8B7"),Color.parseColor(color))
                .btnTextSize(15.0f, 15.0f);
        dialog.show();
        dialog.setOnBtnClickListener(dialogClickAdapter);
    }

    private void showPayDialog(ExchangeInfoNew exchangeInfoNew, final CommodityInfo commodity) {
        // The "/product/payment" route must produce a DialogFragment, or this cast fails.
        DialogFragment paymentDialog = (DialogFragment) ARouter.getInstance()
                .build("/product/payment")
                .withSerializable("commodity_info", commodity)
                .withSerializable("order_info", exchangeInfoNew)
                .navigation();

        paymentDialog.show(activity.getSupportFragmentManager(), "ProductPaymentDialog");
    }

    /**
     * The flag affects only the row bound next, because convert resets it.
     */
    public void isAlert() {
        isAlert = true;
    }

    public void isStart(){
        start = true;
    }

    @Override
    public void convert(BaseViewHolder helper, final CommodityInfo item) {
        CharSequence text;
        // Cash plus coins formats as, for example, "￥12 +300". The coin icon span goes at
        // indexOf("+"), which is 4 here. "%.0f" drops the decimals of the cash price.
        if (item.getCashPrice() > 0) {
            if (item.getDiscountPrice() > 0) {
                String value = String.format("￥%.0f +%d", item.getCashPrice(), item.getDiscountPrice());
                // 插入图片
                text = ImageSpanUtil.insertImageSpan(mContext, mRect, value.indexOf("+"), R.drawable.icon_points_add, value);
            } else {
                text = String.format("￥%.0f", item.getCashPrice());
            }
        } else {
            // Coin-only items show the number with the square coin icon.
            String value =  String.valueOf(item.getDiscountPrice());
            text = ImageSpanUtil.buildImageText(mContext, value, mRect_13, true, R.drawable.icon_mycoin_title);
        }

        helper.setText(R.id.stv_ticket_name, item.getItemName())
                .setText(R.id.stv_gold_count, text)
                .setText(R.id.stv_original_cost, String.valueOf(item.getItemPrice()))
                .setText(R.id.stv_ticket_count, "仅剩" + item
                        .getSurplusNum() + "份")
                .setText(R.id.stv_value, item.getPropertyDenomination())
                .setText(R.id.stv_propertyName, item.getPropertyName())
                .setText(R.id.stv_ticket_desc, item.getItemCouponDesc());

        // Only the first icon is loaded. A null or empty icon list shows the placeholder container
        // instead.
        if (item.getIcons() != null && item.getIcons().size() > 0) {
            helper.setVisible(R.id.siv_real_goods, true);
            helper.setVisible(R.id.sll_dummy_icon_container, false);
            ImageLoader2.loadImageFromContext(mContext, item.getIcons().get(0), (ImageView) helper.getView(R.id.siv_real_goods));
        } else {
            helper.setVisible(R.id.siv_real_goods, false);
            helper.setVisible(R.id.sll_dummy_icon_container, true);
        }
        helper.setOnClickListener(R.id.ll_brilazo_exchange, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TradeDetailActivity.invoke(mContext, (int) item.getPid() ,true);
            }
        });

        float discount = item.getDiscount();
        // Rows the user is already being notified for get reminder buttons, whatever their
        // saleStatus.
        if (item.isNotifiedBuy()) {
            if (isAlert) {                           //判断是否是提醒我
                helper.setText(R.id.sbtn_exchange, "提醒我")
                        .setBackgroundRes(R.id.sbtn_exchange, R.drawable.bg_ffaf4d_radius100_shape)
                        .setOnClickListener(R.id.sbtn_exchange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (start) {
                                    doTrade(item);
                                } else {
                                    // saleTime is in seconds. If the sale starts in under 300 s,
                                    // or has already started, no reminder is sent. For example,
                                    // now+299 only shows a prompt, while now+301 calls noticeMe.
                                    if (item.getSaleTime() - (System.currentTimeMillis() / 1000) < 300) {
                                        PromptManager.showAppToast(mContext, "兑换马上开始了！");
                                    } else {
                                        if (already) {
                                            PromptManager.showAppToast(mContext, "已经提醒过了！");
                                        } else {
                                            activity.noticeMe((int) item.getPid(), true);
                                            already = true;
                                        }
                                    }
                                }
                            }
                        });
            } else {
                helper.setText(R.id.sbtn_exchange, "取消提醒")
                        .setBackgroundRes(R.id.sbtn_exchange, R.drawable.bg_dddddd_radius100_shape)
                        .setOnClickListener(R.id.sbtn_exchange, new View.OnClickListener() {  // 取消提醒
                            @Override
                            public void onClick(View v) {
                                if (start) {
                                    doTrade(item);
                                } else {
                                    showDialog("是否取消抢兑提醒 ？", "是", "#4990E2", new DialogClickAdapter() {
                                        @Override
                                        public void onRightBtnClick() {
                                            activity.noticeMe((int) item.getPid(), false);
                                        }
                                    });
                                }
                            }
                        });
            }
        } else {
            // isEmpty runs before equals, so a null saleStatus counts as on sale and never reaches
            // equals. The image detail listeners are attached only in the in-stock case.
            if (TextUtils.isEmpty(item.getSaleStatus())) {
                if (item.getSurplusNum() > 0) {

                    helper.setText(R.id.sbtn_exchange, "兑换")
                        .setBackgroundRes(R.id.sbtn_exchange, R.drawable.bg_ffaf4d_radius100_shape)
                        .setOnClickListener(R.id.sbtn_exchange, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                doTrade(item);
                            }
                        });

                    helper.setOnClickListener(R.id.siv_real_goods, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TradeDetailActivity.invoke(mContext, (int) item.getPid(), true);
                        }
                    });

                    helper.setOnClickListener(R.id.sll_dummy_icon_container, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            TradeDetailActivity.invoke(mContext, (int) item.getPid(), true);
                        }
                    });
                } else {
                    // The sold-out state sets text and background, and clears the button's click
                    // listener.
                    helper.setText(R.id.sbtn_exchange, "兑光了")
                        .setBackgroundRes(R.id.sbtn_exchange, R.drawable.bg_dddddd_radius100_shape)
                        .setOnClickListener(R.id.sbtn_exchange, (View.OnClickListener) null);
                }
            } else if (item.getSaleStatus().equals("2")) {
                helper.setText(R.id.sbtn_exchange, "已结束")
                        .setBackgroundRes(R.id.sbtn_exchange, R.drawable.bg_dddddd_radius100_shape)
                        .setOnClickListener(R.id.sbtn_exchange, (View.OnClickListener) null);
            } else if (item.getSaleStatus().equals("1")) {
                // With isAlert set, status "1" shows "取消提醒". Without it, status "1" shows "提醒我",
                // which is the reverse of the notified branch's labels.
                if (isAlert) { // 提醒我
                    helper.setText(R.id.sbtn_exchange, "取消提醒")
                            .setBackgroundRes(R.id.sbtn_exchange, R.drawable.bg_dddddd_radius100_shape)
                            .setOnClickListener(R.id.sbtn_exchange, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (start) {
                                        doTrade(item);
                                    } else {
                                        showDialog("是否取消抢兑提醒 ？", "是", "#4990E2", new DialogClickAdapter() {
                                            @Override
                                            public void onRightBtnClick() {
                                                activity.noticeMe((int) item.getPid(), false);
                                            }
                                        });
                                    }
                                }
                            });
                } else {
                    //提醒我
                    helper.setText(R.id.sbtn_exchange, "提醒我")
                            .setBackgroundRes(R.id.sbtn_exchange, R.drawable.bg_ffaf4d_radius100_shape)
                            .setOnClickListener(R.id.sbtn_exchange, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (start) {
                                        doTrade(item);
                                    } else {
                                        if (item.getSaleTime() - (System.currentTimeMillis() / 1000) < 300) {
                                            PromptManager.showAppToast(mContext, "兑换马上开始了！");
                                        } else {
                                            if (already) {
                                                PromptManager.showAppToast(mContext, "已经提醒过了！");
                                            } else {
                                                activity.noticeMe((int) item.getPid(), true);
                                                already = true;
                                            }
                                        }
                                    }
                                }
                            });
                }
            }
        }
        // Resetting here makes each isAlert() call apply to exactly one bound row.
        isAlert = false;
        already = false;
    }
}
