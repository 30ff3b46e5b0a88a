/*
 * Adds a coupon row to a payment screen and keeps it in step with the user's coupon choice.
 * getAddShowItem inflates the row, binds its two labels, registers this object with
 * GHCoupons12SelectActivity as the coupon listener, and starts an async coupon fetch whose result
 * sets the available count. Clicks on the row are checked against the flags isHasCoupon and
 * isSelectCoupon. The selection callbacks then either show the chosen coupon's deduction or
 * restore the count label. getAddShowItem must run first, because every later label update writes
 * to the TextView it binds.
 */
package com.aldator.listener;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.other.PayNewHaveTitleCallBack;
import com.lanbelio.guihua.webservice.apibean.HoarderProductBean;
import com.lanbelio.guihua.webservice.apibean.ProductBaseBean;
import com.lanbelio.guihua.webservice.apibean.XinMiOrderBean;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.GHCouponsInfo;
import com.aldator.impl.OnCouponSelectListener;
import com.aldator.network.ResponseCallback;
import com.aldator.client.GHCoupons12SelectActivity;
import com.aldator.talicaiclient_.R;
import app.api.TradeApi;
import app.util2.LinkRouter;
import com.aldator.utils.PromptManager;

import java.util.ArrayList;
import java.util.List;

public class GHPayNewCallbackTwelve extends PayNewHaveTitleCallBack implements View.OnClickListener,
        OnCouponSelectListener {

    private  GHCouponsInfo mSelectCouponsInfo;
    TextView tv_use_coupon_content;
    private TextView tv_use_coupon;
    /**
     * Format pattern for the count label; String.format(coupon_desc, 3) puts 3 in place of %d.
     */
    String coupon_desc = "有%d张可用攒钱券";
    private int couponsNum;
    /**
     * Starts true, so a click before the fetch returns skips the "no coupon" toast and goes on to
     * the amount checks.
     */
    private boolean isHasCoupon = true;
    private boolean isSelectCoupon = false;
    /**
     * Minimum purchase amount for coupon use, compared in onClick with the parsed buy amount: an
     * input of 800 is below 1000 and shows the threshold toast.
     */
    private int startMoney = 1000;

    HoarderProductBean productBaseBean;



    private String helpUrl;

    public GHPayNewCallbackTwelve(ProductBaseBean productBaseBean, String helpUrl) {
        // The cast throws ClassCastException unless the bean passed in is a HoarderProductBean.
        this.productBaseBean = (HoarderProductBean)productBaseBean;
        this.helpUrl = helpUrl;
    }

    @Override
    public HoarderProductBean getHoarderProductBean() {
        return productBaseBean;
    }

    @Override
    public String getHelpUrl() {
        return helpUrl;
    }

    @Override
    public ArrayList<View> getAddShowItem(final Context context) {
        ArrayList<View> arrayList = new ArrayList<>();
        View view = View.inflate(context, R.layout.gh_layout_coupon_select_btn, null);
        tv_use_coupon_content = (TextView)view.findViewById(R.id.tv_use_coupon_content);
        tv_use_coupon = (TextView)view.findViewById(R.id.tv_use_coupon);
        tv_use_coupon.setText("使用攒钱券");
        tv_use_coupon_content.setText("暂无可用攒钱券");
        // Lets coupon choices made in the selection screen come back to onCouponSelected and
        // onCouponNoSelected on this instance.
        GHCoupons12SelectActivity.setOnCouponSelectListener(this);
        view.setOnClickListener(this);
        arrayList.add(view);
        // The fetch starts only after the labels are bound, because its success callback writes to
        // tv_use_coupon_content.
        loadContent();
        return arrayList;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Toasts are shown in order: no coupons, then an empty amount, then an amount below
        // startMoney. Once a coupon is selected, the click does nothing here.
        if (!isHasCoupon) {
            PromptManager.showAppToast(v.getContext(), "暂时没有可用的攒钱券");
        } else if (!isSelectCoupon) {
            if (TextUtils.isEmpty(getBuyMoney())) {
                PromptManager.showAppToast(v.getContext(), "请输入购买金额");
                return;
            }
            // Long.parseLong throws NumberFormatException for input that is not a whole number,
            // such as "12.5".
            if(Long.parseLong(getBuyMoney())<startMoney) {
                PromptManager.showAppToast(v.getContext(), "金额大于" + startMoney + "才能使用攒钱券哟");
            }

        }
    }

    private void loadContent(){
        //获取攒钱券
        TradeApi.getGuihuaCoupons(TradeApi.CHANNEL_1001, 1, new ResponseCallback<GHCouponsInfo>() {

            @Override
            public void onSuccess(int code, GHCouponsInfo response) {
                // A null or empty list leaves the label at the text set in getAddShowItem and
                // leaves couponsNum at its earlier value.
                if(response.getWallets()==null||response.getWallets().size()==0){
                    isHasCoupon = false;
                    return ;
                }
                isHasCoupon = true;
                couponsNum = response.getWallets().size();
                if(couponsNum == 0) {
                    setContentByDefaultColor("暂无可用攒钱券");
                } else {
                    setContentByDefaultColor(String.format(coupon_desc, couponsNum));
                }
            }

            @Override
            public void onError(int code, ErrorInfo error) {
            }
        });

    }

    @Override
    public void lessCouponFulfillAmount() {
        reSetCoupon();
    }

    /**
     * Returns the smallest fulfill_amount among the wallets, cut to an int: amounts 100.0 and 50.5
     * give 50. An empty list throws from get(0).
     */
    private int getMinMoney(List<GHCouponsInfo> wallets){
        double min = wallets.get(0).kind.regulation.usage_requirement_dict.fulfill_amount;
        for (GHCouponsInfo info : wallets){
            min = min >= info.kind.regulation.usage_requirement_dict.fulfill_amount ? info.kind.regulation.usage_requirement_dict.fulfill_amount : min;
        }
        return (int)min;
    }

    @Override
    public boolean payNewCallBack(Context context, XinMiOrderBean xinMiOrderBean) {
        return true;
    }

    @Override
    public void onCouponSelected(GHCouponsInfo wallet) {
            // Kind "RS" shows the deduct quota as a percent, and other kinds show it as a yuan
            // amount, so a quota of 5 reads "5%" or "￥5".
            if(wallet.kind.name.equals("RS"))
                tv_use_coupon_content.setText(wallet.getDeductQuota() +"%");
            else
                tv_use_coupon_content.setText("￥" + wallet.getDeductQuota());
            // The darker color marks a chosen coupon, unlike the lighter color used by
            // setContentByDefaultColor.
            tv_use_coupon_content.setTextColor(Color.parseColor("#6A6A6A"));
            mSelectCouponsInfo = wallet;
            isSelectCoupon = true;
    }

    @Override
    public void onCouponNoSelected() {
        reSetCoupon();
    }

    /**
     * Called both when nothing is chosen and when the amount falls below a coupon's requirement.
     * It restores the count label, clears the selection flag and passes null to the parent's
     * default coupon.
     */
    private void reSetCoupon(){
        if(couponsNum == 0) {
            setContentByDefaultColor("暂无可用攒钱券");
        } else {
            setContentByDefaultColor(String.format(coupon_desc, couponsNum));
        }
        isSelectCoupon = false;
        setDefalutCouponBean(null);
    }

    @Override
    public boolean isShowCoupon() {
        return super.isShowCoupon();
    }

    @Override
    public boolean isValidate() {
        return super.isValidate();
    }

    private void setContentByDefaultColor(String content){
        tv_use_coupon_content.setText(content);
        tv_use_coupon_content.setTextColor(Color.parseColor("#ebebeb"));
    }

    @Override
    public boolean clickTitleRight(String title, String url) {
        // Opens the link in whichever activity the screen helper reports as current. Returning
        // true reports the title click as handled.
        LinkRouter.openUri(url, GHHelper.getScreenHelper().currentActivity());
        return true;
    }
}
