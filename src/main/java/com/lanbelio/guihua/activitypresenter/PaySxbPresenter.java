/*
 * Presenter for a screen that either buys or redeems a wallet product, driving a PaySxbIView and
 * reading its product through PayOrRedeemSxbImpl, so initProduct has to run before the other
 * methods. Background methods load bank cards, coupons and a redeem preview into fields, which
 * changeExpectedReturn and isCorrectInto then read to limit the amount, work out the expected
 * return and enable or disable the go button. In buy mode goBuy opens an SMS-code dialog whose
 * callback creates the order and then pays it. In redeem mode goBuy posts the redeem request
 * directly. A counter shared by showDialog and closeDialog keeps one loading dialog up while
 * overlapping requests run.
 */
package com.lanbelio.guihua.activitypresenter;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;

import com.growingio.android.sdk.agent.VdsAgent;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.account.fragment.LoadingDialogFragment;
import com.lanbelio.guihua.activity.AddBankCardActivity;
import com.lanbelio.guihua.activity.ChooseCouponActivity;
import com.lanbelio.guihua.activity.PayMethodActivity;
import com.lanbelio.guihua.activityipresenter.PaySxbIPresenter;
import com.lanbelio.guihua.activityiview.PaySxbIView;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.modules.http.GHError;
import com.lanbelio.guihua.base.modules.threadpool.Background;
import com.lanbelio.guihua.base.modules.toast.GHToast;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.bean.AgreementBean;
import com.lanbelio.guihua.bean.BankCardBeanApp;
import com.lanbelio.guihua.bean.MyCouponBeanApp;
import com.lanbelio.guihua.constants.GHSDKContants;
import com.lanbelio.guihua.fragment.BaseCodeDialogFragment;
import com.lanbelio.guihua.fragment.ConfirmCancelDialogFragment;
import com.lanbelio.guihua.fragment.SxbRecordDialogfragment;
import com.lanbelio.guihua.fragmentiview.BaseCodeIView;
import com.lanbelio.guihua.impl.AddBankCardImpl;
import com.lanbelio.guihua.impl.PayMethodImpl;
import com.lanbelio.guihua.impl.PayOrRedeemSxbImpl;
import com.lanbelio.guihua.other.PaySxbDialogBaseCallBack;
import com.lanbelio.guihua.utils.GHSDKStringUtils;
import com.lanbelio.guihua.webservice.apibean.BankCardBean;
import com.lanbelio.guihua.webservice.apibean.BanksForUserApiBean;
import com.lanbelio.guihua.webservice.apibean.BaseApiBean;
import com.lanbelio.guihua.webservice.apibean.CallBackFailure;
import com.lanbelio.guihua.webservice.apibean.MoveSxbApiBean;
import com.aldator.domain.network.MyCouponBean;
import com.lanbelio.guihua.webservice.apibean.OrderCouponApiBean;
import com.lanbelio.guihua.webservice.apibean.SxbOrderApiBean;
import com.lanbelio.guihua.webservice.apibean.SxbPreRedeemApiBean;
import com.lanbelio.guihua.webservice.apibean.TimiOrderCouponApiBean;
import com.lanbelio.guihua.webservice.http.GHHttpHepler;
import com.lanbelio.guihua.webservice.utlis.GHHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class PaySxbPresenter extends GHSDKPresenter<PaySxbIView> implements PaySxbIPresenter,ConfirmCancelDialogFragment.ConfirmCancelCallBack {
    /**
     * Coupon the user picked, or null for none; changeExpectedReturn clears it when there is no
     * amount or the amount falls below the coupon's fulfill_amount.
     */
    private MyCouponBeanApp chooseCouponBeanApp;
    private PayOrRedeemSxbImpl payOrRedeemSxbImpl;
    private ConfirmCancelDialogFragment confirmCancelDialogFragment;
    /**
     * Null until getBanksCardList gets a successful response; setBankDefault and addBankDefault
     * loop over it without a null check, so the list must be loaded before they are called.
     */
    private ArrayList<BankCardBeanApp> bankCardList;
    /**
     * Card used to pay or redeem; in redeem mode getPreRedeem may create a bare instance that
     * holds only the bankcardId from the preview.
     */
    private BankCardBeanApp bankCardDault;
    private ArrayList<MyCouponBeanApp> myCouponBeanAppList;
    /**
     * Amount granularity checked in isCorrectInto: 1 in buy mode, so only whole amounts pass, and
     * 0 in redeem mode, which turns the check off.
     */
    private double step;
    /**
     * Set only when a card list load found a card flagged default; selectBank uses it to decide
     * whether to offer the bind-card dialog.
     */
    private boolean hasDault;
    /**
     * Last amount string taken from the view; changeExpectedReturn may overwrite it with a capped
     * or coupon-reduced value, so it can differ from the text shown in the field.
     */
    private String money;
    /**
     * Makes the unused-coupon reminder in goBuy appear at most once for the life of this
     * presenter.
     */
    private boolean isShowPrompt;
    private SxbPreRedeemApiBean sxbPreRedeemApiBean;//赎回预览接口
    /**
     * Number of showDialog calls not yet matched by closeDialog.
     */
    private int showLoadingNum = 0;
    private LoadingDialogFragment loadingDialogFragment;
    private SxbRecordDialogfragment sxbRecordDialogfragment;
    /**
     * Count of coupons usable at the current amount, which is also the index in the useCouponNum
     * list where the unusable coupons begin.
     */
    private int useNum;
    @Override
    public void initProduct(PayOrRedeemSxbImpl payOrRedeemSxbImpl) {
        this.payOrRedeemSxbImpl = payOrRedeemSxbImpl;
        if (payOrRedeemSxbImpl.isBuy()) {
            step = 1;
        } else {
            step = 0;
        }
    }

    @Override
    public void selectCoupon() {
        // The chooser opens only after getOrderCoupon has succeeded and created the list, which
        // may still be empty.
        if (myCouponBeanAppList != null) {
            ChooseCouponActivity.startChooseCouponActivity(GHHelper.getScreenHelper().currentActivity(), payOrRedeemSxbImpl, useCouponNum(), 0);
        }
    }

    @Override
    public void setCouponDefault(MyCouponBeanApp chooseCouponBeanApp, String money) {
        this.chooseCouponBeanApp = chooseCouponBeanApp;
        if (this.chooseCouponBeanApp != null) {
            getView().setCouponStr(this.chooseCouponBeanApp.kind.display_text);
        } else {
            if (myCouponBeanAppList != null && myCouponBeanAppList.size() > 0) {
                getView().setCouponStr(String.format(GHHelper.getInstance().getString(R.string.gh_available_num), "" + myCouponBeanAppList.size()));
            } else {
                getView().setCouponStr(GHHelper.getInstance().getString(R.string.gh_no_can_coupon));
            }
        }
        changeExpectedReturn(money);
    }

    @Override
    public MyCouponBeanApp getCouponDefault() {
        return chooseCouponBeanApp;
    }
    /**
     * Builds the list handed to the coupon chooser: usable coupons sit at the front in their
     * original order and unusable ones are appended after them. For example, at an amount of 100
     * with fulfill amounts 50, 200 and 80, the list comes out as 50, 80, 200 with useNum 2.
     * Returns null when the coupon list was never loaded.
     */
    private ArrayList<MyCouponBeanApp> useCouponNum() {
        ArrayList<MyCouponBeanApp> list = null;
        if (myCouponBeanAppList != null) {
            list = new ArrayList<>();
            // The comparison below uses the amount currently in the view, while the branch is
            // picked by whether the stored amount is set.
            String money = this.getView().getPurchaseAmount();
            useNum = 0;
            if (StringUtils.isNotEmpty(this.money)) {
                Double mony = Double.parseDouble(money);
                for (MyCouponBeanApp myCoupon : myCouponBeanAppList) {
                    myCoupon.isShowTitle = false;
                    myCoupon.showTitleContent = "";
                    if (mony >= myCoupon.kind.regulation.usage_requirement_dict.fulfill_amount) {
                        myCoupon.canUsed = true;
                        // Inserting at index useNum puts each usable coupon after the earlier
                        // usable ones and ahead of every unusable one.
                        list.add(useNum, myCoupon);
                        useNum++;
                    } else {
                        myCoupon.canUsed = false;
                        list.add(myCoupon);
                    }
                    // Flags the entry whose coupon_id matches the current choice so the chooser
                    // can mark it as selected.
                    if (chooseCouponBeanApp != null && chooseCouponBeanApp.coupon_id.equals(myCoupon.coupon_id)) {
                        myCoupon.isUsed = true;
                    } else {
                        myCoupon.isUsed = false;
                    }
                }
            } else {
                // With no amount no coupon can apply, so the choice is dropped and every coupon is
                // marked as not usable.
                chooseCouponBeanApp = null;
                for (MyCouponBeanApp myCoupon : myCouponBeanAppList) {
                    myCoupon.isShowTitle = false;
                    myCoupon.showTitleContent = "";
                    myCoupon.canUsed = false;
                    myCoupon.isUsed = false;
                    list.add(myCoupon);
                }
            }
            // Header titles: when some coupons are usable, index 0 gets the usable-count title and
            // index useNum, if it exists, gets the gh_no_limit_coupon title; when none are usable,
            // index 0 gets the gh_no_limit_coupon title.
            if (list.size() > 0 && useNum<=list.size()){
                if (useNum > 0) {
                    list.get(0).isShowTitle = true;
                    list.get(0).showTitleContent = String.format(GHHelper.getInstance().getString(R.string.gh_use_coupon_num), useNum);
                    if (useNum < list.size()){
                        list.get(useNum).isShowTitle = true;
                        list.get(useNum).showTitleContent = GHHelper.getInstance().getString(R.string.gh_no_limit_coupon);
                    }
                } else {
                    list.get(0).isShowTitle = true;
                    list.get(0).showTitleContent = GHHelper.getInstance().getString(R.string.gh_no_limit_coupon);
                }
            }

        }
        return list;
    }

    /**
     * Loads the user's cards for the product vendor on a background thread; the finally block
     * keeps the loading counter balanced even if the request throws. A null or unsuccessful
     * response leaves every field as it was.
     */
    @Background
    @Override
    public void getBanksCardList() {
        try {
            showDialog();
            HashMap<String, String> map = new HashMap<>();
            map.put("partner",payOrRedeemSxbImpl.getWalletProductBean().vendor.name);
            // The vendor name is sent as the "partner" parameter.
            BanksForUserApiBean bfu = GHHttpHepler.getInstance().getHttpIServiceForLogin().getBanksCardList(map);
            if (bfu != null && bfu.success) {
                // The list is replaced on every successful response, so cards from an earlier load
                // do not survive.
                bankCardList = new ArrayList<>();
                if (bfu.data != null && bfu.data.size() > 0) {
                    for (BankCardBean BankCard : bfu.data) {
                        BankCardBeanApp bankCardBeanApp = new BankCardBeanApp();
                        bankCardBeanApp.setBankCard(BankCard);
                        // The default is copied into a separate BankCardBeanApp, so later flag
                        // changes on list entries do not reach it; if several cards are flagged
                        // default, the last one wins.
                        if (BankCard.is_default) {
                            bankCardDault = new BankCardBeanApp();
                            bankCardDault.setBankCard(BankCard);
                            bankCardBeanApp.localShowDefault = true;
                        }
                        bankCardList.add(bankCardBeanApp);
                    }
                    initBankDefault();
                    if (bankCardDault != null) {
                        hasDault = true;
                    }
                } else {
                    // No cards at all: the view shows the no-card state and the go button is
                    // disabled.
                    this.getView().isShowBankDefault(true, false);
                    this.getView().changGoBuyClickable(false);
                }

            }
        } finally {
            closeDialog();
        }
    }

    @Override
    public void selectBank() {
        if (isCorrectInto()) {
            if (!hasDault && payOrRedeemSxbImpl.isBuy()) {
                // The dialog is built once with this presenter as callback and reused on later
                // taps.
                if (confirmCancelDialogFragment == null) {
                    String no_bank_card_message = GHHelper.getInstance().getString(R.string.gh_confirm);
                    confirmCancelDialogFragment = ConfirmCancelDialogFragment.newInstance(
                            GHHelper.getInstance().getString(R.string.gh_cancle),
                            no_bank_card_message,
                            GHHelper.getInstance().getString(R.string.gh_binding_card_info),this);
                }
                FragmentManager fManager = getFManager();
                // A DialogFragment is shown through VdsAgent.showDialogFragment, and anything else
                // through its own show; the other dialogs in this file use the same dispatch.
                if (!(confirmCancelDialogFragment instanceof DialogFragment)) {
                    confirmCancelDialogFragment.show(fManager,"");
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) confirmCancelDialogFragment, fManager, "");
                }
            } else {
                GHToast.show(GHHelper.getInstance().getString(R.string.gh_binding_card_info), Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 0);
            }
        }
    }



    @Override
    public void setBankDefault(BankCardBeanApp bankCardDault) {
        this.bankCardDault = bankCardDault;
        for (BankCardBeanApp bankCard : bankCardList) {
            bankCard.isDefault = false;
            bankCard.localShowDefault = false;
            if (bankCard.bankcardId.equals(bankCardDault.bankcardId)) {
                bankCard.isDefault = true;
                bankCard.localShowDefault = true;
                getView().changGoBuyClickable(true);
            }
        }
        initBankDefault();
    }



    @Override
    public void addBankDefault(BankCardBeanApp bankCardDault) {
        this.bankCardDault = bankCardDault;
        bankCardDault.isDefault = true;
        bankCardDault.localShowDefault = true;
        boolean hasBank = false;
        for (int i = 0 ; i < bankCardList.size(); i++) {
            bankCardList.get(i).isDefault = false;
            bankCardList.get(i).localShowDefault = false;
            if (bankCardList.get(i).bank.uid.equals(this.bankCardDault.bank.uid)) {
                // Removing and then adding at index i leaves the size unchanged, so the loop index
                // stays valid.
                bankCardList.remove(i);
                bankCardList.add(i, bankCardDault);
                hasBank = true;
            }
        }
        if (!hasBank) {
            bankCardList.add(bankCardDault);
        }
        getView().changGoBuyClickable(true);
        initBankDefault();
    }

    @Background
    @Override
    public void goBuy(String money) {
        this.money = money;
        if (isCorrectInto() && payOrRedeemSxbImpl != null && payOrRedeemSxbImpl.getWalletProductBean() != null) {
            if (payOrRedeemSxbImpl.isBuy()) {
                if (bankCardDault != null) {
                    // If coupons exist, none is chosen and the reminder has not yet been shown,
                    // the reminder appears once instead of paying. Its cancel button goes on to
                    // pay, and its confirm button does nothing, which leaves the user on the
                    // screen.
                    if (!isShowPrompt && chooseCouponBeanApp == null && myCouponBeanAppList != null && myCouponBeanAppList.size() > 0) {
                        isShowPrompt = true;
                        ConfirmCancelDialogFragment couponDialogFragment = ConfirmCancelDialogFragment.newInstance(
                                    GHHelper.getInstance().getString(R.string.gh_pay_confirm),
                                    GHHelper.getInstance().getString(R.string.gh_pay_cancle),
                                    GHHelper.getInstance().getString(R.string.gh_pay_content), new ConfirmCancelDialogFragment.ConfirmCancelCallBack() {
                                        @Override
                                        public void comfirm() {

                                        }

                                        @Override
                                        public void cancle() {
                                            showBuyDialog();
                                        }
                                    });
                        FragmentManager fManager = getFManager();
                        if (!(couponDialogFragment instanceof DialogFragment)) {
                            couponDialogFragment.show(fManager,"");
                        } else {
                            VdsAgent.showDialogFragment((DialogFragment) couponDialogFragment, fManager, "");
                        }
                    } else {
                        showBuyDialog();
                    }

                }
            } else {
                if (bankCardDault != null) {
                    // Redeem mode skips the code dialog and posts the redeem request at once.
                    moveMoney(money);
                }
            }
        }
    }


    /**
     * Builds the pay request from this.money, which changeExpectedReturn may have reduced by a
     * coupon's deduct_amount, together with the default card, the product and any chosen coupon.
     * If the product supplies no PaySxbDialogBaseCallBack, the nested PaySxbDialogFragmentCallBack
     * is used; otherwise the supplied callback is filled in and handed to the dialog.
     */
    protected void showBuyDialog() {
        if (payOrRedeemSxbImpl.getPaySxbDialogBaseCallBack() == null) {
            PaySxbDialogFragmentCallBack.SxbPayBean sxbPayBean = new PaySxbDialogFragmentCallBack.SxbPayBean();
            sxbPayBean.amount = money;
            sxbPayBean.bankcard_id = bankCardDault.bankcardId;
            sxbPayBean.pocket_deduction_amount = "0"; //残留金额
            sxbPayBean.product_id = payOrRedeemSxbImpl.getWalletProductBean().uid;
            sxbPayBean.vendor = payOrRedeemSxbImpl.getWalletProductBean().vendor.name;
            if (chooseCouponBeanApp != null) {
                sxbPayBean.coupon_id = chooseCouponBeanApp.coupon_id;
            }
            BaseCodeDialogFragment baseCodeDialogFragment = BaseCodeDialogFragment.newInstance(new PaySxbDialogFragmentCallBack(sxbPayBean,payOrRedeemSxbImpl));
            FragmentManager fManager = getFManager();
            if (!(baseCodeDialogFragment instanceof DialogFragment)) {
                baseCodeDialogFragment.show(fManager,"");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) baseCodeDialogFragment, fManager, "");
            }
        } else {
            PaySxbDialogBaseCallBack.SxbPayBean sxbPayBean = new PaySxbDialogBaseCallBack.SxbPayBean();
            sxbPayBean.amount = money;
            sxbPayBean.bankcard_id = bankCardDault.bankcardId;
            sxbPayBean.pocket_deduction_amount = "0"; //残留金额
            sxbPayBean.product_id = payOrRedeemSxbImpl.getWalletProductBean().uid;
            sxbPayBean.vendor = payOrRedeemSxbImpl.getWalletProductBean().vendor.name;
            if (chooseCouponBeanApp != null) {
                sxbPayBean.coupon_id = chooseCouponBeanApp.coupon_id;
            }
            PaySxbDialogBaseCallBack paySxbDialogBaseCallBack = payOrRedeemSxbImpl.getPaySxbDialogBaseCallBack();
            paySxbDialogBaseCallBack.setSxbPayBean(sxbPayBean);
            paySxbDialogBaseCallBack.setWalletProductBean(payOrRedeemSxbImpl.getWalletProductBean());
            BaseCodeDialogFragment baseCodeDialogFragment = BaseCodeDialogFragment.newInstance(paySxbDialogBaseCallBack);
            FragmentManager fManager = getFManager();
            if (!(baseCodeDialogFragment instanceof DialogFragment)) {
                baseCodeDialogFragment.show(fManager,"");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) baseCodeDialogFragment, fManager, "");
            }
            // The shown dialog is attached to the supplied callback after show, giving the
            // callback a handle to the dialog view.
            paySxbDialogBaseCallBack.setBaseCodeIView(baseCodeDialogFragment);
        }
    }

    @Override
    public void changeExpectedReturn(String money) {
        this.money = money;
        if (StringUtils.isNotEmpty(this.money)) {
            Double mony = Double.parseDouble(this.money);
            if (mony > 0) {
                if (payOrRedeemSxbImpl.isBuy()) {
                    // Caps the amount at rest_hold_amount; for example, 6000 against 5000 stores
                    // and shows the formatted 5000. The local mony keeps 6000, so the checks below
                    // still use the entered value.
                    if (mony > payOrRedeemSxbImpl.getWalletProductBean().rest_hold_amount) {
                        GHToast.show(String.format(GHHelper.getInstance().getString(R.string.gh_more_sxb_max),
                                "" + payOrRedeemSxbImpl.getWalletProductBean().max_amount,
                                GHSDKStringUtils.getDoubleToString(payOrRedeemSxbImpl.getWalletProductBean().rest_hold_amount)));
                        this.money = GHSDKStringUtils.getDoubleToString(payOrRedeemSxbImpl.getWalletProductBean().rest_hold_amount);
                        getView().setPurchaseAmount(GHSDKStringUtils.getDoubleToString(payOrRedeemSxbImpl.getWalletProductBean().rest_hold_amount));
                    }

                    // At or above the minimum, the go button is enabled when a card exists;
                    // otherwise the bank picker state is set instead.
                    if (mony >= payOrRedeemSxbImpl.getWalletProductBean().min_amount) {
                        if (bankCardDault != null) {
                            getView().changGoBuyClickable(true);
                        } else {
                            getView().isShowClickableBank(true);
                        }
                    } else {
                        if (bankCardDault != null) {
                            getView().changGoBuyClickable(false);
                        } else {
                            getView().isShowClickableBank(false);
                        }
                    }
                    String mo = calculationExpectedReturn() + GHHelper.getInstance().getString(R.string.gh_yuan);
                    getView().setExpectedReturn(mo);
                    if (chooseCouponBeanApp != null) {
                        // The coupon applies only when the amount reaches its fulfill_amount;
                        // otherwise the coupon is dropped and the label goes back to the available
                        // count.
                        if (mony >= chooseCouponBeanApp.kind.regulation.usage_requirement_dict.fulfill_amount) {
                            if (chooseCouponBeanApp.kind.regulation.benefit.extra_rate > 0) {
                                String mone = calculationExpectedReturn(
                                        payOrRedeemSxbImpl.getWalletProductBean().annual_rate,
                                        chooseCouponBeanApp.kind.regulation.benefit.extra_rate,
                                        mony,
                                        chooseCouponBeanApp.kind.regulation.benefit.effective_quota);
                                getView().showCouponAdd(mone + GHHelper.getInstance().getString(R.string.gh_yuan));
                            } else {
                                getView().showCouponAdd("");
                            }
                            if (chooseCouponBeanApp.kind.regulation.benefit.deduct_amount > 0) {
                                // A deduct coupon lowers the amount to pay; for example, 1000 with
                                // deduct 10 stores "990.0", which the pay text below then shows.
                                this.money = "" + (mony - chooseCouponBeanApp.kind.regulation.benefit.deduct_amount);
                            }
                        } else {
                            chooseCouponBeanApp = null;
                            getView().setCouponStr(String.format(GHHelper.getInstance().getString(R.string.gh_available_num), "" + myCouponBeanAppList.size()));
                        }
                    } else {
                        getView().showCouponAdd("");
                        if (myCouponBeanAppList != null && myCouponBeanAppList.size() > 0) {
                            getView().setCouponStr(String.format(GHHelper.getInstance().getString(R.string.gh_available_num), "" + myCouponBeanAppList.size()));
                        } else {
                            getView().setCouponStr(GHHelper.getInstance().getString(R.string.gh_no_can_coupon));
                        }
                        chooseCouponBeanApp = null;
                        getView().showCouponAdd("");
                    }
                    if (mony >= payOrRedeemSxbImpl.getWalletProductBean().min_amount) {
                        getView().setGoNextText(String.format(GHHelper.getInstance().getString(R.string.gh_pay_real_money), this.money));
                    } else {
                        getView().setGoNextText(GHHelper.getInstance().getString(R.string.gh_buy));
                    }
                    // The return skips the reset block below.
                    return;
                } else {
                    if (sxbPreRedeemApiBean != null) {
                        // Below the minimum redeem amount, the stored amount is raised to that
                        // minimum and the method returns without updating the view field.
                        if (mony < sxbPreRedeemApiBean.data.min_redeem_amount) {
                            this.money = "" + sxbPreRedeemApiBean.data.min_redeem_amount;
                            return;
                        }
                        if (mony > sxbPreRedeemApiBean.data.remaining_amount_today) {
                            this.money = "" + sxbPreRedeemApiBean.data.remaining_amount_today;
                            GHToast.show(GHHelper.getInstance().getString(R.string.gh_more_today_withdrawals_hold));
                        }
                        // The rate-based fee is shown only when no redemption times remain.
                        if (sxbPreRedeemApiBean.data.residual_redemption_times <= 0) {
                            withdrawalFee();
                        }
                        getView().setPurchaseAmount("" + this.money);
                        getView().changGoBuyClickable(true);
                        return;
                    }
                }
            }
        } else {
            if (payOrRedeemSxbImpl.isBuy()) {
                getView().setGoNextText(GHHelper.getInstance().getString(R.string.gh_buy));
            }
        }
        // Reached for empty input, an amount of 0 or less, or redeem mode before the preview has
        // loaded. It clears the amount, the return, the fee, the buttons and the chosen coupon.
        this.money = "";
        getView().setPurchaseAmount("");
        getView().setExpectedReturn("0.00");
        withdrawalFee();
        getView().changGoBuyClickable(false);
        getView().isShowClickableBank(false);
        chooseCouponBeanApp = null;
        if (myCouponBeanAppList != null && myCouponBeanAppList.size() > 0) {
            getView().setCouponStr(String.format(GHHelper.getInstance().getString(R.string.gh_available_num), "" + myCouponBeanAppList.size()));
        } else {
            getView().setCouponStr(GHHelper.getInstance().getString(R.string.gh_no_can_coupon));
        }
        getView().showCouponAdd("");
    }

    @Background
    @Override
    public void getPreRedeem() {
        try {
            showDialog();
            sxbPreRedeemApiBean = GHHttpHepler.getInstance().getHttpIServiceForLogin().getPreRedeem(payOrRedeemSxbImpl.getWalletProductBean().uid);
            if (sxbPreRedeemApiBean != null && sxbPreRedeemApiBean.success) {
                // While redemption times remain, fixed_service_fee is shown; otherwise the fee
                // passes as "0" and withdrawalFee later shows a rate-based fee.
                if (sxbPreRedeemApiBean.data.residual_redemption_times > 0) {
                    getView().setwithdraw(
                            "" + sxbPreRedeemApiBean.data.fixed_service_fee,
                            sxbPreRedeemApiBean.data.service_fee_desc + "",
                            "" + sxbPreRedeemApiBean.data.remaining_amount_today,
                            "" + sxbPreRedeemApiBean.data.min_redeem_amount);
                } else {
                    getView().setwithdraw("0",
                            sxbPreRedeemApiBean.data.service_fee_desc + "",
                            "" + sxbPreRedeemApiBean.data.remaining_amount_today,
                            "" + sxbPreRedeemApiBean.data.min_redeem_amount);
                }
                getView().setBanknIformation(sxbPreRedeemApiBean.data.bankcard_desc);
                getView().setWithdrawRuleUrl(sxbPreRedeemApiBean.data.redeem_rule_url);
                // Redeem uses the card from the preview. A card object created here holds only the
                // id, so initBankDefault, which needs bankCardNum, treats it as having no card
                // details.
                if (bankCardDault == null) {
                    bankCardDault = new BankCardBeanApp();
                    bankCardDault.bankcardId = sxbPreRedeemApiBean.data.bankcard_id;
                } else {
                    bankCardDault.bankcardId = sxbPreRedeemApiBean.data.bankcard_id;
                }
            }
        } finally {
            closeDialog();
        }
    }

    /**
     * Disables the go button while the request runs. redeemDispose gets the first chance, and when
     * it returns true the default request is skipped. After a successful redeem the HTTP cache is
     * cleared, and if redeemSxbCallBack returns true every activity but the main one is popped.
     */
    private void moveMoney(String money) {
        getView().changGoBuyClickable(false);
        try {
            showDialog();
            if (!payOrRedeemSxbImpl.redeemDispose(GHHelper.getScreenHelper().currentActivity(),bankCardDault.bankcardId,payOrRedeemSxbImpl.getWalletProductBean().uid,money)) {
                HashMap<String, String> map = new HashMap<>();
                map.put("bankcard_id", bankCardDault.bankcardId);
                map.put("product_id", payOrRedeemSxbImpl.getWalletProductBean().uid);
                map.put("redeem_amount", money);
                MoveSxbApiBean ms = GHHttpHepler.getInstance().getHttpIServiceForLogin().moveSxb(map);
                if (ms != null && ms.success) {
                    GHHttpHepler.getInstance().clearCache();
                    if (payOrRedeemSxbImpl.redeemSxbCallBack(GHHelper.getScreenHelper().currentActivity(),ms.data)) {
                        GHHelper.getScreenHelper().popAllActiviryExceptMain(null);
                    }
                }
            }
            // If the request throws, this line is skipped and the go button stays disabled; only
            // the finally block runs.
            getView().changGoBuyClickable(true);
        } finally {
            closeDialog();
        }
    }

    /**
     * Increments the counter and shows the lazily created dialog only on the step from 0 to 1.
     * Overlapping background calls therefore share one dialog, and each call must be paired with a
     * closeDialog.
     */
    private void showDialog() {
        L.i("showDialog");
        showLoadingNum++;
        if (loadingDialogFragment == null) {
            loadingDialogFragment = LoadingDialogFragment.newInstance();
        }
        if (showLoadingNum == 1) {
            FragmentManager fManager = getFManager();
            if (!(loadingDialogFragment instanceof DialogFragment)) {
                loadingDialogFragment.show(fManager,"");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) loadingDialogFragment, fManager, "");
            }
        }
    }

    /**
     * The dialog is dismissed only when the last outstanding call has closed.
     */
    private void closeDialog() {
        L.i("closeDialog");
        showLoadingNum--;
        if (showLoadingNum == 0) {
            if (loadingDialogFragment != null) {
                loadingDialogFragment.dismiss();
            }
        }

    }

    /**
     * Shows the default card as bankName(last four digits); a number of four or fewer digits gives
     * empty parentheses. The limit is shortened: 50000 becomes 5 with gh_wan and 3000 becomes 3
     * with gh_qian, while 12500 fits neither rule and is shown as its raw value. With no card
     * details, the two view flags record whether any cards exist.
     */
    private void initBankDefault() {
        if (bankCardDault != null && bankCardDault.bankCardNum != null) {
            String cardNum = "";
            if (bankCardDault.bankCardNum.length() > 4) {
                cardNum = bankCardDault.bankCardNum.substring(bankCardDault.bankCardNum.length() - 4);
            }
            String bank = bankCardDault.bankName + "(" + cardNum + ")";
            getView().setBank(bank);
            String bankCardLimit = "";
            if (bankCardDault.bankCardLimit >= 10000 && bankCardDault.bankCardLimit%10000 == 0) {
                bankCardLimit = GHSDKStringUtils.DecimalNumberParse("" + (bankCardDault.bankCardLimit / 10000), 0) + GHHelper.getInstance().getString(R.string.gh_wan);
            } else if (bankCardDault.bankCardLimit >= 1000 && bankCardDault.bankCardLimit%1000 == 0) {
                bankCardLimit = GHSDKStringUtils.DecimalNumberParse("" + (bankCardDault.bankCardLimit / 1000), 0) + GHHelper.getInstance().getString(R.string.gh_qian);//千
            } else {
                bankCardLimit = "" + bankCardDault.bankCardLimit;
            }
            getView().setBankLimit(String.format(GHHelper.getInstance().getString(R.string.gh_bank_limit), bankCardLimit + ""));
            getView().isShowBankDefault(false,false);
        } else {
            if (bankCardList != null && bankCardList.size() > 0) {
                getView().isShowBankDefault(true,true);
            } else {
                getView().isShowBankDefault(true,false);
            }
        }
    }

    /**
     * Validates this.money and returns false with a toast on the first failed rule. The amount
     * must match GHSDKContants.NUMBER, then be a multiple of step, then meet the mode's limits in
     * the order listed.
     */
    private boolean isCorrectInto(){
        if (StringUtils.isEmpty(money) || !money.matches(GHSDKContants.NUMBER)) {
            GHToast.show(GHHelper.getInstance().getString(R.string.gh_please_input_amount));
            return false;
        } else {
            Double mo = Double.parseDouble(money);
            // With step 1, 100.5 leaves a remainder of 0.5, so the field is set to 100.0 and a
            // toast explains the rule; the user then has to press again.
            if (step != 0 && ((mo.doubleValue() % step) != 0)) {
                mo = mo - (mo % step);
                getView().setPurchaseAmount("" + mo);
                String mone = calculationExpectedReturn();
                getView().setExpectedReturn(mone);
                GHToast.show(String.format(GHHelper.getInstance().getString(R.string.gh_is_not_integer_multiples_str), GHSDKStringUtils.getDoubleToString(step)));
                return false;
            } else {
                // A buy, or a redeem before the preview has loaded, is checked against the
                // product's hold and minimum limits and the card limit. A loaded redeem preview is
                // checked against today's remaining amount and the minimum redeem amount.
                if (payOrRedeemSxbImpl.isBuy() || sxbPreRedeemApiBean == null) {
                    if (mo > payOrRedeemSxbImpl.getWalletProductBean().rest_hold_amount) {
                        GHToast.show(String.format(GHHelper.getInstance().getString(R.string.gh_more_sxb_max),
                                "" + payOrRedeemSxbImpl.getWalletProductBean().max_amount,
                                GHSDKStringUtils.getDoubleToString(payOrRedeemSxbImpl.getWalletProductBean().rest_hold_amount)));
                        return false;
                    }
                    if (mo < payOrRedeemSxbImpl.getWalletProductBean().min_amount) {
                        GHToast.show(String.format(GHHelper.getInstance().getString(R.string.gh_is_not_low_limit), "" + payOrRedeemSxbImpl.getWalletProductBean().min_amount));
                        return false;
                    }
                    if (bankCardDault != null) {
                        if (mo > bankCardDault.bankCardLimit) {
                            GHToast.show(GHHelper.getInstance().getString(R.string.gh_more_bank_limit));
                            return false;
                        }
                    }
                } else {
                    if (mo > sxbPreRedeemApiBean.data.remaining_amount_today) {
                        GHToast.show(GHHelper.getInstance().getString(R.string.gh_more_today_withdrawals_hold));
                        return false;
                    }
                    if (mo < sxbPreRedeemApiBean.data.min_redeem_amount) {
                        GHToast.show(GHHelper.getInstance().getString(R.string.gh_less_withdrawals_money));
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * One day's return on the stored amount: rate times amount, divided by 365 and by 100, minus
     * 0.001. For example, rate 3.65 on 10000 gives 1.0, minus 0.001 gives 0.999, which
     * DecimalNumberParse(…, 2, 4) then formats.
     */
    private String calculationExpectedReturn() {
        return GHSDKStringUtils.DecimalNumberParse( "" + (((( payOrRedeemSxbImpl.getWalletProductBean().annual_rate * Double.parseDouble(money)) / 365) / 100) -0.001), 2, 4);
    }

    /**
     * The same daily formula, taking the rate and amount as arguments instead of reading the
     * product and this.money.
     */
    private String calculationExpectedReturn(double annual_rate, double mony) {
        return GHSDKStringUtils.DecimalNumberParse("" + ((((annual_rate*mony)/365)/100) - 0.001), 2, 4);
    }

    /**
     * Base daily return plus the coupon's extra rate, which applies only up to effective_quota.
     * For example, rate 3.65 on 20000 with extra rate 1.825 and a quota of 10000 gives 2.0 plus
     * 0.5, minus 0.001, which is 2.499.
     */
    private String calculationExpectedReturn(double annual_rate, double extra_rate, double mony, double effective_quota) {
        String mon = "";
        double mo = ((annual_rate*mony)/365)/100;
        if (mony > effective_quota) {
            mo = mo + ((effective_quota * extra_rate)/365)/100;
            mon = GHSDKStringUtils.DecimalNumberParse("" + (mo - 0.001), 2, 4);
        } else {
            mo = mo + ((mony * extra_rate)/365)/100;
            mon = GHSDKStringUtils.DecimalNumberParse("" + (mo - 0.001), 2, 4);
        }
        return mon;
    }

    /**
     * Fee is amount times service_fee_rate divided by 100, for example 1000 at 0.1 gives 1.0,
     * followed by the gh_yuan string. It falls back to 0 when there is no preview, the rate is
     * zero or there is no amount.
     */
    private void withdrawalFee() {
        String mone = "";
        if (sxbPreRedeemApiBean != null && sxbPreRedeemApiBean.data.service_fee_rate != 0 && StringUtils.isNotEmpty(money)) {
            mone = GHSDKStringUtils.DecimalNumberParse("" + (Double.parseDouble(money)*sxbPreRedeemApiBean.data.service_fee_rate)/100, 2, 4) + GHHelper.getInstance().getString(R.string.gh_yuan);
        } else {
            mone = "0" + GHHelper.getInstance().getString(R.string.gh_yuan);
        }
        getView().setWithdrawaFlee(mone);
    }

    @Override
    public void cancle() {

    }

    @Override
    public void comfirm() {
        if (bankCardList != null && bankCardList.size() > 0) {
            PayMethodActivity.startPayMethodActivity(new PayMethodImpl() {

                @Override
                public void PayMethodCallBack(BankCardBeanApp bankCard, boolean isAdd) {
                    if (isAdd) {
                        addBankDefault(bankCard);
                    } else {
                        setBankDefault(bankCard);
                    }
                }

                @Override
                public ArrayList<BankCardBeanApp> getBankList() {
                    return bankCardList;
                }

                @Override
                public String getPartner() {
                    return payOrRedeemSxbImpl.getWalletProductBean().vendor.name;
                }

                @Override
                public AgreementBean getAgreement() {
                    AgreementBean agreementBean = new AgreementBean();
                    agreementBean.name = GHHelper.getInstance().getString(R.string.gh_purse_sale_agreement_content);
                    return super.getAgreement();
                }
            });
        } else {
            AddBankCardActivity.startAddBankCardActivity(new AddBankCardImpl() {
                @Override
                public void AddBankCardCallBack(BankCardBeanApp bankCard) {
                    addBankDefault(bankCard);
                }

                @Override
                public String getPartner() {
                    return payOrRedeemSxbImpl.getWalletProductBean().vendor.name;
                }
            });
        }

    }

    @Background
    @Override
    public void getOrderCoupon() {
        try {
            showDialog();
            Map<String, String> parameters = new HashMap<>();
            parameters.put("vendor", payOrRedeemSxbImpl.getWalletProductBean().vendor.name);
            BaseApiBean baseApiBean;
            if ("Timi".equals(GHHttpUtils.getPackageChannel())) {
                baseApiBean = GHHttpHepler.getInstance().getHttpIServiceForLogin().getTiMiOrderCouponBean(payOrRedeemSxbImpl.getWalletProductBean().uid, parameters);
            } else {
                baseApiBean = GHHttpHepler.getInstance().getHttpIServiceForLogin().getOrderCouponBean(payOrRedeemSxbImpl.getWalletProductBean().uid, parameters);
            }
            if (baseApiBean != null && baseApiBean.success) {
                java.util.List<MyCouponBean> myCouponBeanList = null;
                if (baseApiBean instanceof TimiOrderCouponApiBean) {
                    myCouponBeanList = ((TimiOrderCouponApiBean) baseApiBean).data;
                } else if (baseApiBean instanceof OrderCouponApiBean && ((OrderCouponApiBean) baseApiBean).data != null) {
                    myCouponBeanList = ((OrderCouponApiBean) baseApiBean).data.coupons;
                }
                myCouponBeanAppList = new ArrayList<>();

                // A null list shows the no-coupon state; otherwise the label and the red clickable
                // flag follow the count, and the card label is redrawn.
                if (myCouponBeanList != null) {
                    if (myCouponBeanList.size() > 0) {
                        for (MyCouponBean myCouponBean : myCouponBeanList) {
                            MyCouponBeanApp myCouponBeanApp = new MyCouponBeanApp();
                            myCouponBeanApp.setMyCouponBean(myCouponBean);
                            myCouponBeanAppList.add(myCouponBeanApp);
                        }
                    }
                    if (myCouponBeanAppList != null && myCouponBeanAppList.size() > 0) {
                        getView().setCouponClickableRed(true);
                        getView().setCouponStr(String.format(GHHelper.getInstance().getString(R.string.gh_available_num), "" + myCouponBeanAppList.size()));
                    } else {
                        getView().setCouponClickableRed(false);
                        getView().setCouponStr(GHHelper.getInstance().getString(R.string.gh_no_can_coupon));
                    }
                    initBankDefault();
                } else {
                    getView().setCouponStr(GHHelper.getInstance().getString(R.string.gh_no_can_coupon));
                    getView().setCouponClickableRed(false);
                }

            }
        } finally {
            closeDialog();
        }
    }



    @Override
    public void errorHttp(GHError error) {
        super.errorHttp(error);
        getView().changGoBuyClickable(true);
    }

    @Override
    public void errorNetWork() {
        // The base handler is not called here: the error is logged under this presenter's tag and
        // the server-busy toast is shown.
        L.tag(initTag());
        L.e("errorNetWork()");
        getView().changGoBuyClickable(false);
        GHToast.show(GHHelper.getInstance().getString(R.string.gh_server_busy));
    }

    @Override
    public void errorUnexpected() {
        super.errorUnexpected();
        getView().changGoBuyClickable(false);
    }


    /**
     * Callback for the SMS code dialog. getCode creates the order, pushCode pays it with the
     * entered code, and success passes the paid order data to paySxbCallBack. It is a static class
     * and holds no reference to the presenter. pushCode returns false until getCode has stored an
     * order.
     */
    public static class PaySxbDialogFragmentCallBack implements BaseCodeDialogFragment.BaseCodeDialogFragmentCallBack {

        private SxbPayBean sxbPayBean;
        private SxbOrderApiBean orderForSxb;
        private PayOrRedeemSxbImpl payOrRedeemSxbImpl;

        public PaySxbDialogFragmentCallBack(SxbPayBean sxbPayBean, PayOrRedeemSxbImpl payOrRedeemSxbImpl) {
            this.sxbPayBean = sxbPayBean;
            this.payOrRedeemSxbImpl = payOrRedeemSxbImpl;
        }

        public static class SxbPayBean {
            public String bankcard_id;
            public String product_id;
            public String amount;
            public String pocket_deduction_amount;//残留金额
            public String vendor;
            public String coupon_id;
        }


        @Override
        public void getCode() {
            HashMap<String,String> map = new HashMap<>();
            map.put("amount",sxbPayBean.amount);
            map.put("bankcard_id",sxbPayBean.bankcard_id);
            map.put("product_id",sxbPayBean.product_id);
            // Sends "0" whatever the bean holds.
            map.put("pocket_deduction_amount","0");
            map.put("vendor", sxbPayBean.vendor);
            if (StringUtils.isNotEmpty(sxbPayBean.coupon_id)) {
                map.put("coupon_id", sxbPayBean.coupon_id);
            }
            SxbOrderApiBean sxbOrderApiBean = GHHttpHepler.getInstance().getHttpIServiceForLogin().createOrderForSxb(map);
            if (sxbOrderApiBean != null && sxbOrderApiBean.success) {
                // The order is kept only on success, so a failed create leaves pushCode returning
                // false.
                orderForSxb = sxbOrderApiBean;
            }
        }

        @Override
        public boolean pushCode(String code) {
            if (orderForSxb != null) {
                HashMap<String,String> map = new HashMap<>();
                map.put("sms_code", code);
                map.put("vendor", sxbPayBean.vendor);
                // The local variable shadows the field. The field is replaced only on success, so
                // a failed pay keeps the created order's uid for another code.
                SxbOrderApiBean orderForSxb = GHHttpHepler.getInstance().getHttpIServiceForLogin().payOrderForSxb(this.orderForSxb.data.uid, map);
                if (orderForSxb != null && orderForSxb.success) {
                    this.orderForSxb = orderForSxb;
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @Override
        public void success() {
            // Reads orderForSxb.data, so this depends on getCode having stored an order.
            if (payOrRedeemSxbImpl.paySxbCallBack(GHHelper.getScreenHelper().currentActivity(),orderForSxb.data)) {
                GHHelper.getScreenHelper().popAllActiviryExceptMain(null);
            }
        }

        @Override
        public void cancle() {

        }

        @Override
        public void httpError(GHError e, BaseCodeIView baseCodeIView) {
            CallBackFailure callBackFailure = null;
            try {
                callBackFailure = e.getBodyAs(CallBackFailure.class);
            } catch (RuntimeException runtime) {
                GHToast.show(GHHelper.getInstance().getString(R.string.gh_date_error));
            }
            if (callBackFailure != null && !callBackFailure.success) {
                if (6205 != callBackFailure.errno) {
                    if (baseCodeIView != null) {
                        baseCodeIView.myFragmentDismiss(false);
                    }
                }
                for (Map.Entry<String, ArrayList<String>> m : callBackFailure.messages.entrySet()) {
                    if (m.getValue() != null && m.getValue().size() > 0) {
                        String mes = "";
                        Iterator<String> ite = m.getValue().iterator();
                        while (ite.hasNext()) {
                            mes = mes + ite.next() + "\n";
                        }
                        if (mes.length() > 0) {
                            GHToast.show(mes.substring(0,mes.length()-1));
                        }
                    }
                }
            }
        }
    }


}
