/*
 * Loads the bank cards a user can pick for a fund payment or redemption, orders them, and handles
 * a tap on one. loadBankCardListInfo builds the request parameters and, by pay mode, calls one of
 * two account endpoints. Either result ends in view.setBankCardData, but only the getBankCards
 * path passes through processSortData first. processItemState checks the tapped card against the
 * amount, marks it as the only selected card, posts it on RxBus and closes the page.
 */
package com.aldator.talicaiclient.presenter.accounts;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.util.RxTransformers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import app.events.RxBus;

public class BankCardPresenter extends BasePresenterImpl<BankCardContract.View> implements BankCardContract.Presenter {

    @Inject
    public BankCardPresenter() {
    }

    public void loadBankCardListInfo(final ArrayList<String> fundCode, final int payMode, final double amountMoney) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", fundCode);
        params.put("pathway", payMode);
        // Pay modes 1 and 2 fetch the full card list and sort it against the amount. Any other
        // value, including 4, fetches the redeemable cards, which are shown unsorted and without
        // using amountMoney.
        if (payMode != 1 && payMode != 2) {
            requestRedeemableBankCards(params);
        } else {
            requestBankCards(amountMoney, params);
        }
    }

    private void requestRedeemableBankCards(Map<String, Object> params) {
        addSubscribe(remoteDataSource.getAccountsApiService().getRedeemableBankCards(params)
                .compose(RxTransformers.<BankCardBeanWrapper>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper wrapper) {
                        handleRedeemable(wrapper);
                    }

                    private void handleRedeemable(BankCardBeanWrapper wrapper) {
                        view.setBankCardData(wrapper.getRedeemable());

                    }

                }));
    }

    private void requestBankCards(final double amountMoney, Map<String, Object> params) {
        addSubscribe(remoteDataSource.getAccountsApiService().getBankCards(params)
                .compose(RxTransformers.<BankCardBeanWrapper>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper wrapper) {
                        handleBankCards(wrapper);
                    }

                    private void handleBankCards(BankCardBeanWrapper wrapper) {
                        processSortData(amountMoney, wrapper.getResource());
                    }
                }));
    }

    @Override
    public void processSortData(double amountMoney, List<FundBankCardBean> bankCardListInfo) {
        // Reorders the given list in place and hands that same list to the view. Pay-type-2 cards
        // with bank info are pulled out into two lists that keep their order: those whose money is
        // at least the amount go to the front, those below it go to the end, and all other cards
        // stay in the middle. Example with amount 1000: [A(pay 1), B(pay 2, money 500), C(pay 2,
        // money 2000)] becomes [C, A, B]. A card with money exactly 1000 counts as covering the
        // amount.
        List<FundBankCardBean> bigList = new ArrayList<>();
        List<FundBankCardBean> smallList = new ArrayList<>();

        Iterator<FundBankCardBean> iterator = bankCardListInfo.iterator();
        while (iterator.hasNext()) {
            FundBankCardBean entity = iterator.next();
            FundBankBean bankInfo = entity.getBank_info();

            if (entity.getPay_type() == 2 && bankInfo != null) {
                if (amountMoney > bankInfo.getMoney()) {
                    bigList.add(entity);
                } else {
                    smallList.add(entity);
                }
                // Removing through the iterator rather than the list avoids a
                // ConcurrentModificationException during the loop.
                iterator.remove();
            }
        }
        bankCardListInfo.addAll(bigList);
        bankCardListInfo.addAll(0, smallList);
        view.setBankCardData(bankCardListInfo);
    }

    public void processItemState(double amountMoney, List<FundBankCardBean> data, int position, int payMode) {
        FundBankCardBean item = data.get(position);

        // Pay mode 4 skips every check, so any card can be selected. Otherwise a pay-type-2 card
        // is refused when it does not support the wallet, with a message only if it has a card
        // number. It is also refused when its bank money is below the amount: amount 1000 against
        // money 800 returns silently and leaves the selection unchanged.
        if (payMode != 4) {
            if ((item.getPay_type() == 2)) {
                if (!item.is_support_wallet()) {
                    if (!TextUtils.isEmpty(item.getBank_card())) {
                        view.showErrorMsg("该基金暂不支持该支付方式");
                    }
                    return;
                }
                if ((item.getPay_type() == 2) && item.getBank_info() != null) {
                    if (amountMoney > item.getBank_info().getMoney()) {
                        return;
                    }
                }
            }
        }

        // Clearing every flag before setting the tapped one leaves exactly one card selected. The
        // card is then posted on RxBus before this page closes.
        Iterator<FundBankCardBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            FundBankCardBean entity = iterator.next();
            entity.setSelect(false);
        }
        item.setSelect(true);
        RxBus.getInstance().post(item);
        this.view.finishPage();
    }

}
