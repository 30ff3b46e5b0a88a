/*
 * Drives a fund redemption form. It fetches the cards that can receive the money, tracks the
 * chosen card, the redeemable share ceiling and the minimum redemption, and checks the typed share
 * amount before handing the order to the view. A card is applied when the server returns exactly
 * one, or later through an RxBus FundBankCardBean event; both paths go through updateBankCard,
 * which acts only once bankCardList has loaded. setFundInfo should run before a card is applied,
 * because the multi-holding lookup matches on fundCode. validateRedeem reads redeemShares,
 * maxShares and minRedeemShares on each input change and on the redeem click.
 */
package com.aldator.talicaiclient.presenter.fund;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBean;
import com.aldator.talicaiclient.model.bean.FundShares;
import com.aldator.talicaiclient.model.bean.PreBuyInfo;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

public class FundRedeemPresenter extends BasePresenterImpl<FundRedeemContract.View> implements FundRedeemContract.Presenter {
    private FundBean fund;
    private ArrayList<FundBankCardBean> bankCardList;
    private FundBankCardBean bankCard;
    private String tradeAccount; //账户编号
    private String fundCode; //基金代码
    private String shareType; //基金份额类型
    /**
     * Last entered amount. Reset to 0 when the card changes and set to maxShares by fill-all.
     */
    private float redeemShares;
    /**
     * Ceiling for the selected card. Stays 0 until a card has been applied.
     */
    private float maxShares;
    private float minRedeemShares;
    /**
     * Null until the pre-buy info response arrives.
     */
    private String agreementLink;

    @Inject
    public FundRedeemPresenter() {
    }

    @Override
    public void registerEvent() {
        addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(@NonNull FundBankCardBean bean) throws Exception {
                // Picking a card with a different number clears the typed shares, since the
                // ceiling may differ. The first pick, with no card yet, keeps them.
                if(bankCard != null && !bankCard.getBank_card().equals(bean.getBank_card())){
                    clearBuyShares();
                }
                updateBankCard(bean);
            }
        });
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String bean) throws Exception {
                if(bean.equals("finish_page_before_trade_result")){
                    view.finishPage();
                }
            }
        });
    }
    /**
     * 回显回款银行卡信息
     * @param bean
     */
    private void updateBankCard(@NonNull FundBankCardBean bean) {
        // Card events that arrive before the card list has loaded are ignored, so nothing is
        // selected yet.
        if (bankCardList == null)
            return;
        this.bankCard = bean;
        this.tradeAccount = bankCard.getTrade_account();
        // Keeps the last four digits for display, e.g. a number ending 5678 yields "5678".
        String bankCard = bean.getBank_card().substring(bean.getBank_card().length() - 4);
        minRedeemShares = bean.getRedeem_limit().min;

        view.setRedeemHint("最少赎回" + bean.getRedeem_limit().min + "份");

        // Pay type 1 looks up the holding that matches the fund code; pay type 2 takes the first
        // entry's redeemable shares. Any other type keeps the previous maxShares and card text.
        if (this.bankCard.getPay_type() == 1) {
            view.setBankCardInfo(bean.getBank_info().getName() + "(" + bankCard + ")");
            maxShares = findRedeemableShares(bean.getList());
        } else if (this.bankCard.getPay_type() == 2) {
            view.setBankCardInfo("现金宝  (" + bean.getBank_info().getName() + bankCard + ")");
            maxShares = bean.getList().get(0).getRedeemable_shares();
        }
        view.setTotalShares(String.format("%.2f份", maxShares));
    }

    /**
     * 重置赎回份额
     */
    private void clearBuyShares() {
        redeemShares = 0f;
        view.setBuyShares("");
    }

    /**
     * 寻找可赎回的份额：
     * 当只有一个时，直接取可赎回的量，否则取与基金代码匹配的一项
     * @param list
     * @return
     */
    private float findRedeemableShares(ArrayList<FundShares> list) {
        // Null or empty gives 0. A single entry is taken without checking its code. With several
        // entries the last one whose code matches wins, and no match gives 0.
        if (list == null || list.size() <= 0) return 0;
        float redeemable = 0;
        if (list.size() == 1) {
            redeemable = list.get(0).getRedeemable_shares();
        } else {
            for (FundShares fundShares : list) {
                if(fundCode.equals(fundShares.getCode())){
                    redeemable = fundShares.getRedeemable_shares();
                }
            }
        }
        return redeemable;
    }

    @Override
    public void getFundShares(ArrayList<String> codes) {
        view.showLoading();

        // Request body: the product code list and pathway sent as the fixed value 4.
        Map<String, Object> map = new ArrayMap<>();
        map.put("product_codes", codes);
        map.put("pathway", 4);
        addSubscribe(remoteDataSource.getAccountsApiService().getRedeemableBankCards(map)
                .compose(RxTransformers.<BankCardBeanWrapper>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper pagedata) {
                        handleBankCardWrapper(pagedata);
                    }


                    private void handleBankCardWrapper(BankCardBeanWrapper pagedata) {
                        bankCardList = (ArrayList<FundBankCardBean>) pagedata.getRedeemable();
                        // A null or empty list leaves the card area unchanged.
                        if (bankCardList != null && bankCardList.size() > 0) {
                            //如果当前数据只有一条，则将当前银行卡数据铺助到页面中
                            view.setBankArrow(bankCardList.size() == 1);
                            // A lone card is applied at once. With several, the user picks through
                            // clickBankCard and the choice returns as an RxBus event.
                            if (bankCardList.size() == 1) {
                                updateBankCard(bankCardList.get(0));
                            }
                        }
                    }
                }));
    }

    @Override
    public void getBuyPreInfo() {
        view.showLoading();
        addSubscribe(remoteDataSource.getFundApiService().getPreBuyInfo()
                .compose(RxTransformers.<PreBuyInfo>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<PreBuyInfo>(view) {
                    @Override
                    public void onNext(PreBuyInfo pageData) {
                        handlePreBuyInfo(pageData);
                    }


                    private void handlePreBuyInfo(PreBuyInfo pageData) {
                        agreementLink = pageData.getAgreement_link();
                    }
                }));
    }

    @Override
    public String getAgreementLink() {
        // Callers get an empty string before the pre-buy info has loaded.
        return agreementLink == null ? "" : agreementLink;
    }

    /**
     * 输入赎回份额
     * @param shares
     */
    @Override
    public void redeemSharesChange(float shares) {
        redeemShares = shares;
        // Input above the ceiling is clamped and reported, e.g. ceiling 100 with 150 typed sets
        // the field to "100.00" and redeemShares to 100. Without a card the clamp is skipped.
        if (bankCard != null && redeemShares > maxShares) {
            fillAllShares();
            view.showToastInfo("赎回份额超过持有份额");
        } else {
            // Validation on input only toggles the button; messages appear only on click.
            validateRedeem(false);

        }
    }

    /**
     * 校验赎回时数据的合法性：
     * 赎回份额要符合最小赎回限制，持有份额小于最小赎回限制时必须全部赎回
     * 校验合法性的时机：
     * 1，输入赎回份额时
     * 2，点击赎回时
     */
    private boolean validateRedeem(boolean isClickEvent) {
        String toastInfo = "";
        boolean isLegal = false;
        if (bankCard == null) {
            toastInfo = "请先选回款方式";
        } else {
            // Holding below the minimum forces a full redemption: with max 50 and min 100, only
            // exactly 50 passes. With max 500 and min 100, 80 fails and 100 passes.
            if (maxShares < minRedeemShares) {
                if (redeemShares != maxShares) {
                    toastInfo = "持有份额小于最低赎回份额，必须全部赎回";
                } else {
                    isLegal = true;
                }
            } else {
                if (redeemShares < minRedeemShares) {
                    toastInfo = "输入份额小于最低赎回份额";
                } else {
                    isLegal = true;
                }
            }
        }
        // Messages are shown only for the click path, so typing never produces them.
        if (!TextUtils.isEmpty(toastInfo) && isClickEvent) {
            view.showToastInfo(toastInfo);
        }
        view.setBuyButton(isLegal);

        return isLegal;
    }

    @Override
    public void clickRedeem() {

        if (validateRedeem(true)) {
            // Float.toString passed through BigDecimal gives short decimal text such as "12.5".
            // The pay type is shifted down by one, so 1 becomes 0 and 2 becomes 1.
            view.processRedeem(fundCode, tradeAccount, shareType, new BigDecimal(Float.toString(redeemShares)).toPlainString(), bankCard.getPay_type() - 1);
        }

    }

    @Override
    public void clickBankCard() {
        // With a single card the selection is fixed, so the chooser is not opened.
        if (bankCardList != null && bankCardList.size() == 1)
            return;
        view.showBankCardView(redeemShares, bankCardList);
    }
    // 填入基金信息
    @Override
    public void setFundInfo(FundBean fund) {
        this.fund = fund;
        // A null fund leaves the previous code and share type in place.
        if(fund != null){
            fundCode = fund.getCode();
            shareType = fund.getShare_type();
        }
    }

    @Override
    public void clickAllShares() {
        if(bankCard == null){
            view.showToastInfo("请先选择回款方式");
            return;
        }else{
            fillAllShares();
        }
    }

    @Override
    public FundBankCardBean getBandcard() {
        return bankCard;
    }

    private void fillAllShares() {
        // Setting exactly maxShares makes the equality check in validateRedeem pass when a full
        // redemption is required.
        redeemShares = maxShares;
        view.setBuyShares(String.format("%.2f", maxShares));
    }
}
