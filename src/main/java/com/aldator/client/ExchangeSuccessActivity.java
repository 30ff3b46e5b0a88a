/*
 * Shows the result screen after an exchange. It fetches the order whose id is in the ITEM_CODE_NEW
 * extra, then renders one of several layouts chosen by the product's category group: a hidden code
 * box, a shipping address, a clickable link, a masked serial and secret, or a plain code. The
 * hasAddress flag gates the back, return and record buttons. The group 1 and group 2 layouts set
 * it while rendering, and the address layout sets it only after updateAddress succeeds. Address
 * screens send a chosen address back through the address-only invoke overload, which onResume
 * reads and passes to addressData.
 */
package com.aldator.client;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.dialog.BaseAlertDialog;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.common.dialog.ProgressDialog;
import com.aldator.common.dialog.popup.ActionSheetDialog;
import com.aldator.domain.network.CommodityInfo;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.ExchangeInfo;
import com.aldator.domain.network.ExchangeInfoNew;
import com.aldator.domain.network.UserAdress;
import com.aldator.domain.network.UserAdressAdd;
import com.aldator.utils.PromptManager;
import com.aldator.view.HyperLinkedTextView;

import app.dialog.DialogClickAdapter;
import app.network.TypedCallback;
import app.api.MallApi;
import app.api.TradeApi;
import app.api.UserApi;
import app.util2.ClickableLinkMovement;
import app.util2.ClipboardHelper;
import app.util2.LinkDispatcher;
import app.util2.RouteNavigator;

public class ExchangeSuccessActivity extends BaseActivity {
    /**
     * Order data for the screen, read from the ITEM_CODE_NEW extra and replaced by each successful
     * getMallOrder response, so listeners that read it at click time see the latest fetch.
     */
    private ExchangeInfoNew itemcode;
    /**
     * Read from the latest intent in onResume; true only after the address-only invoke overload.
     */
    private boolean isAddress = false;
    /**
     * Intent extra key for a UserAdress, set by two invoke overloads and read only in onResume.
     */
    public static final String ITEM_ADRESS = "item_adress";
    public static final String COMMODITYINFO = "commodityInfo";
    public TextView tvEnterGrey;
    public TextView tvChange;
    public TextView tvEnter;
    /**
     * Copied from the CommodityInfo in initViewByData.
     */
    public int itemCid;
    public TextView showTv;
    public TextView tvCopy;
    /**
     * Stored by initConvertAddress and passed to EditAddressActivity; the only value given here is
     * 0.
     */
    public long tradeId = 0l;
    public TextView tvSerial;
    public TextView tvSecret;
    public LinearLayout c_adress_layout;
    public LinearLayout adress_layout;
    public LinearLayout no_adress_layout;
    public ImageView add_adress_image;
    /**
     * Each counter belongs to one button in addressData's no-address branch. A counter at 0 means
     * the next allowed tap shows the fill-in dialog, and at 1 or more it means the tap goes on;
     * updateAddress sets all three to 1.
     */
    public int clickTime1 = 0;
    public int clickTime2 = 0;
    public int clickTime3 = 0;
    /**
     * Set by the coupon and code layouts while rendering, and by a successful updateAddress; while
     * false, the leave and record buttons only show a toast.
     */
    public boolean hasAddress = false;
    public UserAdress address;
    public static final String ITEM_CODE = "item_code";
    public static final String ITEM_CODE_NEW = "item_code_new";

    /**
     * Whether the code's secret is shown; the showTv listener flips it, and initViewByData and
     * isShow read it.
     */
    public boolean isShow = false;

    /**
     * Stores an ExchangeInfo under ITEM_CODE. init reads only ITEM_CODE_NEW, so a screen started
     * this way leaves itemcode null and showOrderDetail sends no request.
     */
    public static void invoke(Context context, ExchangeInfo itemCode, CommodityInfo commodityInfo) {
        Intent intent = new Intent(context, ExchangeSuccessActivity.class);
        intent.putExtra(ITEM_CODE, itemCode);
        intent.putExtra(COMMODITYINFO, commodityInfo);
        context.startActivity(intent);
    }

    /**
     * The only overload that sets ITEM_CODE_NEW, which showOrderDetail needs to fetch the order.
     */
    public static void invoke(Context context, ExchangeInfoNew itemCode, CommodityInfo commodityInfo) {
        Intent intent = new Intent(context, ExchangeSuccessActivity.class);
        intent.putExtra(ITEM_CODE_NEW, itemCode);
        intent.putExtra(COMMODITYINFO, commodityInfo);
        context.startActivity(intent);
    }

    public static void invoke(Context context, ExchangeInfo itemCode, CommodityInfo commodityInfo, UserAdress userAdress) {
        Intent intent = new Intent(context, ExchangeSuccessActivity.class);
        intent.putExtra(ITEM_CODE, itemCode);
        intent.putExtra(COMMODITYINFO, commodityInfo);
        intent.putExtra(ITEM_ADRESS, userAdress);
        context.startActivity(intent);
    }

    /**
     * Hands the address to the running screen that holds the order (the address screens above it
     * close, onNewIntent keeps this intent), where the isAddress flag makes onResume render it.
     */
    public static void invoke(Context context, UserAdress userAdress) {
        Intent intent = new Intent(context, ExchangeSuccessActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses the existing instance if it is in the task rather than
        // stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(ITEM_ADRESS, userAdress);
        // Without this flag onResume ignores the ITEM_ADRESS extra.
        intent.putExtra("isAddress", true);
        context.startActivity(intent);
    }


    @Override
    public void init() {
        // Captured as final so the click listeners below can pass the same CommodityInfo to each
        // re-render.
        final CommodityInfo commodityInfo = (CommodityInfo) getIntent().getSerializableExtra(COMMODITYINFO);
        itemcode = (ExchangeInfoNew) getIntent().getSerializableExtra(ITEM_CODE_NEW);
        showTv = (TextView) findViewById(R.id.tv_show_code);
        tvSerial = (TextView) findViewById(R.id.tv_serial);
        tvSecret = (TextView) findViewById(R.id.tv_secret);
        tvCopy = (TextView) findViewById(R.id.tv_copy);
        adress_layout = (LinearLayout) findViewById(R.id.address_display_layout);
        c_adress_layout = (LinearLayout) findViewById(R.id.c_address_layout);
        add_adress_image = (ImageView) findViewById(R.id.image_add_address);
        no_adress_layout = (LinearLayout) findViewById(R.id.no_address_layout);
        tvChange = (TextView) findViewById(R.id.tv_change);
        tvEnter = (TextView) findViewById(R.id.tv_enter);
        tvEnterGrey = (TextView) findViewById(R.id.tv_enter_grey);
        showTv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Assigns and tests in one step. If the flag was false it becomes true, and the
                // order is fetched again so initViewByData draws the revealed code. Otherwise the
                // code views are masked again without a request.
                if (isShow = !isShow) {
                    showOrderDetail(commodityInfo);
                    showTv.setText("隐藏兑换码");
                } else {
                    findViewById(R.id.ll_serial).setVisibility(View.INVISIBLE);
                    findViewById(R.id.tv_pass).setVisibility(View.GONE);
                    tvCopy.setVisibility(View.GONE);
                    tvSecret.setText("**** **** ****");
                    showTv.setText("显示兑换码");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // For group 3, addressData later sets new listeners on this button and btn_goback_mall,
        // and a view keeps only its latest click listener.
        findViewById(R.id.btn_goto_exchange_record).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!hasAddress) {
                    PromptManager.showAppToast(ExchangeSuccessActivity.this, "请确认地址");
                } else {
                    // Group 1 opens the coupon list with 999, and every other group opens the
                    // trade record screen.
                    if (itemcode.getData().getProduct().getCategory().getGroup() == 1) {
                        RouteNavigator.openMyCoupons(999);
                    } else {
                        TradeRecordActivity.invoke(ExchangeSuccessActivity.this);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        findViewById(R.id.btn_goback_mall).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (!hasAddress) {
                    PromptManager.showAppToast(ExchangeSuccessActivity.this, "请确认地址");
                } else {
                    finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // First fetch and render; until it succeeds none of the category-specific views are set
        // up.
        showOrderDetail(commodityInfo);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle("兑换成功");
        setContentView(R.layout.activity_exchange_success);
        super.onCreate(savedInstanceState);
        initSubViews();
    }


    private void initViewByData(CommodityInfo commodityInfo) {
        // A local copy is kept in addition to the field; only the field outlives this call.
        int itemCid = commodityInfo.getItemCid();
        this.itemCid = commodityInfo.getItemCid();
        // Read only by the fallback branch at the end of the group chain.
        final ExchangeInfo exchangeInfo = (ExchangeInfo) getIntent().getSerializableExtra(ITEM_CODE);
        HyperLinkedTextView tvCode = (HyperLinkedTextView) findViewById(R.id.tv_redeem_code);
        TextView tvTitle = (TextView) findViewById(R.id.tv_exchange_title);
        TextView tvExchangeDesc = (TextView) findViewById(R.id.tv_exchange_desc);
        Button btnJump = (Button) findViewById(R.id.btn_goto_exchange_record);

        tvExchangeDesc.setText("获得" + commodityInfo.getItemName());
        // The group value picks the layout: 1 hides the code box and confirms at once, 3 loads
        // addresses, 4 shows the product link, 2 shows a serial and secret, and any other value
        // shows the plain code from the ExchangeInfo extra.
        if (itemcode.getData().getProduct().getCategory().getGroup() == 1) {
            findViewById(R.id.rl_code_container).setVisibility(View.GONE);
            btnJump.setText("查看福利券");
            hasAddress = true;
        } else if (itemcode.getData().getProduct().getCategory().getGroup() == 3) {
            tvTitle.setText("收货地址");
            // Loads the address list with trade id 0; hasAddress stays false here until the user
            // confirms and updateAddress succeeds.
            initConvertAddress(0);
            tvChange.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Opens the address list with isSuccess set; the chosen address comes back
                    // through invoke(Context, UserAdress).
                    ARouter.getInstance().build("/my/address")
                            .withBoolean("isSuccess", true).navigation();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (itemcode.getData().getProduct().getCategory().getGroup() == 4) {
            tvTitle.setText("链接");
            tvCode.setVisibility(View.VISIBLE);
            // The link is turned into HTML by ClipboardHelper.linkifyHtml, parsed by
            // Html.fromHtml, and inserted into the text view; LinkDispatcher handles taps on it.
            tvCode.insertGif(Html.fromHtml(ClipboardHelper.linkifyHtml(itemcode.getData().getProduct().getLink())));
            tvCode.setMap(new LinkDispatcher(this));
            ClickableLinkMovement m = getHtmlDeal();
            tvCode.setMovementMethod(m);

        } else if (itemcode.getData().getProduct().getCategory().getGroup() == 2) {
            showTv.setVisibility(View.VISIBLE);
            // A missing product_item or code_parts means the code is not ready yet, and the else
            // branch shows the processing text.
            if (itemcode.getData().getProduct_item() != null && itemcode.getData().getProduct_item().getCode_parts() != null) {
                findViewById(R.id.ll_serial_secret).setVisibility(View.VISIBLE);
                // On the first render isShow is false, so the secret is masked and the method
                // returns early. This skips the delayed runnable below, which only acts on groups
                // 3 and 4 anyway.
                if (!isShow) {
                    tvCopy.setVisibility(View.GONE);
                    findViewById(R.id.tv_pass).setVisibility(View.GONE);
                    findViewById(R.id.ll_serial).setVisibility(View.INVISIBLE);
                    findViewById(R.id.ll_secret).setVisibility(View.VISIBLE);
                    tvSecret.setVisibility(View.VISIBLE);
                    tvSecret.setText("**** **** ****");
                    hasAddress = true;
                    return;
                }
                tvCopy.setVisibility(View.VISIBLE);
                findViewById(R.id.ll_serial).setVisibility(View.VISIBLE);
                // An empty serial hides the serial row but keeps its space (INVISIBLE) and hides
                // the pass label; a non-empty one fills tvSerial.
                if (TextUtils.isEmpty(itemcode.getData().getProduct_item().getCode_parts().getSerial())) {
                    findViewById(R.id.ll_serial).setVisibility(View.INVISIBLE);
                    findViewById(R.id.tv_pass).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.ll_serial).setVisibility(View.VISIBLE);
                    findViewById(R.id.tv_pass).setVisibility(View.VISIBLE);
                    tvSerial.setText(itemcode.getData().getProduct_item().getCode_parts().getSerial());
                }
                if (TextUtils.isEmpty(itemcode.getData().getProduct_item().getCode_parts().getSecret())) {
                    // isShow is true on this path, so passing null makes the secret view show the
                    // processing text instead of the mask.
                    isShow(null);
                } else {
                    isShow(itemcode.getData().getProduct_item().getCode_parts().getSecret());
                    tvCopy.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            // Reads the secret from the field at tap time, so it copies the value
                            // from the latest fetch.
                            clip.setText(ExchangeSuccessActivity.this.itemcode.getData().getProduct_item().getCode_parts().getSecret());
                            PromptManager.showAppToast(ExchangeSuccessActivity.this, "已复制到剪贴板");
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }
                    });
                }
            } else {
                findViewById(R.id.ll_serial).setVisibility(View.INVISIBLE);
                findViewById(R.id.tv_pass).setVisibility(View.GONE);
                tvCopy.setVisibility(View.GONE);
                findViewById(R.id.ll_secret).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_serial_secret).setVisibility(View.VISIBLE);
                tvSecret.setText("订单处理中，请前往兑换记录查看");
                // This layout has no address step, so the leave buttons work at once.
                hasAddress = true;
            }
        } else {
            tvCode.setVisibility(View.VISIBLE);
            if (exchangeInfo != null) {
                tvCode.setText(exchangeInfo.getItemcode());
            }
        }
        // Runs 300 ms later and reads itemcode at that time. Group 4 always opens the product link
        // in the web page route, group 3 opens it only when the link is non-empty, and other
        // groups do nothing.
        btnJump.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ExchangeSuccessActivity.this.itemcode.getData().getProduct().getCategory().getGroup() == 4) {
                    ARouter.getInstance().build("/base/webpage").withString("baseUrl", ExchangeSuccessActivity.this.itemcode.getData().getProduct().getLink())
                            .navigation();
                } else if (ExchangeSuccessActivity.this.itemcode.getData().getProduct().getCategory().getGroup() == 3) {
                    if (!TextUtils.isEmpty(ExchangeSuccessActivity.this.itemcode.getData().getProduct().getLink())) {
                        ARouter.getInstance().build("/base/webpage").withString("baseUrl", ExchangeSuccessActivity.this.itemcode.getData().getProduct().getLink())
                                .navigation();
                    }
                }
            }
        }, 300);
    }

    private void addressData(final UserAdress data) {
        // A null or empty list takes the else branch and shows the add-address layout; otherwise
        // only the first address is used.
        if (data.getData() != null && data.getData().size() > 0) {
            address = data.getData().get(0);
            adress_layout.setVisibility(View.VISIBLE);
            c_adress_layout.setVisibility(View.VISIBLE);
            tvEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Confirms the shown address for this order; the address field is read at tap
                    // time, so a later addressData call changes which id is sent.
                    updateAddress(address.getAddress_id());
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            TextView name_text =
                    findViewById(R.id.name_text);
            TextView phone_text =
                    findViewById(R.id.phone_text);
            TextView address_text =
                    findViewById(R.id.address_text);
            name_text.setText(address.getName());
            // Phone numbers of up to 11 characters are spaced by setPhoneText, for example
            // "13812345678" becomes "138 1234 5678".
            phone_text.setText(setPhoneText(address.getMobile()));
            address_text.setText(address.getAddress());
            add_adress_image.setVisibility(View.GONE);
            no_adress_layout.setVisibility(View.GONE);
            findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!hasAddress) {
                        PromptManager.showAppToast(ExchangeSuccessActivity.this, "请确认地址");
                    } else {
                        finish();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            findViewById(R.id.btn_goback_mall).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!hasAddress) {
                        PromptManager.showAppToast(ExchangeSuccessActivity.this, "请确认地址");
                    } else {
                        // Opens the points route before closing this screen.
                        ARouter.getInstance().build("/path/mine/points")
                                .navigation();
                        finish();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            findViewById(R.id.c_address_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Editing from the address card is allowed only until the address is
                    // confirmed; the current address is passed in so the editor starts with it.
                    if (!hasAddress) {
                        EditAddressActivity.invoke(ExchangeSuccessActivity.this, tradeId, 0, address, true);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Sends the shown address's own fields back unchanged each time it is rendered. A
            // success does nothing here, and a failure toasts the server message if there is one.
            UserApi.updateAddress(address.getAddress_id(), address.getName(), address.getMobile(), address.getAddress(),
                    new TypedCallback<UserAdressAdd>() {
                        @Override
                        public void onSuccess(int what, UserAdressAdd result) {

                        }

                        @Override
                        public void onFailure(int what, ErrorInfo info) {
                            if (!TextUtils.isEmpty(info.getMessage())) {
                                Toast.makeText(ExchangeSuccessActivity.this, info.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        } else {
            add_adress_image.setVisibility(View.VISIBLE);
            no_adress_layout.setVisibility(View.VISIBLE);
            adress_layout.setVisibility(View.GONE);
            c_adress_layout.setVisibility(View.GONE);
            // The first tap asks the user to fill in an address; a later tap goes on.
            findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // hasAddress is checked first, so the fill-in dialog below is reached only
                    // once the flag is already true. The first such tap shows the dialog and
                    // counts it, and later taps finish.
                    if (!hasAddress) {
                        PromptManager.showAppToast(ExchangeSuccessActivity.this, "请确认地址");
                    } else {
                        if (clickTime1 >= 1) {
                            finish();

                        } else {
                            clickTime1++;
                            showDialog("您还没填写收货地址" + "\n" + "是否立即填写?", "填写", "#F5A623", new DialogClickAdapter() {
                                @Override
                                public void onRightBtnClick() {
                                    EditAddressActivity.invoke(ExchangeSuccessActivity.this, tradeId, 0, true);
                                }
                            });
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Same two-tap rule as the back button, with its own counter; the second allowed tap
            // opens the points route and closes.
            findViewById(R.id.btn_goback_mall).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!hasAddress) {
                        PromptManager.showAppToast(ExchangeSuccessActivity.this, "请确认地址");
                    } else {
                        if (clickTime2 >= 1) {
                            ARouter.getInstance().build("/path/mine/points")
                                    .navigation();
                            finish();

                        } else {
                            clickTime2++;
                            showDialog("您还没填写收货地址" + "\n" + "是否立即填写?", "填写", "#F5A623", new DialogClickAdapter() {
                                @Override
                                public void onRightBtnClick() {
                                    EditAddressActivity.invoke(ExchangeSuccessActivity.this, tradeId, 0, true);
                                }
                            });
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Same two-tap rule with clickTime3; once past the dialog it opens coupons for group 1
            // and the trade records otherwise.
            findViewById(R.id.btn_goto_exchange_record).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (!hasAddress) {
                        PromptManager.showAppToast(ExchangeSuccessActivity.this, "请确认地址");
                    } else {
                        if (clickTime3 >= 1) {
                            if (itemcode.getData().getProduct().getCategory().getGroup() == 1) {
                                RouteNavigator.openMyCoupons(999);
                            } else {
                                TradeRecordActivity.invoke(ExchangeSuccessActivity.this);
                            }
                        } else {
                            clickTime3++;
                            showDialog("您还没填写收货地址" + "\n" + "是否立即填写?", "填写", "#F5A623", new DialogClickAdapter() {
                                @Override
                                public void onRightBtnClick() {
                                    EditAddressActivity.invoke(ExchangeSuccessActivity.this, tradeId, 0, true);
                                }
                            });
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            // Unlike the other buttons, the add icon opens the editor whatever hasAddress is.
            add_adress_image.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    EditAddressActivity.invoke(ExchangeSuccessActivity.this, tradeId, 0, true);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void showDialog(String content, String option, String color, DialogClickAdapter adapter) {
        BaseAlertDialog<NormalDialog> dialog = new NormalDialog(this);
        // The left button reads "不填写" in grey, and the right button uses the given text and
        // colour; both are 15 sp.
        NormalDialog normalDialog = dialog.content(content)
                .isTitleShow(false).style(1)
                .btnText("不填写", option)
                .btnTextColor(Color.parseColor("#A8A8B7"), Color.parseColor(color))
                .btnTextSize(15f, 15f);
        normalDialog.show();
        // The listener is set after show; the adapter only overrides the right-button callback, so
        // the left button runs no code from this class.
        dialog.setOnBtnClickListener(adapter);
    }

    /**
     * The progress dialog is dismissed in onFinish, so it closes on both success and failure; a
     * failure shows the message and offers to load the list again.
     */
    private void initConvertAddress(long id) {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.show();
        // Stored so the retry dialog can request the list again with the same id.
        tradeId = id;
        UserApi.getAddressList(new TypedCallback<UserAdress>() {
            @Override
            public void onSuccess(int what, UserAdress result) {
                // Renders the list, or the add-address layout when it is empty.
                addressData(result);
            }

            @Override
            public void onFailure(int what, ErrorInfo info) {
                // Falls back to a fixed message when the server sends none, so the retry prompt
                // always has text.
                String message = TextUtils.isEmpty(info.getMessage()) ? "地址加载失败" : info.getMessage();
                showDialog(message + "\n" + "是否重试?", "重试", "#F5A623", new DialogClickAdapter() {
                    @Override
                    public void onRightBtnClick() {
                        // A retry goes through this method again, so it shows a new progress
                        // dialog and, on failure, a new retry prompt.
                        initConvertAddress(tradeId);
                    }
                });
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    private ClickableLinkMovement getHtmlDeal() {
        // Builds the movement method that routes link taps in the group 4 text to LinkDispatcher.
        ClickableLinkMovement m = (ClickableLinkMovement) ClickableLinkMovement.createInstance();
        m.setCallback(new LinkDispatcher(this));
        return m;
    }

    /**
     * getIntent is the latest intent, so each resume re-applies the last passed address, and only
     * after an address-only start.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A start without the flag, such as the order overloads, resets isAddress to false on each
        // resume.
        isAddress = getIntent().getBooleanExtra("isAddress", false);
        UserAdress items = (UserAdress) getIntent().getSerializableExtra(ITEM_ADRESS);
        if (isAddress) {
            if (items != null) {
                addressData(items);
            }
        }
    }

    private void showActionSheetDialog() {
        Spanned byWeek = Html.fromHtml("前往<b>52周挑战</b>中查看");
        Spanned byMonth = Html.fromHtml("前往<b>12计划法</b>中查看");

        // Two HTML-styled rows. Tapping row 0 opens coupons for channel 1000, and any other row
        // opens them for channel 1001.
        CharSequence[] items = new CharSequence[]{byWeek, byMonth};

        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(ExchangeSuccessActivity.this, items, null);
        // The item listener is set after show; it is in place before the user can tap a row.
        actionSheetDialog.setTitleShow(false).cancelText("取消")
                .show();

        actionSheetDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // TradeApi channel constants are strings and are parsed to int here; a
                    // non-numeric value would throw NumberFormatException.
                    RouteNavigator.openMyCoupons(Integer.parseInt(TradeApi.CHANNEL_1000));
                } else {
                    RouteNavigator.openMyCoupons(Integer.parseInt(TradeApi.CHANNEL_1001));
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    private void isShow(String secret) {
        // When shown, an empty or null secret becomes the processing text. When hidden, the fixed
        // mask is used whatever secret is given.
        if (isShow) {
            if (TextUtils.isEmpty(secret)) {
                tvSecret.setText("订单处理中，请前往兑换记录查看");
            } else {
                tvSecret.setText(secret);
            }
        } else {
            tvSecret.setText("**** **** ****");
        }
    }

    /**
     * 显示兑换详情
     */
    private void showOrderDetail(final CommodityInfo commodityInfo) {
        // With no order extra nothing is requested and no progress dialog appears, so the category
        // views stay in their layout defaults.
        if (itemcode != null) {
            final ProgressDialog dialog = new ProgressDialog(this);
            dialog.show();
            // Fetches the order by the id from the current itemcode. A non-null response replaces
            // itemcode and redraws everything with the current isShow, while a null response
            // leaves the screen as it was.
            MallApi.getMallOrder(itemcode.getData().getId(), new TypedCallback<ExchangeInfoNew>() {
                @Override
                public void onSuccess(int what, ExchangeInfoNew data) {
                    if (data != null) {
                        itemcode = data;
                        initViewByData(commodityInfo);
                    }
                }

                @Override
                public void onFailure(int what, ErrorInfo info) {
                    if (!TextUtils.isEmpty(info.getMessage())) {
                        // Uses the application context so the toast does not depend on this
                        // activity still being shown.
                        PromptManager.showAppToast(getApplicationContext(), info.getMessage());
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish runs after both success and failure, so the progress dialog always
                    // closes.
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 更新获取地址
     *
     * @param addressId
     */
    private void updateAddress(long addressId) {
        // Attaches the chosen address id to this order's id on the server; the response body is
        // not used.
        MallApi.updateOrderAddress(itemcode.getData().getId(), addressId, new TypedCallback<ExchangeInfoNew>() {
            @Override
            public void onSuccess(int what, ExchangeInfoNew data) {
                // Swaps the confirm button for its grey state and hides the change link, so the
                // address cannot be confirmed or changed twice from this screen.
                tvEnterGrey.setVisibility(View.VISIBLE);
                tvChange.setVisibility(View.GONE);
                tvEnter.setVisibility(View.GONE);
                // Setting all three counters to 1 makes the no-address buttons skip their fill-in
                // dialog and act on the next tap.
                clickTime1 = 1;
                clickTime2 = 1;
                clickTime3 = 1;
                hasAddress = true;
            }

            @Override
            public void onFailure(int what, ErrorInfo info) {
                if (!TextUtils.isEmpty(info.getMessage())) {
                    Toast.makeText(ExchangeSuccessActivity.this, info.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

        });
    }

    /**
     * Groups a phone number of up to 11 characters as 3-4-4 by adding a space after the 3rd and
     * 7th characters. A shorter value gets the same breaks and trailing spaces are trimmed, so
     * "1381234" becomes "138 1234". A longer, empty or null value is returned unchanged.
     */
    private String setPhoneText(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            if (phone.length() <= 11) {
                char[] chars = phone.toCharArray();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < chars.length; i++) {
                    sb.append(chars[i]);
                    if (i == 2 || i == 6) {
                        sb.append(" ");
                    }
                }
                phone = sb.toString().trim();
            }
        }
        return phone;
    }
}
