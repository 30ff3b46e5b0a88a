/*
 * Drives a product purchase screen for the product held by a PayNewImpl. It loads the user's bank
 * cards and the coupon and red-packet settings in the background, then recomputes the expected
 * return, the points and the amount actually paid each time the input amount, card or coupon
 * changes. Buying runs goBuy, then isCorrectInto, then an optional one-time coupon prompt, then
 * showBuyDialog, which hands a ZQPayBean to MyCodeDialogFragmentCallBack; that callback creates
 * the order, pays it with an SMS code and reports the result. initProduct must run first, because
 * almost every method reads mPayNewImpl.getHoarderProductBean(). The two loaders share a counted
 * loading dialog and fill fields that changeExpectedReturn and goBuy later read.
 */
package com.lanbelio.guihua.activitypresenter;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.account.fragment.LoadingDialogFragment;
import com.lanbelio.guihua.activity.AddBankCardActivity;
import com.lanbelio.guihua.activity.ChooseCouponActivity;
import com.lanbelio.guihua.activity.PayMethodActivity;
import com.lanbelio.guihua.activityipresenter.PayNewIPresenter;
import com.lanbelio.guihua.activityiview.PayNewIView;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.modules.http.GHError;
import com.lanbelio.guihua.base.modules.threadpool.Background;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.bean.AgreementBean;
import com.lanbelio.guihua.bean.BankCardBeanApp;
import com.lanbelio.guihua.bean.MyCouponBeanApp;
import com.lanbelio.guihua.fragment.BaseCodeDialogFragment;
import com.lanbelio.guihua.fragment.ConfirmCancelDialogFragment;
import com.lanbelio.guihua.fragmentiview.BaseCodeIView;
import com.lanbelio.guihua.impl.AddBankCardImpl;
import com.lanbelio.guihua.impl.PayMethodImpl;
import com.lanbelio.guihua.impl.PayNewImpl;
import com.lanbelio.guihua.utils.GHSDKStringUtils;
import com.lanbelio.guihua.webservice.apibean.BankCardBean;
import com.lanbelio.guihua.webservice.apibean.BanksForUserApiBean;
import com.lanbelio.guihua.webservice.apibean.CallBackFailure;
import com.lanbelio.guihua.webservice.apibean.HoarderProductBean;
import com.aldator.domain.network.MyCouponBean;
import com.lanbelio.guihua.webservice.apibean.OrderCouponApiBean;
import com.lanbelio.guihua.webservice.apibean.XinMiOrderApiBean;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 买入支付机构必须传入
 * PayNewImpl接口
 */
public class PayNewPresenter extends GHSDKPresenter<PayNewIView> implements PayNewIPresenter {

    /**
     * Source of the product bean and the target for buy-amount and coupon updates; it stays null
     * until initProduct assigns it.
     */
    private PayNewImpl mPayNewImpl;
    /**
     * Set to true the first time the unused-coupon prompt is shown and never reset here, so each
     * presenter shows that prompt at most once.
     */
    private boolean isShowPrompt;//是否显示过买QD券提示语


    @Override
    public void initProduct(PayNewImpl mPayNewImpl) {
        // Assigned before setProductData, because that method reads the product through this
        // field.
        this.mPayNewImpl = mPayNewImpl;
        setProductData();
    }

    /**
     * Sends the product's vendor name as "partner", wraps each returned card in a BankCardBeanApp
     * and picks the default card. Each card flagged is_default overwrites bankCardDault, so the
     * last flagged card wins. A failed or null response leaves the list and the screen unchanged.
     * closeDialog sits in finally so the loading counter stays balanced when the request throws.
     */
    @Override
    @Background
    public void getBanksCardList() {
        try {
            showDialog();
            HashMap<String, String> map = new HashMap<>();
            map.put("partner", mPayNewImpl.getHoarderProductBean().vendor.name);
            BanksForUserApiBean resultBean = GHHttpHepler.getInstance().getHttpIServiceForLogin().getBanksCardList(map);
            if (null != resultBean && resultBean.success) {
                // A fresh list replaces the old one on every successful load, so selection flags
                // set on the earlier list are dropped.
                bankCardList = new ArrayList<>();
                if (null != resultBean.data && resultBean.data.size() > 0) {
                    for (BankCardBean item : resultBean.data) {
                        BankCardBeanApp itemApp = new BankCardBeanApp();
                        itemApp.setBankCard(item);
                        if (item.is_default) {
                            bankCardDault = new BankCardBeanApp();
                            bankCardDault.setBankCard(item);
                            itemApp.localShowDefault = true;
                        }
                        bankCardList.add(itemApp);
                    }
                    // The first-card fallback applies only while bankCardDault is still null, so a
                    // card chosen earlier is kept when the response marks no card as default.
                    if (null == bankCardDault) {
                        //第一个卡变成默认
                        bankCardDault = new BankCardBeanApp();
                        bankCardDault.setBankCard(resultBean.data.get(0));
                        // Only the list entry is flagged here; the separate bankCardDault object
                        // gets no default flags.
                        bankCardList.get(0).isDefault = true;
                        bankCardList.get(0).localShowDefault = true;
                    }
                    initBankDefault();
                } else {
                    // With no cards returned, the screen shows the no-card placeholder and the buy
                    // button is disabled until a card is added.
                    getView().isShowBankDefault(true);
                    getView().changGoBuyClickable(false);
                }
            }
        } finally {
            closeDialog();
        }
    }

    /**
     * Loads the product's coupons (by product uid and vendor) together with the red-packet
     * settings, caches both, then updates the red-packet and coupon rows. inputStr is the current
     * amount and must be empty or numeric, since it goes through Double.parseDouble. A success
     * response with no data shows the "no coupon / no red packet" texts and disables both rows.
     */
    @Override
    @Background
    public void getOrderCoupon(String inputStr) {

        try {
            showDialog();
            Map<String, String> map = new HashMap<>();
            map.put("vendor", mPayNewImpl.getHoarderProductBean().vendor.name);
            OrderCouponApiBean resultBean = GHHttpHepler.getInstance().getHttpIServiceForLogin().getOrderCouponBean(mPayNewImpl.getHoarderProductBean().uid, map);
            if (null != resultBean && resultBean.success) {
                myCouponBeanAppList = new ArrayList<>();
                if (null != resultBean.data) {
                    if (null != resultBean.data.coupons && resultBean.data.coupons.size() > 0) {
                        for (MyCouponBean item : resultBean.data.coupons) {
                            MyCouponBeanApp itemApp = new MyCouponBeanApp();
                            itemApp.setMyCouponBean(item);
                            myCouponBeanAppList.add(itemApp);
                        }
                    }
                    // These five values are kept in fields because changeExpectedReturn later uses
                    // them to work out the red-packet deduction.
                    balance = resultBean.data.balance;
                    deduct_amount = resultBean.data.deduct_amount;
                    is_accepting_bonus = resultBean.data.is_accepting_bonus;
                    start_amount = resultBean.data.start_amount;
                    unavailable_text = resultBean.data.unavailable_text;

                    if (is_accepting_bonus) {
                        // Disabled first and possibly re-enabled below, once the entered amount is
                        // known.
                        getView().setRedClickableRed(false);
                        // gh_red_content is filled in with balance, start_amount and
                        // deduct_amount, in that order.
                        String redTitleStr = String.format(GHHelper.getInstance().getString(R.string.gh_red_content), "" + balance, "" + start_amount, String.valueOf(deduct_amount));
                        getView().setRed(redTitleStr);
                    } else {
                        getView().setRed(unavailable_text);
                    }


                    if (null != myCouponBeanAppList && myCouponBeanAppList.size() > 0) {
                        getView().setCouponClickableRed(true);
                        getView().setCertificate(String.format(GHHelper.getInstance().getString(R.string.gh_available_num), "" + myCouponBeanAppList.size()));
                    } else {
                        getView().setCouponClickableRed(false);
                        getView().setCertificate(GHHelper.getInstance().getString(R.string.gh_no_can_coupon));
                    }

                    Double inputDouble = 0.00;
                    if (StringUtils.isNotEmpty(inputStr)) {
                        inputDouble = Double.parseDouble(inputStr);
                    }
                    // The row is enabled only if bonuses are accepted, the balance is positive and
                    // the amount reaches start_amount. Example: balance 20, start_amount 1000,
                    // input "500" leaves it disabled; input "1000" enables it.
                    if (is_accepting_bonus && balance > 0 && inputDouble >= start_amount && balance > 0) {
                        getView().setRedClickableRed(true);
                    } else {
                        getView().setRedClickableRed(false);
                    }
                    // Re-shows the selected card, since the card list may already have loaded.
                    initBankDefault();
                } else {
                    getView().setCertificate(GHHelper.getInstance().getString(R.string.gh_no_can_coupon));
                    getView().setCouponClickableRed(false);
                    getView().setRedClickableRed(false);
                    getView().setRed(GHHelper.getInstance().getString(R.string.gh_no_red));
                }
            }
        } finally {
            closeDialog();
        }
    }

    /**
     * The same list object is handed to PayMethodActivity through getBankList, so changes made
     * there and here affect one shared list.
     */
    private ArrayList<BankCardBeanApp> bankCardList;
    /**
     * The selected card; when it is null, selectBank opens the add-card flow instead of the card
     * picker.
     */
    private BankCardBeanApp bankCardDault;
    private String inputMoney;
    private ArrayList<MyCouponBeanApp> myCouponBeanAppList;
    /**
     * The coupon the user picked; null means none. changeExpectedReturn clears it when the amount
     * falls below the coupon's fulfill_amount.
     */
    private MyCouponBeanApp chooseCouponBeanApp;
    /**
     * Number of coupons usable at the current amount, counted by useCouponNum and used as the
     * insert point for usable coupons.
     */
    private int useNum;
    /**
     * Starts as the entered amount and has coupon, red-packet and deduction amounts subtracted in
     * changeExpectedReturn; showBuyDialog sends it as pay_amount.
     */
    private String realMoney;//真实购买的金额qd加息券处理后的金额

    public String expectedMoney;//预计收益 不包括红包的
    /**
     * Stays null until changeExpectedReturn assigns it, and it is assigned only while
     * is_accepting_bonus is true.
     */
    public String pocketDeductionAmount;//购买使用红包金额默认0
    private double balance;
    private double deduct_amount;
    private boolean is_accepting_bonus;
    private double start_amount;
    private String unavailable_text;


    /**
     * Opens the card flow only when the amount passes isCorrectInto. If a card is already
     * selected, the picker's callback routes a card added inside the picker (isIntent2Into true)
     * to addBankDefault and a plain choice to setBankDefault. With no card selected, the add-card
     * screen opens directly.
     */
    @Override
    public void selectBank(String inputMoney) {
        if (isCorrectInto(inputMoney)) {
            if (null != bankCardDault) {
                PayMethodActivity.startPayMethodActivity(new PayMethodImpl() {
                    @Override
                    public void PayMethodCallBack(BankCardBeanApp bankCardBeanApp, boolean isIntent2Into) {
                        if (isIntent2Into) {
                            addBankDefault(bankCardBeanApp);
                        } else {
                            setBankDefault(bankCardBeanApp);
                        }
                    }

                    @Override
                    public ArrayList<BankCardBeanApp> getBankList() {
                        return bankCardList;
                    }

                    @Override
                    public String getPartner() {
                        return mPayNewImpl.getHoarderProductBean().vendor.name;
                    }

                    @Override
                    public AgreementBean getAgreement() {
                        AgreementBean agreementBean = new AgreementBean();
                        agreementBean.name = GHHelper.getInstance().getString(R.string.gh_sale_agreement_content);
                        agreementBean.url = mPayNewImpl.getHoarderProductBean().agreement_url;
                        return agreementBean;
                    }
                });
            } else {
                AddBankCardActivity.startAddBankCardActivity(new AddBankCardImpl() {
                    @Override
                    public void AddBankCardCallBack(BankCardBeanApp bankCardBeanApp) {
                        addBankDefault(bankCardBeanApp);
                    }

                    @Override
                    public String getPartner() {
                        return mPayNewImpl.getHoarderProductBean().vendor.name;
                    }
                });
            }
        }
    }

    /**
     * Clears the default flags on every listed card and flags the one whose bankcardId matches.
     * The buy button is enabled only when a match is found; without a match, the button state
     * stays as it was while the display still switches to the new card.
     */
    @Override
    public void setBankDefault(BankCardBeanApp bankCardDault) {
        this.bankCardDault = bankCardDault;
        for (int i = 0; i < bankCardList.size(); i++) {
            bankCardList.get(i).isDefault = false;
            bankCardList.get(i).localShowDefault = false;
            if (bankCardList.get(i).bankcardId.equals(bankCardDault.bankcardId)) {
                bankCardList.get(i).isDefault = true;
                bankCardList.get(i).localShowDefault = true;
                getView().changGoBuyClickable(true);
            }
        }
        initBankDefault();
    }

    /**
     * Makes a newly added card the default. A listed card from the same bank (same bank uid) is
     * replaced at its own index, so order is kept. Example: [A(bank1), B(bank2)] plus a new C from
     * bank2 gives [A, C]; a new D from bank3 gives [A, B, D]. Buying is enabled at once.
     */
    @Override
    public void addBankDefault(BankCardBeanApp bankCardDault) {
        //新加的肯定是默认
        this.bankCardDault = bankCardDault;
        bankCardDault.isDefault = true;
        bankCardDault.localShowDefault = true;
        boolean hashBank = false;
        for (int i = 0; i < bankCardList.size(); i++) {
            bankCardList.get(i).isDefault = false;
            bankCardList.get(i).localShowDefault = false;
            if (bankCardList.get(i).bank.uid.equals(this.bankCardDault.bank.uid)) {
                //如果重复了干掉列表中原来的卡 替换成相同银行的新卡
                bankCardList.remove(i);
                bankCardList.add(i, bankCardDault);
                hashBank = true;
            }
        }
        if (!hashBank) {
            bankCardList.add(bankCardDault);
        }
        getView().changGoBuyClickable(true);
        initBankDefault();
    }

    /**
     * Records the chosen coupon, or null for none, shows its display text or the available-count
     * text, then recomputes every amount so the coupon's extra rate or deduction takes effect.
     */
    @Override
    public void setCouponDefault(MyCouponBeanApp chooseCouponBeanApp, String inputMoney) {
        this.chooseCouponBeanApp = chooseCouponBeanApp;
        if (null != this.chooseCouponBeanApp) {
            getView().setCertificate(this.chooseCouponBeanApp.kind.display_text);
        } else {
            if (null != myCouponBeanAppList && myCouponBeanAppList.size() > 0) {
                getView().setCertificate(String.format(GHHelper.getInstance().getString(R.string.gh_available_num), "" + myCouponBeanAppList.size()));
            } else {
                getView().setCertificate(GHHelper.getInstance().getString(R.string.gh_no_can_coupon));
            }
        }
        changeExpectedReturn(inputMoney);
    }

    /**
     * Validates the amount. Before the first purchase attempt in which coupons exist, none is
     * chosen and isLessThanQDForMoney is true, it shows a confirm dialog instead of buying;
     * confirming continues to showBuyDialog and cancelling does nothing. The early return means
     * buying never starts while that prompt is up.
     */
    @Override
    public void goBuy(final String goBuyMoeny) {
        //输入框的金额 符合标准
        if (isCorrectInto(goBuyMoeny)) {
            //如果没弹出过警告没选过券，并且有券拿券
            if (!isShowPrompt && null != mPayNewImpl &&
                    mPayNewImpl.isShowCoupon() &&
                    null == chooseCouponBeanApp &&
                    null != myCouponBeanAppList && myCouponBeanAppList.size() > 0 &&
                    isLessThanQDForMoney(Double.parseDouble(goBuyMoeny))) {
                isShowPrompt = true;
                //提示语中
                if (null == confirmCancelDialogFragment) {
                    // The string held by cancelString is passed as the second argument to
                    // newInstance, after the gh_pay_cancle text.
                    String cancelString = GHHelper.getInstance().getString(R.string.gh_pay_confirm);

                    confirmCancelDialogFragment = ConfirmCancelDialogFragment.newInstance(GHHelper.getInstance().getString(R.string.gh_pay_cancle),
                            cancelString, GHHelper.getInstance().getString(R.string.gh_pay_content), new ConfirmCancelDialogFragment.ConfirmCancelCallBack() {
                                @Override
                                public void cancle() {
                                }

                                @Override
                                public void comfirm() {
                                    showBuyDialog(goBuyMoeny);
                                }
                            });
                }
                //弹出未选券的提示框
                FragmentManager fManager = getFManager();
                // The DialogFragment branch shows the dialog through VdsAgent.showDialogFragment,
                // and the other branch calls show directly; both use an empty tag.
                if (!(confirmCancelDialogFragment instanceof DialogFragment)) {
                    confirmCancelDialogFragment.show(fManager, "");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) confirmCancelDialogFragment, fManager, "");
                }
                return;
            }

            showBuyDialog(goBuyMoeny);


        }
    }

    /**
     * Builds the payment parameters and opens the code-entry dialog. The due date is start_date
     * plus the period in days, with a month counted as 30 days; for example, 3 months gives
     * start_date plus 90 days, formatted as yyyy-MM-dd. amount is the raw input and payAmount is
     * realMoney after deductions. The card id comes from bankCardDault. A missing product bean
     * only shows a toast.
     */
    private void showBuyDialog(String buyMoeny) {
        if (null != mPayNewImpl && null != mPayNewImpl.getHoarderProductBean()) {
            //购买页面输入验证码
            MyCodeDialogFragmentCallBack.ZQPayBean zqPayBean = new MyCodeDialogFragmentCallBack.ZQPayBean();
            //计算到期日期
            int changeDayInt = mPayNewImpl.getHoarderProductBean().period.value;
            if ("month".equals(mPayNewImpl.getHoarderProductBean().period.unit)) {
                changeDayInt = changeDayInt * 30;
            }
            Calendar calendar = Calendar.getInstance();
            Date date = GHSDKStringUtils.getDateforString(mPayNewImpl.getHoarderProductBean().start_date);
            if (null != date) {
                calendar.setTime(date);
            } else {
                GHToast.show("数据有问题");
                L.i("SecurityCodeDialogFragmentPresenter productBeanApp.startDate have problem");
                // Closes the activity when start_date cannot be parsed.
                getView().activityFinish();
            }
            calendar.add(Calendar.DAY_OF_MONTH, changeDayInt);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            zqPayBean.bankCardId = bankCardDault.bankcardId;
            zqPayBean.amount = buyMoeny;
            zqPayBean.dueDate = sdf.format(calendar.getTime());
            zqPayBean.productId = mPayNewImpl.getHoarderProductBean().uid;
            zqPayBean.couponId = null == chooseCouponBeanApp ? null : chooseCouponBeanApp.coupon_id;
            //传入购买金额
            zqPayBean.payAmount = realMoney;
            //传入使用红包的金额
            zqPayBean.pocketDeductionAmount = pocketDeductionAmount;
            //产品的机构
            zqPayBean.vendor = mPayNewImpl.getHoarderProductBean().vendor.name;
            // The callback gets the bean and the PayNewImpl only, with no presenter reference, so
            // everything the payment needs must be in zqPayBean.
            BaseCodeDialogFragment baseCodeDialogFragment = BaseCodeDialogFragment.newInstance(new MyCodeDialogFragmentCallBack(zqPayBean, mPayNewImpl));

            //弹出验证码输入框
            FragmentManager fManager = getFManager();
            if (!(baseCodeDialogFragment instanceof DialogFragment)) {
                baseCodeDialogFragment.show(fManager, "");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) baseCodeDialogFragment, fManager, "");
            }
        } else {
            GHToast.show("数据有问题请退出重试");
        }
    }

    /**
     * 支付要用的回调
     */
    public static class MyCodeDialogFragmentCallBack implements BaseCodeDialogFragment.BaseCodeDialogFragmentCallBack {

        boolean TAG = false;

        /**
         * 需要给新米传入的参数bean
         */
        private ZQPayBean zqPayBean;
        /**
         * Set by getCode; a successful pushCode replaces it with the pay response, so success()
         * reads the paid order's data.
         */
        XinMiOrderApiBean orderForXinMi;
        PayNewImpl mPayNewImpl;

        public MyCodeDialogFragmentCallBack(ZQPayBean zqPayBean, PayNewImpl mPayNewImpl) {
            this.zqPayBean = zqPayBean;
            this.mPayNewImpl = mPayNewImpl;
        }

        /**
         * Plain holder for the order parameters; showBuyDialog fills every field before the dialog
         * opens.
         */
        public static class ZQPayBean {
            public String bankCardId;
            public String amount;
            public String dueDate;
            public String couponId;
            public String productId;
            public String vendor;
            public String payAmount;//传入购买金额
            public String pocketDeductionAmount;//传入使用红包的金额

        }

        /**
         * Sends every parameter, adding coupon_id and vendor only when they are non-empty. The
         * response is stored even when it is null or unsuccessful; pushCode checks only for null.
         */
        @Override
        public void getCode() {
            Map<String, String> map = new HashMap<>();
            map.put("bankcard_id", zqPayBean.bankCardId);
            map.put("amount", zqPayBean.amount);
            map.put("due_date", zqPayBean.dueDate);
            map.put("product_id", zqPayBean.productId);
            map.put("pay_amount", zqPayBean.payAmount);
            map.put("pocket_deduction_amount", zqPayBean.pocketDeductionAmount);
            if (StringUtils.isNotEmpty(zqPayBean.couponId)) {
                map.put("coupon_id", zqPayBean.couponId);
            }

            if (StringUtils.isNotEmpty(zqPayBean.vendor)) {
                map.put("vendor", zqPayBean.vendor);
            }

            orderForXinMi = GHHttpHepler.getInstance().getHttpIServiceForLogin().createOrderForXinMi(map);
        }

        @Override
        public boolean pushCode(String inputCode) {
            if (null != orderForXinMi) {
                Map<String, String> map = new HashMap<>();
                map.put("sms_code", inputCode);
                map.put("vendor", zqPayBean.vendor);
                XinMiOrderApiBean bean = GHHttpHepler.getInstance().getHttpIServiceForLogin().payOrderForXinMi(orderForXinMi.data.uid, map);
                if (null != bean && bean.success) {
                    orderForXinMi = bean;
                    return true;
                }

            }
            return false;
        }

        @Override
        public void success() {
            // When payNewCallBack returns true, every activity except the main one is popped;
            // otherwise the current screen stays.
            if (mPayNewImpl.payNewCallBack(GHHelper.getScreenHelper().currentActivity(), orderForXinMi.data)) {
                GHHelper.getScreenHelper().popAllActiviryExceptMain(null);
            }
        }

        @Override
        public void cancle() {

        }

        @Override
        public void httpError(GHError error, BaseCodeIView instance) {
            CallBackFailure callBackFailure = null;
            try {
                callBackFailure = error.getBodyAs(CallBackFailure.class);
            } catch (RuntimeException e) {
                GHToast.show(GHHelper.getInstance().getString(R.string.gh_date_error));
            }
            if (null != callBackFailure && !callBackFailure.success) {
                //错误码6205时不关闭弹框
                if (6205 != callBackFailure.errno && null != instance) {
                    instance.myFragmentDismiss(false);
                }
                Iterator it = callBackFailure.messages.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (null != entry.getValue() && ((ArrayList) entry.getValue()).size() > 0) {
                        String showError = "";
                        for (String item : (ArrayList<String>) entry.getValue()) {
                            showError += item + "\n";
                        }
                        if (showError.length() > 0) {
                            GHToast.show(showError.substring(0, showError.length() - 1));
                        }
                    }
                }
            }
        }
    }


    /**
     * Recomputes everything that depends on the amount: the max cap, buy or bank-button enabling,
     * the expected return plus coupon interest, realMoney after coupon, red-packet and deduction
     * amounts, points and the pay-button text. A non-empty input must be numeric. Empty, zero or
     * negative input falls through to the reset at the end, which also clears the chosen coupon.
     */
    @Override
    public void changeExpectedReturn(String inputMoney) {
        this.inputMoney = inputMoney;
        if (null != mPayNewImpl) {
            mPayNewImpl.setBuyMoney(this.inputMoney);
        }
        if (StringUtils.isNotEmpty(this.inputMoney)) {
            Double inputMoneyDouble = Double.parseDouble(this.inputMoney);
            if (inputMoneyDouble > 0) {

                //大于最大购买金额
                if (inputMoneyDouble > mPayNewImpl.getHoarderProductBean().max_amount) {
                    GHToast.show(String.format(GHHelper.getInstance().getString(R.string.gh_is_not_high_limit), "" + mPayNewImpl.getHoarderProductBean().max_amount));
                    //设置成最大购买金额
                    this.inputMoney = "" + mPayNewImpl.getHoarderProductBean().max_amount;
                    getView().setPurchaseAmount(GHSDKStringUtils.getDoubleToString(mPayNewImpl.getHoarderProductBean().max_amount));
                }
                // Below min_amount the buy button, or the bank button when no card is selected, is
                // disabled.
                if (inputMoneyDouble >= mPayNewImpl.getHoarderProductBean().min_amount) {
                    if (null != bankCardDault) {
                        getView().changGoBuyClickable(true);
                    } else {
                        getView().isShowClickableBank(true);
                    }
                } else {
                    if (null != bankCardDault) {
                        getView().changGoBuyClickable(false);
                    } else {
                        getView().isShowClickableBank(false);
                    }
                }
                // The parameter inputMoney shadows the field here, so the return is computed from
                // the value as typed, while realMoney below starts from the possibly capped field.
                String expectedReturn = calculationExpectedReturn(inputMoney);
                expectedReturn += GHHelper.getInstance().getString(R.string.gh_yuan);

                realMoney = this.inputMoney;//重置计算金额
                if (null != chooseCouponBeanApp) {
                    // The coupon applies only at or above its fulfill_amount. Example: fulfill
                    // 1000, deduct 10, input 1500 gives realMoney 1490.0; input 800 drops the
                    // coupon.
                    if (inputMoneyDouble >= chooseCouponBeanApp.kind.regulation.usage_requirement_dict.fulfill_amount) {
                        if (chooseCouponBeanApp.kind.regulation.benefit.extra_rate > 0) {
                            //券利息
                            String rateStr = "+" + calculationExpectedReturn(chooseCouponBeanApp.kind.regulation.benefit.extra_rate, inputMoney);
                            rateStr += GHHelper.getInstance().getString(R.string.gh_yuan);
                            expectedReturn += rateStr;
                            getView().showCouponAdd(true);
                        } else {
                            getView().showCouponAdd(false);
                        }
                        //实际支付金额减券金额
                        if (chooseCouponBeanApp.kind.regulation.benefit.deduct_amount > 0) {
                            realMoney = (Double.parseDouble(realMoney) - chooseCouponBeanApp.kind.regulation.benefit.deduct_amount) + "";
                        }
                    } else {
                        // Dropping the coupon also resets the label and tells PayNewImpl, so the
                        // two sides agree that no coupon is chosen.
                        chooseCouponBeanApp = null;
                        getView().setCertificate(String.format(GHHelper.getInstance().getString(R.string.gh_available_num), "" + myCouponBeanAppList.size()));
                        if (null != mPayNewImpl) {
                            mPayNewImpl.setDefalutCouponBean(null);
                            mPayNewImpl.lessCouponFulfillAmount();
                        }
                    }
                } else {
                    getView().showCouponAdd(false);
                    if (null != myCouponBeanAppList && myCouponBeanAppList.size() > 0) {
                        getView().setCertificate(String.format(GHHelper.getInstance().getString(R.string.gh_available_num), "" + myCouponBeanAppList.size()));
                    } else {
                        getView().setCertificate(GHHelper.getInstance().getString(R.string.gh_no_can_coupon));
                    }
                    chooseCouponBeanApp = null;
                }


                //处理红包金额
                if (is_accepting_bonus) {

                    // Example: input 2500, start_amount 1000, deduct_amount 5 gives (int) 2.5 = 2
                    // multiples, so 10 is deducted. With a balance of 8 the cap applies and only 8
                    // is deducted.
                    if (inputMoneyDouble >= start_amount && balance > 0) {
                        getView().setRedClickableRed(true);
                        if (getView().getIsUseRed()) {
                            //按起用金额的倍数计算红包抵扣 超过红包余额时按余额抵扣
                            double temporaryMoney = (int) (inputMoneyDouble / start_amount) * deduct_amount;
                            if (temporaryMoney <= balance) {
                                realMoney = (Double.parseDouble(realMoney) - temporaryMoney) + "";
                                pocketDeductionAmount = temporaryMoney + "";
                                String redTitleStr = String.format(GHHelper.getInstance().getString(R.string.gh_can_red_money), "" + ((int) (inputMoneyDouble / start_amount) * deduct_amount));
                                getView().setRed(redTitleStr);
                            } else {
                                realMoney = (Double.parseDouble(realMoney) - balance) + "";
                                pocketDeductionAmount = balance + "";
                                String redTitleStr = String.format(GHHelper.getInstance().getString(R.string.gh_can_red_money), "" + balance);
                                getView().setRed(redTitleStr);
                            }
                        } else {
                            // With the red-packet switch off, nothing is deducted, but the row
                            // stays enabled and shows the offer text.
                            pocketDeductionAmount = 0 + "";
                            String redTitleStr = String.format(GHHelper.getInstance().getString(R.string.gh_red_content), "" + balance, "" + start_amount, String.valueOf(deduct_amount));
                            getView().setRed(redTitleStr);
                        }
                    } else {
                        getView().setRedClickableRed(false);
                        pocketDeductionAmount = 0 + "";
                        String redTitleStr = String.format(GHHelper.getInstance().getString(R.string.gh_red_content), "" + balance, "" + start_amount, String.valueOf(deduct_amount));
                        getView().setRed(redTitleStr);
                    }
                }


                //计算积分
                if (mPayNewImpl.getHoarderProductBean().annotations.is_points_obtained && mPayNewImpl.getHoarderProductBean() instanceof HoarderProductBean) {
                    HoarderProductBean tempHoarderProductBean = mPayNewImpl.getHoarderProductBean();
                    int integral = (int) (inputMoneyDouble / tempHoarderProductBean.points.amount) * tempHoarderProductBean.points.points;
                    getView().setGetIntegral("" + integral);
                }

                //计算返回金额
                getView().setExpectedReturn(expectedReturn);
                // The deduction is subtracted only when the amount reaches both min_amount and
                // deduction.threshold; below min_amount the button shows the plain buy text
                // instead of an amount.
                if (inputMoneyDouble >= mPayNewImpl.getHoarderProductBean().min_amount) {
                    //如果是购买的金额大于最小可买金额从实际支付金额中扣除理财金
                    if (mPayNewImpl.getHoarderProductBean() instanceof HoarderProductBean) {
                        HoarderProductBean tempHoarderProductBean = mPayNewImpl.getHoarderProductBean();
                        //扣除理财金
                        if (tempHoarderProductBean.deduction != null && inputMoneyDouble >= tempHoarderProductBean.deduction.threshold) {
                            realMoney = (Double.parseDouble(realMoney) - tempHoarderProductBean.deduction.amount) + "";
                        }
                    }
                    getView().setGoNextText(String.format(GHHelper.getInstance().getString(R.string.gh_pay_real_money), GHSDKStringUtils.getDoubleToString1(Double.parseDouble(realMoney))));

                } else {
                    getView().setGoNextText(GHHelper.getInstance().getString(R.string.gh_buy));

                }
                // Saved so isCorrectInto and other readers of the public field see the last shown
                // return.
                expectedMoney = expectedReturn;
                return;
            }
        }

        // Reset path for empty, zero or negative input: clears the amount, return, coupon and
        // button states, and tells PayNewImpl that no coupon is chosen.
        this.inputMoney = "";
        getView().setPurchaseAmount("");
        getView().setExpectedReturn("0.00元");
        getView().setGoNextText(GHHelper.getInstance().getString(R.string.gh_buy));
        getView().changGoBuyClickable(false);
        getView().isShowClickableBank(false);
        chooseCouponBeanApp = null;
        if (null != myCouponBeanAppList && myCouponBeanAppList.size() > 0) {
            getView().setCertificate(String.format(GHHelper.getInstance().getString(R.string.gh_available_num), "" + myCouponBeanAppList.size()));
        } else {
            getView().setCertificate(GHHelper.getInstance().getString(R.string.gh_no_can_coupon));
        }
        if (null != mPayNewImpl) {
            mPayNewImpl.setDefalutCouponBean(null);
            mPayNewImpl.lessCouponFulfillAmount();
        }
    }

    @Override
    public boolean isVariableDate() {
        return false;
    }


    @Override
    public void selectCoupon() {
        if (null != myCouponBeanAppList) {
            ArrayList<MyCouponBeanApp> list = useCouponNum();
            Bundle bundle = new Bundle();
            bundle.putSerializable("coupons", list);
            getView().intent2Activity(ChooseCouponActivity.class, bundle, 0);

        }
    }


    /**
     * Reads the current amount from the view, overwriting inputMoney, and returns the cached
     * coupon objects reordered: usable ones first in their original order, then unusable ones. It
     * marks the chosen coupon and sets section headers. Example: fulfill amounts [500, 2000, 100]
     * at input 1000 give [500, 100, 2000] with useNum 2; headers go on index 0 (count) and index 2
     * (gh_no_limit_coupon). Returns null when no coupons are loaded.
     */
    private ArrayList<MyCouponBeanApp> useCouponNum() {
        ArrayList<MyCouponBeanApp> tempArrayList = null;
        if (null != myCouponBeanAppList) {
            tempArrayList = new ArrayList<>();

            inputMoney = getView().getPurchaseAmount();
            useNum = 0;
            if (StringUtils.isNotEmpty(inputMoney)) {
                Double tempDouble = Double.parseDouble(inputMoney);


                //首先整理数据 将可用的券放在前面 不可用的券放在后面 并且都加上用户选中的券的状态
                for (MyCouponBeanApp item : myCouponBeanAppList) {
                    item.isShowTitle = false;
                    item.showTitleContent = "";
                    if (tempDouble >= item.kind.regulation.usage_requirement_dict.fulfill_amount) {
                        item.canUsed = true;
                        // Inserting at useNum rather than at 0 keeps the usable coupons in their
                        // original relative order.
                        tempArrayList.add(useNum, item);//插入到第useNum个位置
                        ++useNum;
                    } else {
                        item.canUsed = false;
                        tempArrayList.add(item);
                    }

                    if (null != chooseCouponBeanApp && chooseCouponBeanApp.coupon_id.equals(item.coupon_id)) {
                        item.isUsed = true;
                    } else {
                        item.isUsed = false;
                    }
                }
            } else {
                //清空已选的券
                this.chooseCouponBeanApp = null;
                for (MyCouponBeanApp item : myCouponBeanAppList) {
                    item.isShowTitle = false;
                    item.showTitleContent = "";
                    item.canUsed = false;
                    tempArrayList.add(item);
                    item.isUsed = false;
                }
            }
            // With at least one usable coupon, the count header goes on the first item and the
            // other header on the first unusable one, if any; with none usable, only the second
            // header is shown, on item 0.
            if (tempArrayList.size() > 0 && useNum <= tempArrayList.size()) {
                if (useNum > 0) {
                    tempArrayList.get(0).isShowTitle = true;
                    tempArrayList.get(0).showTitleContent = String.format(GHHelper.getInstance().getString(R.string.gh_use_coupon_num), useNum);

                    if (useNum < tempArrayList.size()) {
                        tempArrayList.get(useNum).isShowTitle = true;
                        tempArrayList.get(useNum).showTitleContent = GHHelper.getInstance().getString(R.string.gh_no_limit_coupon);
                    }
                } else {
                    tempArrayList.get(0).isShowTitle = true;
                    tempArrayList.get(0).showTitleContent = GHHelper.getInstance().getString(R.string.gh_no_limit_coupon);
                }
            }
        }

        return tempArrayList;
    }

    /**
     * Expected return equals annual_rate (passed through DecimalNumberParse with 2) × days ×
     * amount / 365 / 100, with a month counted as 30 days. Example: rate 6.5, a 3-month period (90
     * days) and 10000 give 6.5 × 90 × 10000 / 36500 ≈ 160.27. inputStr must be numeric.
     */
    private String calculationExpectedReturn(String inputStr) {
        int changeDayInt = mPayNewImpl.getHoarderProductBean().period.value;
        if ("month".equals(mPayNewImpl.getHoarderProductBean().period.unit)) {
            changeDayInt = changeDayInt * 30;
        }
        //计算理财金币和 收益  投资金额*年化利率*理财天数/365
        double returnDouble = Double.parseDouble(GHSDKStringUtils.DecimalNumberParse("" + mPayNewImpl.getHoarderProductBean().annual_rate, 2)) * changeDayInt * Double.parseDouble(inputStr) / 365 / 100;
        return GHSDKStringUtils.DecimalNumberParse("" + returnDouble, 2, 4);
    }

    /**
     * Same formula for a coupon's extra_rate, but the rate is used as given. Example: extra_rate
     * 1, 90 days, 10000 gives 900000 / 36500 ≈ 24.66.
     */
    private String calculationExpectedReturn(double rate, String inputStr) {
        int changeDayInt = mPayNewImpl.getHoarderProductBean().period.value;
        if ("month".equals(mPayNewImpl.getHoarderProductBean().period.unit)) {
            changeDayInt = changeDayInt * 30;
        }
        //计算理财金币和 收益  投资金额*年化利率*理财天数/365
        double returnDouble = Double.parseDouble(inputStr) * (changeDayInt * rate) / 365 / 100;
        return GHSDKStringUtils.DecimalNumberParse("" + returnDouble, 2);
    }

    /**
     * Shows the rate with "%" and the period with a localized unit for "day" and "month" (any
     * other unit string is shown raw), plus the minimum-amount hint. Called from initProduct right
     * after mPayNewImpl is assigned.
     */
    private void setProductData() {
        if (null != mPayNewImpl) {
            String timeUnit = "";
            //判断时间单位
            if ("day".equals(mPayNewImpl.getHoarderProductBean().period.unit)) {
                timeUnit = GHHelper.getInstance().getString(R.string.gh_day);
            } else if ("month".equals(mPayNewImpl.getHoarderProductBean().period.unit)) {
                timeUnit = GHHelper.getInstance().getString(R.string.gh_each_month);
            } else {
                timeUnit = mPayNewImpl.getHoarderProductBean().period.unit;
            }

            String productDataStr = String.format(GHHelper.getInstance().getString(R.string.gh_pay_show_return_data),
                    GHSDKStringUtils.getDoubleToString(mPayNewImpl.getHoarderProductBean().annual_rate) + "%",
                    mPayNewImpl.getHoarderProductBean().period.value + timeUnit);
            getView().setProductData(productDataStr);
        }

        getView().setPurchaseAmountHint(String.format(GHHelper.getInstance().getString(R.string.gh_product_money_limit), "" + mPayNewImpl.getHoarderProductBean().min_amount));
    }

    /**
     * Shows the selected card as bankName plus the last four digits in parentheses, and its limit;
     * the parentheses are empty when the number has four digits or fewer. The limit is shortened
     * when it divides evenly: 50000 gives "5" plus gh_wan, 3000 gives "3" plus gh_qian, 2500 is
     * shown as is. The 10000 test runs first, so 20000 uses gh_wan. Nothing changes when no card
     * is selected or its number is null.
     */
    private void initBankDefault() {
        //初始化默认银行卡信息
        if (null != bankCardDault) {
            if (null != bankCardDault.bankCardNum) {
                String bankCardStr = "";
                if (bankCardDault.bankCardNum.length() > 4) {
                    bankCardStr = bankCardDault.bankCardNum.substring(bankCardDault.bankCardNum.length() - 4);
                }
                bankCardStr = bankCardDault.bankName + "(" + bankCardStr + ")";
                getView().setBank(bankCardStr);
                String bankCardLimitStr;
                if (bankCardDault.bankCardLimit >= 10000 && bankCardDault.bankCardLimit % 10000 == 0) {
                    bankCardLimitStr = GHSDKStringUtils.DecimalNumberParse("" + (bankCardDault.bankCardLimit / 10000), 0) + GHHelper.getInstance().getString(R.string.gh_wan);
                } else if (bankCardDault.bankCardLimit >= 1000 && bankCardDault.bankCardLimit % 1000 == 0) {
                    bankCardLimitStr = GHSDKStringUtils.DecimalNumberParse("" + (bankCardDault.bankCardLimit / 1000), 0) + GHHelper.getInstance().getString(R.string.gh_qian);
                } else {
                    bankCardLimitStr = "" + bankCardDault.bankCardLimit;
                }
                getView().setBankLimit(String.format(GHHelper.getInstance().getString(R.string.gh_bank_limit), bankCardLimitStr));
                getView().isShowBankDefault(false);
            }
        }
    }

    /**
     * Count of open loading requests; the dialog is shown on the step from 0 to 1 and dismissed on
     * the step from 1 to 0.
     */
    private int showLoadingNum = 0;
    private LoadingDialogFragment loadingDialogFragment;

    /**
     * The fragment is created once and reused. Overlapping loads count 1, 2, 1, 0, so the dialog
     * is shown once and dismissed once.
     */
    private void showDialog() {
        L.i("showDialog");
        showLoadingNum++;
        if (null == loadingDialogFragment) {
            loadingDialogFragment = LoadingDialogFragment.newInstance();
        }
        if (showLoadingNum == 1) {
            FragmentManager fManager = getFManager();
            if (!(loadingDialogFragment instanceof DialogFragment)) {
                loadingDialogFragment.show(fManager, "");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) loadingDialogFragment, fManager, "");
            }
        }
    }

    /**
     * Must be paired with each showDialog, which the two loaders do in finally.
     */
    private void closeDialog() {
        L.i("closeDialog");
        --showLoadingNum;
        if (showLoadingNum == 0 && null != loadingDialogFragment) {
            loadingDialogFragment.dismiss();
        }
    }

    //购买时未选券的提示框
    private ConfirmCancelDialogFragment confirmCancelDialogFragment;


    /**
     * Returns true at the first coupon whose kind name is not "QD", or at a "QD" coupon whose
     * fulfill_amount is below the amount; otherwise false. Example: only "QD" coupons with fulfill
     * 1000 give false at 800 and true at 1500.
     */
    private boolean isLessThanQDForMoney(double buyMoeny) {
        if (null != myCouponBeanAppList && myCouponBeanAppList.size() > 0) {
            for (MyCouponBeanApp item : myCouponBeanAppList) {
                if ("QD".equals(item.kind.name)) {
                    if (buyMoeny > item.kind.regulation.usage_requirement_dict.fulfill_amount) {
                        return true;
                    }
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Checks the amount in order: non-empty, multiple of step (when step is non-zero), at most
     * max_amount, at least min_amount, and within the selected card's limit. Each failure shows a
     * toast and returns false. The step check comes first, so a non-multiple never reaches the
     * limit messages.
     */
    private boolean isCorrectInto(String inputStr) {
        if (StringUtils.isEmpty(inputStr)) {
            GHToast.show(GHHelper.getInstance().getString(R.string.gh_please_input_amount));
            return false;
        }
        Double inputMoneyDouble = Double.parseDouble(inputStr);
        if (mPayNewImpl.getHoarderProductBean().step != 0.00) {
            if (inputMoneyDouble % mPayNewImpl.getHoarderProductBean().step != 0) {
                //自动重置金额
                Double restMoneyDou = inputMoneyDouble - inputMoneyDouble % mPayNewImpl.getHoarderProductBean().step;
                getView().setPurchaseAmount(GHSDKStringUtils.getDoubleToString(restMoneyDou));
                String expectedStr = calculationExpectedReturn(inputStr);
                getView().setExpectedReturn(expectedStr);
                expectedMoney = expectedStr;
                GHToast.show(String.format(GHHelper.getInstance().getString(R.string.gh_is_not_integer_multiples_str), GHSDKStringUtils.getDoubleToString(mPayNewImpl.getHoarderProductBean().step)));
                return false;
            }
        }
        //大于最大购买金额
        if (inputMoneyDouble > mPayNewImpl.getHoarderProductBean().max_amount) {
            GHToast.show(String.format(GHHelper.getInstance().getString(R.string.gh_is_not_high_limit), "" + mPayNewImpl.getHoarderProductBean().max_amount));
            return false;
        } else if (inputMoneyDouble < mPayNewImpl.getHoarderProductBean().min_amount) {
            GHToast.show(String.format(GHHelper.getInstance().getString(R.string.gh_is_not_low_limit), new StringBuilder().append(mPayNewImpl.getHoarderProductBean().min_amount).toString()));
            return false;
        } else if (null != bankCardDault && inputMoneyDouble > bankCardDault.bankCardLimit) {
            //如果选择的银行卡有额度限制
            GHToast.show(GHHelper.getInstance().getString(R.string.gh_more_bank_limit));
            return false;
        }
        return true;
    }


}
