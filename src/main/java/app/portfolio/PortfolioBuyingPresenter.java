/*
 * Drives a multi-fund purchase screen. It loads the funds to buy and the user's payment cards,
 * tracks the selected card, validates each entered amount against fund and card limits, loads
 * per-fund fee rates for the card, and on pay checks the account's risk level before handing the
 * order to the view. State is shared through public fields: fundInfos is set by getBuyFunds, the
 * card-derived fields by setSelectedBankCard, and the order snapshot by pay for
 * noVerifyAccountBuy. The card list and the fund list can arrive in either order, and whichever
 * arrives second starts fee loading and validation.
 */
package app.portfolio;

import presenter.trade.ApiManager;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.NumberFormatter;
import app.util.RxTransformers;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBuyInfo;
import com.aldator.talicaiclient.model.bean.FundRateBean;
import com.aldator.talicaiclient.model.bean.RiskAbility;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.presenter.portfolio.PortfolioBuyingContract;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PortfolioBuyingPresenter extends RxPresenter<PortfolioBuyingContract.View> implements PortfolioBuyingContract.Presenter {
    /**
     * Null until getBuyFunds succeeds. getCheckCount, checkCanbuy, checkSingleItem and
     * loadBuyFeeRate iterate over it, so they need it loaded first.
     */
    public List<FundBuyInfo> fundInfos;
    /**
     * Integer.MAX_VALUE means no card limit is applied until a pay_type 1 card replaces it.
     */
    public int maxSingleLimit = Integer.MAX_VALUE;
    public String singleLimitText = "0";
    public ArrayList<FundBankCardBean> bankCards;
    public FundBankCardBean selectedBankCard;
    /**
     * Applied as discount/10. For example, a discount of 8 multiplies the market rate by 0.8.
     */
    public float discount;
    public ArrayList<String> fundCodes;
    /**
     * Amounts are stored as strings, in the same order as fundCodes and checkedFunds.
     */
    public ArrayList<String> inputNums;
    public ArrayList<FundBuyInfo> checkedFunds;
    public String tradeAccount;

    @Override
    public void getBankCards(ArrayList<String> productCodes) {
        view.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("product_codes", productCodes);
        params.put("pathway", 2);
        addDisposable(ApiManager.getBankCardApi().getBankCards(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper bankCardBeanWrapper) {
                        // The first returned card is marked selected and applied immediately,
                        // which also loads fees if funds are already present. An empty or null
                        // list leaves no card selected and shows a hint instead.
                        bankCards = (ArrayList<FundBankCardBean>) bankCardBeanWrapper.getResource();
                        if (bankCards != null && bankCards.size() > 0){
                            bankCards.get(0).setSelect(true);
                            setSelectedBankCard(bankCards.get(0));
                        } else {
                            view.setCardHint("请选择银行卡");
                        }
                    }
                }));
    }

    @Override
    public int getCheckCount(){
        int count = 0;
        for (FundBuyInfo fundInfo: fundInfos) {
            if (fundInfo.isChecked()){
                count++;
            }
        }
        return count;
    }

    @Override
    public void pay(List<FundBuyInfo> fundInfos) {
        // checkCanbuy(true) first revalidates every fund and shows any error, so codes are
        // collected only when at least one fund is checked and every checked fund can trade. Note
        // that the loop below reads the parameter, not the field.
        boolean canPay = checkCanbuy(true);
        if (canPay){
            ArrayList<String> fundCodes = new ArrayList<>();
            ArrayList<String> inputNums = new ArrayList<>();
            ArrayList<String> riskLevels = new ArrayList<>();
            ArrayList<FundBuyInfo> checkedFunds = new ArrayList<>();
            for (FundBuyInfo fundInfo: fundInfos) {
                if (fundInfo.isChecked()){
                    fundCodes.add(fundInfo.getCode());
                    inputNums.add(fundInfo.getInputNum()+"");
                    riskLevels.add(fundInfo.getRisk_level());
                    checkedFunds.add(fundInfo);
                }
            }
            // The snapshot is kept so that noVerifyAccountBuy can submit the same order later
            // without collecting it again.
            this.fundCodes = fundCodes;
            this.inputNums = inputNums;
            this.checkedFunds = checkedFunds;
            verifyAccount(fundCodes, inputNums, riskLevels);
        }
    }

    @Override
    public void noVerifyAccountBuy() {
        // A pay_type of 1 is passed to the view as 0, and any other pay type as 1. This requires
        // that pay has already filled the snapshot and that a card is selected.
        view.processPay(fundCodes, inputNums, checkedFunds, tradeAccount, selectedBankCard.getPay_type() == 1 ? 0 : 1);
    }

    @Override
    public void verifyAccount(final ArrayList<String> fundCodes, final ArrayList<String> inputNums,
                              final ArrayList<String> riskLevels) {
        view.showLoading();
        addDisposable(apiClient.getFundAccountsApi().verifyAccount()
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<AccountBean>(view) {
                    @Override
                    public void onNext(AccountBean accountBean) {
                        // If every fund's risk level is within the account's level, payment
                        // proceeds. Otherwise the dialog receives the highest level that needs
                        // evaluation, along with whether that level may still be bought.
                        if (isAllNotNeedEvaluation(riskLevels, accountBean.getRiskLevel())) {
                            view.processPay(fundCodes, inputNums, checkedFunds, tradeAccount, selectedBankCard.getPay_type() == 1 ? 0 : 1);
                        } else {
                            view.showEvaluationSheetDialog(accountBean, findMaxRiskLevel(riskLevels, accountBean.getRiskLevel()),
                                    RiskAbility.isNeedEvaluationAndCanBuy(findMaxRiskLevel(riskLevels, accountBean.getRiskLevel()), accountBean.getRiskLevel()));
                        }
                    }
                    @Override
                    public void handleApiException(ApiException e) {
                        // Only error code 10010 leads to the phone route, with isFromFun set.
                        // Other API errors get no handling in this override.
                        if (e.getError_code() == 10010)
                            ARouter.getInstance().build("/path/phone")
                                    .withBoolean("isFromFun", true)
                                    .navigation();
                    }
                }));
    }

    /**
     * Keeps the highest-valued level among those that need evaluation but can be bought, and
     * returns the empty string when none qualifies.
     */
    public final String findMaxRiskLevel(ArrayList<String> buyRiskLevles, String accountLevel) {
        String maxLevel = "";
        for (String buyLevel : buyRiskLevles) {
            if (RiskAbility.isNeedEvaluationAndCanBuy(buyLevel, accountLevel) && RiskAbility.getValueLevel(buyLevel) > RiskAbility.getValueLevel(maxLevel)) {
                maxLevel = buyLevel;
            }
        }
        return maxLevel;
    }

    /**
     * Returns true only when the count of levels that need no evaluation equals the list size. An
     * empty list therefore returns true.
     */
    public final boolean isAllNotNeedEvaluation(ArrayList<String> buyRiskLevles, String accountLevel) {
        int notNeedCount = 0;
        for (int i = 0; i < buyRiskLevles.size(); i++) {
            if (RiskAbility.isNotNeedEvaluation(buyRiskLevles.get(i), accountLevel))
                notNeedCount++;
        }
        return notNeedCount == buyRiskLevles.size();
    }

    @Override
    public void getBuyFunds(String fund_codes){
        // An empty code string sends no request, and fundInfos stays as it was.
        if (TextUtils.isEmpty(fund_codes)) return;
        Map<String, Object> params = new ArrayMap<>();
        params.put("fund_codes", fund_codes);
        addDisposable(ApiManager.getPortfolioApi().getFundDetails(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<FundBuyInfo>>(view) {
                    @Override
                    public void onNext(List<FundBuyInfo> fundDetailBeen) {
                        fundInfos = fundDetailBeen;
                        view.setFundList(fundInfos);
                        // When a card was chosen before the funds arrived, it is applied again so
                        // that fees load and validation runs against the new list.
                        if (selectedBankCard != null){
                            setSelectedBankCard(selectedBankCard);
                        }
                    }
                }));
    }

    /**
     * Rates are matched to funds by code, and each charge is the input amount times the rate,
     * rounded half-up to two decimals. For example, 1000 at 0.015 gives 15.00. For a pay_type 2
     * card, the rate becomes the market rate times discount/10: a market rate of 0.015 with
     * discount 8 gives 0.012 and a charge of 12.00. The view then recalculates its totals.
     */
    public final void loadBuyFeeRate(String fund_codes, String trade_account) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("fund_codes", fund_codes);
        params.put("trade_account", trade_account);
        addDisposable(ApiManager.getPortfolioApi().getBuyFeeRate(params)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<List<FundRateBean>>(view) {
                    @Override
                    public void onNext(List<FundRateBean> fundRateBeen) {
                        for (FundRateBean fundRateBean: fundRateBeen) {
                            for (FundBuyInfo fundInfo: fundInfos) {
                                if (fundRateBean.getCode().equals(fundInfo.getCode())){
                                    fundInfo.setRate(fundRateBean.getRate());
                                    fundInfo.setMarket_rate(fundRateBean.getMarket_rate());
                                    fundInfo.setBuyCharge((float)NumberFormatter.roundHalfUp(fundInfo.getInputNum()*fundRateBean.getRate(), 2));
                                    fundInfo.setBuyChargeMarket((float)NumberFormatter.roundHalfUp(fundInfo.getInputNum()*fundRateBean.getMarket_rate(), 2));
                                    //电子账户的话，手续费要打折
                                    if (selectedBankCard != null && selectedBankCard.getPay_type() == 2){
                                        fundInfo.setRate(fundRateBean.getMarket_rate()*(discount/10f));
                                        fundInfo.setBuyCharge((float)NumberFormatter.roundHalfUp(fundInfo.getInputNum()*fundRateBean.getMarket_rate()*(discount/10f), 2));
                                    }
                                }
                            }
                        }
                        view.clacSingleFundRate();
                    }
                }));
    }

    /**
     * Joins the codes with commas and no trailing comma, so funds X and Y give "X,Y". A null or
     * empty list gives "".
     */
    public final String joinFundCodes(List<FundBuyInfo> fundInfos) {
        if (fundInfos == null || fundInfos.size() <= 0)
            return "";
        StringBuilder codes = new StringBuilder();
        for (int i = 0; i < fundInfos.size(); i++) {
            if (i == fundInfos.size() - 1)
                codes.append(fundInfos.get(i).getCode());
            else codes.append(fundInfos.get(i).getCode() + ",");
        }
        return codes.toString();
    }

    @Override
    public boolean checkCanbuy(boolean showToast) {
        FundBuyInfo notTradeFund = null;
        int checkCount = 0;
        for (int i = 0; i < fundInfos.size(); i++) {
            checkSingleItem(fundInfos.get(i).getInputStr(), i, false);
            if (fundInfos.get(i).isChecked()) {
                if (!fundInfos.get(i).isCanTrade() && notTradeFund == null) {
                    notTradeFund = fundInfos.get(i);
                }
                checkCount += 1;
            }
        }
        if (checkCount == 0) {
            if (showToast)
                view.showErrorMsg("请至少选择一只基金");
        } else if (notTradeFund != null && showToast){
            view.showErrorMsg(notTradeFund.getErrorInfo());
        }
        boolean canBuy = checkCount > 0 && notTradeFund == null;
        view.setBuyButton(canBuy);
        return canBuy;
    }

    @Override
    public void checkSingleItem(String val, int position, boolean refreshView) {
        FundBuyInfo fundBuyInfo = fundInfos.get(position);
        fundBuyInfo.setCanTrade(true);
        double bv = 0;
        String err = "";
        try {
            if (!TextUtils.isEmpty(val))
                bv = Double.parseDouble(val);
            if (TextUtils.isEmpty(val)) {
                err = "请输入购买金额";
                fundBuyInfo.setCanTrade(false);
            } else if (bv < fundBuyInfo.getPurchase_limit().min) {
                err = "申购金额<起投金额";
                fundBuyInfo.setCanTrade(false);
            } else if (bv > maxSingleLimit) {
                err = "申购金额>银行卡单笔限额";
                fundBuyInfo.setCanTrade(false);
            } else if (bv > fundBuyInfo.getPurchase_limit().max && fundBuyInfo.getPurchase_limit().max != 0f) {
                err = "申购金额>单笔最大额度";
                fundBuyInfo.setCanTrade(false);
            } else if (selectedBankCard == null) {
                err = "请选择银行卡";
                fundBuyInfo.setCanTrade(false);
            }
        } catch (NumberFormatException e) {
            err = "请输入购买金额";
            fundBuyInfo.setCanTrade(false);
        } catch (Exception ignored) {

        }

        // The error text is stored only for checked funds, so an unchecked fund keeps its previous
        // text.
        if (fundBuyInfo.isChecked())
            fundBuyInfo.setErrorInfo(err);
        if (refreshView)
            view.updateItem(position);
    }

    /**
     * 设置选中的银行卡信息
     *
     * @param bankCard 选择的银行卡
     */
    public final void setSelectedBankCard(FundBankCardBean bankCard) {
        selectedBankCard = bankCard;
        discount = bankCard.getBank_info().getDiscount();
        // Takes the last four characters of the card number, so the number must have at least four
        // characters.
        String cardPost = bankCard.getBank_card().substring(bankCard.getBank_card().length() - 4);
        if (bankCard.getPay_type() == 1) {
            singleLimitText = bankCard.getBank_info().getSingle_limit();
            // The limit is expressed in units of ten thousand. For example, "5" becomes 50000 and
            // "0.5" becomes 5000.
            maxSingleLimit = (int) (Float.parseFloat(singleLimitText) * 10000);
            view.setBankCardInfo(bankCard.getBank_info().getName() + "(" + cardPost + ")", "单笔最高" + singleLimitText + "万元");
        } else if (bankCard.getPay_type() == 2) {
            view.setBankCardInfo("现金宝  (" + bankCard.getBank_info().getName() + cardPost + ")", "");
        }
        tradeAccount = bankCard.getTrade_account();
        // Fee loading and revalidation happen only once funds have loaded; otherwise getBuyFunds
        // triggers them later.
        if (fundInfos != null) {
            String fund_codes = joinFundCodes(fundInfos);
            loadBuyFeeRate(fund_codes, tradeAccount);
        }
        if (fundInfos != null)
            checkCanbuy(false);
    }

    @Override
    public void selectBankCard() {
        // A card is marked selected only when both its pay type and its card number match, so the
        // same number under another pay type stays unmarked.
        if (bankCards != null && selectedBankCard != null) {
            for (FundBankCardBean cardBean: bankCards) {
                if (cardBean.getPay_type() == selectedBankCard.getPay_type() && cardBean.getBank_card().equals(selectedBankCard.getBank_card())) {
                    cardBean.setSelect(true);
                } else {
                    cardBean.setSelect(false);
                }
            }
        }

        view.showBankCardView(0, bankCards);
    }

    @Override
    public void registerEvent() {
        // A card posted on the bus is applied right away. When its post source is 1, it is also
        // inserted at the front of the list, and the list is created if none has loaded yet.
        subscribeEvent(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(FundBankCardBean bankCard) throws Exception {
                setSelectedBankCard(bankCard);
                if(bankCard.getRxBusPostSource()==1){
                    if (bankCards == null) {
                        bankCards = new ArrayList<FundBankCardBean>();
                    }
                    bankCards.add(0,bankCard);
                }
            }
        });
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String s) {
                // Only this exact string closes the page; other String events are ignored.
                if(s.equals("finish_page_before_trade_result")){
                    view.finishPage();
                }
            }
        });
    }
}
