/*
 * Loads the bank cards a user can pick for a payment or a redemption, and handles the pick.
 * loadBankCardListInfo uses the pathway to choose one of two account API calls. Payable cards go
 * through processSortData, which reorders them against the amount before handing them to the view.
 * Redeemable cards go to the view as received. processItemState checks the tapped card, marks it
 * as the only selected one, posts it on RxBus and closes the page.
 */
package app.accounts.presenter;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.presenter.accounts.BankCardContract;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.RxTransformers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import app.events.RxBus;

public class BankCardPresenter extends RxPresenter<BankCardContract.View>
        implements BankCardContract.Presenter {
    @Override
    public void loadBankCardListInfo(final ArrayList<String> product_codes, final int pathWay, final double money) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", product_codes);
        params.put("pathway", pathWay);

        // Pathway 1 or 2 loads payable cards and uses money for sorting; every other value loads
        // redeemable cards and ignores money.
        if (pathWay == 1 ||
                pathWay == 2) {
            loadBankCardsByPay(money, params);
        } else {
            loadRedeemableCards(params);
        }
    }

    /**
     * 获取可支付的银行卡
     */
    public final void loadBankCardsByPay(double money, Map<String, Object> params) {
        addDisposable(apiClient.getAccountApi()
                .getBankCards(params)
                .compose(RxTransformers.<BankCardBeanWrapper>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper wrapper) {
                        processSortData(money, wrapper.getResource());
                    }
                }));
    }

    /**
     *
     * 获取可赎回的银行卡
     */
    public final void loadRedeemableCards(Map<String, Object> params) {
        addDisposable(apiClient.getAccountApi()
                .getRedeemableBankCards(params)
                .compose(RxTransformers.<BankCardBeanWrapper>unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper wrapper) {
                        view.setBankCardData(wrapper.getRedeemable());
                    }
                }));
    }


    @Override
    public void processItemState(double money, List<FundBankCardBean> data, int position, int pathways) {
        FundBankCardBean bean = data.get(position);
        // Pathway 4 skips all pay checks and goes straight to selection.
        if (pathways == 4) {
            //该途径不做支付检查

        } else {
            if (bean.getPay_type() == 2) {
                // A pay type 2 card without wallet support is never selected; the message appears
                // only when the card has a card number, otherwise the tap is ignored silently.
                if (!bean.is_support_wallet()) {
                    if (!TextUtils.isEmpty(bean.getBank_card())) {
                        view.showErrorMsg("该基金暂不支持该支付方式");
                    }
                    return;
                }
                boolean medo = bean.getPay_type() == 2;
                // medo is always true at this point; when bank_info exists and the amount exceeds
                // its money, the method returns without selecting or showing anything, e.g. money
                // 500 against getMoney() 300.
                if (medo && bean.getBank_info() != null) {
                    if (money > bean.getBank_info().getMoney()) {
                        return;
                    }
                }
            }
        }

        //修改选中状态
        for (FundBankCardBean datum : data) {
            datum.setSelect(false);
        }
        bean.setSelect(true);

        //发送事件，finish
        RxBus.getInstance().post(bean);
        view.finishPage();
    }

    @Override
    public void processSortData(double money, List<FundBankCardBean> data) {
        // Sorts the caller's list in place. Pay type 2 cards with bank_info are pulled out; those
        // whose money the amount exceeds go to the end, and the rest go to the front, each group
        // keeping its order. Example with money 100: [A(type 1), B(money 50), C(money 200)] leaves
        // [A], B goes high and C goes low, giving [C, A, B].
        List<FundBankCardBean> highList = new ArrayList<>();
        List<FundBankCardBean> lowList = new ArrayList<>();
        Iterator<FundBankCardBean> iterator = data.iterator();
        //重新排序
        while (iterator.hasNext()) {
            FundBankCardBean bean = iterator.next();
            FundBankBean bankBean = bean.getBank_info();
            if (bean.getPay_type() == 2 && bankBean != null) {
                if (money > bankBean.getMoney()) {
                    highList.add(bean);
                } else {
                    lowList.add(bean);
                }
                // Needs a list whose iterator supports remove; an unmodifiable list throws
                // UnsupportedOperationException here.
                iterator.remove();
            }
        }
        data.addAll(highList);
        // Low cards are inserted at index 0 after the high ones are appended, so unchecked cards
        // end up between the two groups.
        data.addAll(0, lowList);
        view.setBankCardData(data);
    }
}
