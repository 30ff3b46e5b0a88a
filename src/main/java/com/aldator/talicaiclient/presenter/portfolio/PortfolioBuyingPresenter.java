/*
 * Runs a screen for buying several funds at once with one payment card. Cards arrive from
 * getBankCards or from RxBus events, and fund details arrive from getBuyFunds. Whichever of the
 * two arrives last triggers applyBankCard's fee-rate load and buy check, because both need the
 * fund list and a card. checkSingleItem and checkCanbuy keep each fund's tradable flag and error
 * text current. pay collects the checked funds and calls verifyAccount, which either goes straight
 * to payment or asks for a risk evaluation. fundList must be loaded before checkCanbuy,
 * getCheckCount or pay runs.
 */
package com.aldator.talicaiclient.presenter.portfolio;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.base.BasePresenterImpl;
import com.aldator.talicaiclient.base.ErrorHandlingSubscriber;
import com.aldator.talicaiclient.model.bean.AccountBean;
import com.aldator.talicaiclient.model.bean.BankCardBeanWrapper;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundBuyInfo;
import com.aldator.talicaiclient.model.bean.FundRateBean;
import com.aldator.talicaiclient.model.bean.RiskAbility;
import com.aldator.talicaiclient.model.network.ApiException;
import com.aldator.talicaiclient.util.NumberFormatter;
import com.aldator.talicaiclient.util.RxTransformers;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PortfolioBuyingPresenter extends BasePresenterImpl<PortfolioBuyingContract.View> implements PortfolioBuyingContract.Presenter{

    /**
     * Set only by getBuyFunds; the check and fee methods change these same fund objects in place.
     */
    private List<FundBuyInfo> fundList;
    private String tradeAccount;
    private FundBankCardBean selectedBankCard;
    private ArrayList<FundBankCardBean> bankCards;
    /**
     * Set together by pay and read back by noVerifyAccountBuy, so that method depends on pay
     * having run first.
     */
    private ArrayList<String> fundCodes;
    private ArrayList<String> inputNums;
    private ArrayList<FundBuyInfo> selectedFunds;

    /**
     * Taken from the applied card's bank info. Only the pay type 2 fee path uses it, divided by 10
     * to give a rate factor.
     */
    public float discount;

    /**
     * Stays at Integer.MAX_VALUE until a pay type 1 card is applied, so until then the card-limit
     * check in checkSingleItem never fails. A single-limit text of "5" sets it to 50000.
     */
    int maxSingleLimit = Integer.MAX_VALUE;
    private String singleLimitText = "0";

    @Inject
    public PortfolioBuyingPresenter() {
    }


    @Override
    public void registerEvent() {
        // A card posted on the bus is applied at once. When its post source is 1, it is also
        // placed at the front of the card list, creating the list if getBankCards has not filled
        // it yet.
        addRxBusSubscribe(FundBankCardBean.class, new Consumer<FundBankCardBean>() {
            @Override
            public void accept(@NonNull FundBankCardBean fundBankCardBean) throws Exception {
             applyBankCard(fundBankCardBean);
                if (fundBankCardBean.getRxBusPostSource() == 1) {
                    if (bankCards == null) {
                        bankCards = new ArrayList<FundBankCardBean>();
                    }
                    bankCards.add(0,fundBankCardBean);
                }
            }
        });
        // Only this exact string closes the page; any other String on the bus is ignored.
        addRxBusSubscribe(String.class, new Consumer<String>() {
            @Override
            public void accept(@NonNull String s) throws Exception {
                if (s.equals("finish_page_before_trade_result")) {
                    view.finishPage();
                }
            }
        });
    }

    @Override
    public void getBankCards(ArrayList<String> fundCodes){
        view.showLoading();
        Map<String,Object> params = new ArrayMap<>();
        params.put("product_codes",fundCodes);
        // product_codes carries the list as given, and pathway is always sent as 2 from here.
        params.put("pathway",2);
        addSubscribe(remoteDataSource.getAccountsApiService().getBankCards(params)
                .compose(RxTransformers.<BankCardBeanWrapper>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<BankCardBeanWrapper>(view) {
                    @Override
                    public void onNext(BankCardBeanWrapper testBank) {
                        handleBankCards(testBank);
                    }
                    public void handleBankCards(BankCardBeanWrapper testBank) {
                        // The first card returned is marked selected in the list and applied. An
                        // empty or missing list leaves selectedBankCard unchanged and only shows
                        // the card hint.
                        bankCards = (ArrayList)testBank.getResource();
                        if (bankCards !=null&&bankCards.size()>0){
                            bankCards.get(0).setSelect(true);
                          applyBankCard(bankCards.get(0));
                        }else {
                            view.setCardHint("请选择银行卡");
                        }

                    }
                }));
    }

    @Override
    public void selectBankCard() {
        // Marks only the cards that match the applied card by both pay type and card number. If no
        // card has been applied yet, the existing select flags are left as they are. The view
        // still opens when bankCards is null, and it receives null.
        if (bankCards != null){
            if (selectedBankCard !=null){
                for (FundBankCardBean bean:bankCards) {
                    if (bean.getPay_type() == selectedBankCard.getPay_type() && bean.getBank_card().equals(selectedBankCard.getBank_card())){
                        bean.setSelect(true);
                    }else {
                        bean.setSelect(false);
                    }
                }
            }
        }
        view.showBankCardView(0.0,bankCards);
    }

    @Override
    public void getBuyFunds(String fundCodes) {
        // Null or empty codes send no request and leave fundList as it was.
        if (TextUtils.isEmpty(fundCodes)){
            return;
        }
        Map<String, Object> params = new ArrayMap<>();
        params.put("fund_codes", fundCodes);
        addSubscribe(remoteDataSource.getPortfolioApiService().getFundDetails(params)
                .compose(RxTransformers.<List<FundBuyInfo>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<FundBuyInfo>>(view) {
                    @Override
                    public void onNext(List<FundBuyInfo> list) {
                        handleFundList(list);
                    }

                    public void handleFundList(List<FundBuyInfo> list) {
                        fundList = list;
                        view.setFundList(fundList);
                        // Re-applying here covers a card chosen before the funds loaded, because
                        // applyBankCard skips fee rates and checks while fundList is null.
                        if (selectedBankCard != null){//已经选有银行卡了
                            applyBankCard(selectedBankCard);
                        }
                    }
                }));
    }

    /**
     * Expects a card number of at least four characters, since the label uses its last four. Only
     * pay type 1 updates maxSingleLimit; other types keep whatever limit an earlier card set. A
     * pay type other than 1 or 2 changes no label. Discount and trade account update for every
     * type.
     */
    private void applyBankCard(@NonNull FundBankCardBean bankCard) {
        selectedBankCard = bankCard;
        discount = bankCard.getBank_info().getDiscount();
        String bankNum = bankCard.getBank_card().substring(bankCard.getBank_card().length() - 4);

        if (bankCard.getPay_type() == 1){//银行卡
            singleLimitText = bankCard.getBank_info().getSingle_limit();
            maxSingleLimit = (int)(Float.parseFloat(singleLimitText) * 10000);
            view.setBankCardInfo(bankCard.getBank_info().getName() + "(" + bankNum + ")","单笔最高"+singleLimitText+"万元");
        }else if (bankCard.getPay_type() == 2){
            view.setBankCardInfo("现金宝  ("+ bankCard.getBank_info().getName() + bankNum+")","");
        }
        tradeAccount = bankCard.getTrade_account();
        // Fee rates are fetched for every fund in the list, checked or not, using the new card's
        // trade account. The canTrade flags are then recomputed without showing errors.
        if (fundList != null){
            loadBuyFeeRate(joinFundCodes(fundList), tradeAccount);
        }

        if (fundList != null){//有基金
            checkCanbuy(false);
        }
    }
    @Override
    public boolean checkCanbuy(boolean showError) {

        // Re-validates every fund without refreshing view items, then counts checked funds and
        // remembers the first checked fund that cannot trade. The buy button is enabled only when
        // at least one fund is checked and no checked fund fails. For example, with two checked
        // funds where the second is below its minimum, the button turns off, and when showError is
        // true that fund's error text is shown. The no-selection message takes priority over fund
        // errors.
        int fundNum = 0;
        FundBuyInfo errorFund = null;
        for (int i = 0;i < fundList.size();i++){
            checkSingleItem(fundList.get(i).getInputStr(),i,false);

            FundBuyInfo fundBuyInfo = fundList.get(i);
            if (fundBuyInfo.isChecked()){
                if (!fundBuyInfo.isCanTrade() && errorFund == null){
                    errorFund = fundBuyInfo;
                }
                fundNum ++;
            }
        }
        if (fundNum == 0){//没有选中基金
            if (showError){
                view.showErrorMsg("请至少选择一只基金");
            }
        }else {
            if (errorFund != null){//有选中基金，但有基金不能买
                if (showError){
                    view.showErrorMsg(errorFund.getErrorInfo());
                }
            }
        }
        boolean canBuy;
        canBuy = fundNum > 0 && errorFund == null;
        view.setBuyButton(canBuy);
        return canBuy;
    }

    @Override
    public int getCheckCount() {
        // Counts checked funds only; unlike checkCanbuy, it ignores whether they can trade.
        int fundCheckedNum = 0;
        for (FundBuyInfo fundBuyInfo : fundList) {
            if (fundBuyInfo.isChecked()){
                fundCheckedNum ++;
            }
        }
        return fundCheckedNum;
    }

    @Override
    public void verifyAccount(final ArrayList<String> fundCodes, final ArrayList<String> inputNums, final ArrayList<String> riskLevels) {
        view.showLoading();
        addSubscribe(remoteDataSource.getFundAccountsApiService().verifyAccount()
                .compose(RxTransformers.<AccountBean>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<AccountBean>(view) {
                    @Override
                    public void onNext(AccountBean accountBean) {
                        handleAccount(accountBean);
                    }

                    public void handleAccount(AccountBean accountBean) {
                        // processPay's last argument is 0 for pay type 1 and 1 for any other type.
                        if (allNotNeedEvaluation(riskLevels,accountBean.getRiskLevel())){
                            view.processPay(fundCodes,inputNums,selectedFunds,tradeAccount,selectedBankCard.getPay_type() == 1 ? 0 : 1);
                            return;
                        }
                        // Otherwise the dialog receives the highest level that needs evaluation,
                        // and whether that level can still be bought at the account's current risk
                        // level.
                        String riskNeed = getHighestRiskNeedEvaluation(riskLevels,accountBean.getRiskLevel());
                        view.showEvaluationSheetDialog(accountBean,riskNeed, RiskAbility.isNeedEvaluationAndCanBuy(riskNeed,accountBean.getRiskLevel()));
                    }
                    @Override
                    public void handleApiException(ApiException exception) {
                        // Error code 10010 opens the /path/phone route with isFromFun set to true.
                        if (exception.getError_code() == 10010) {
                            ARouter.getInstance().build("/path/phone").withBoolean("isFromFun",true).navigation();
                        }
                    }
                }));

    }

    /**
     * Returns true when every level passes RiskAbility.isNotNeedEvaluation. An empty list also
     * gives true, because zero matches equals a size of zero.
     */
    private boolean allNotNeedEvaluation(ArrayList<String> riskLevels,String riskAbility){
        boolean result = false;
        int flag = 0;
        for (int i =0;i<riskLevels.size();i++){
            if (RiskAbility.isNotNeedEvaluation(riskLevels.get(i),riskAbility)){
                flag++;
            }
        }
        if (flag == riskLevels.size()){//都不需要测评
            result = true;
        }
        return result;
    }
    //获取需要测评的最大风险等级
    private String getHighestRiskNeedEvaluation(ArrayList<String> riskLevels,String riskAbility){
        // Starts from an empty level and replaces it with any level that needs evaluation yet can
        // be bought and that ranks higher by RiskAbility.getValueLevel. If no level qualifies, the
        // empty string is returned.
        String result = "";
        for (String riskLevel : riskLevels) {
            //含有最大风险且比需要测评的最大值还高
            if (RiskAbility.isNeedEvaluationAndCanBuy(riskLevel,riskAbility) && RiskAbility.getValueLevel(riskLevel) > RiskAbility.getValueLevel(result)){
                result = riskLevel;
            }
        }
        return result;
    }

    @Override
    public void pay(List<FundBuyInfo> fundList) {
        // With showError true, the reason for refusing is shown before returning.
        if (!checkCanbuy(true)){//不能买
            return;
        }
        ArrayList<String> fundCodes = new ArrayList<String>();
        ArrayList<String> inputNums = new ArrayList<String>();
        ArrayList<String> riskLevels = new ArrayList<String>();
        ArrayList<FundBuyInfo> selectedFunds = new ArrayList<FundBuyInfo>();
        // The lists stay index-aligned in list order: entry i of fundCodes, inputNums and
        // riskLevels all belong to selectedFunds entry i. The check above reads the presenter's
        // fundList, while this loop reads the argument.
        for (FundBuyInfo fundBuyInfo : fundList) {
            if (fundBuyInfo.isChecked()) {
                fundCodes.add(fundBuyInfo.getCode());
                inputNums.add(fundBuyInfo.getInputNum() + "");
                riskLevels.add(fundBuyInfo.getRisk_level());
                selectedFunds.add(fundBuyInfo);
            }
        }
        // Stored so that noVerifyAccountBuy can repeat the payment step without collecting the
        // funds again.
        this.fundCodes = fundCodes;
        this.inputNums = inputNums;
        this.selectedFunds = selectedFunds;
        verifyAccount(fundCodes,inputNums,riskLevels);
    }

    @Override
    public void noVerifyAccountBuy() {
        // Needs pay to have run and a card to be applied. Uses the same payment-type index rule as
        // verifyAccount.
        view.processPay(fundCodes,inputNums,selectedFunds,tradeAccount,selectedBankCard.getPay_type() == 1 ? 0 : 1);
    }

    /**
     * Checks run in order and stop at the first failure: empty amount, below the fund minimum,
     * above the card limit, above the fund maximum, then no card selected. For example, with min
     * 100 and a card limit of 50000, an input of "60000" gives the card limit error. An amount that
     * is not a number gives the empty-amount error; any other exception leaves the fund tradable
     * with an empty error.
     */
    @Override
    public void checkSingleItem(String money,int position, boolean showError) {
        // Edits the fund object in fundList directly. canTrade starts out true and is cleared only
        // by a failed check.
        FundBuyInfo fundBuyInfo = fundList.get(position);//更改fundListBean中的内容
        fundBuyInfo.setCanTrade(true);
        String errorInfo = null;
        try {
            // An empty amount skips parsing, so it reaches its own message rather than the
            // NumberFormatException branch.
            double inputNum = 0;
            if (!(TextUtils.isEmpty(money))){
                inputNum = Double.parseDouble(money);
            }

            if (TextUtils.isEmpty(money)){
                errorInfo ="请输入购买金额";
                fundBuyInfo.setCanTrade(false);
                //申购金额低于起投金额
            }
            else if (inputNum < fundBuyInfo.getPurchase_limit().min){
                errorInfo ="申购金额<起投金额";
                fundBuyInfo.setCanTrade(false);
                //申购金额高于银行卡限额
            }else if (inputNum > maxSingleLimit){
                errorInfo ="申购金额>银行卡单笔限额";
                fundBuyInfo.setCanTrade(false);
            }
            //申购金额高于基金限额
            else if (inputNum > fundBuyInfo.getPurchase_limit().max && fundBuyInfo.getPurchase_limit().max !=0){
                errorInfo ="申购金额>单笔最大额度";
                fundBuyInfo.setCanTrade(false);
            }
            //无银行卡
            else if (selectedBankCard == null) {
                errorInfo ="请选择银行卡";
                fundBuyInfo.setCanTrade(false);
                //无错误信息
            }else {
                errorInfo = "";
            }
        }catch (NumberFormatException e){
            errorInfo ="请输入购买金额";
            fundBuyInfo.setCanTrade(false);
        }catch (Exception e){
            errorInfo = "";
        }finally {
            // Error text is stored only on checked funds, so an unchecked fund keeps its old text
            // while its canTrade flag still updates. The view item is refreshed only when
            // showError is true.
            if (fundBuyInfo.isChecked()){
                fundBuyInfo.setErrorInfo(errorInfo);
            }
            if (showError)
                view.updateItem(position);
        }
    }

    private void loadBuyFeeRate(String fundCodes, String tradeAccount){
        Map<String, Object> params = new ArrayMap<>();
        params.put("fund_codes", fundCodes);
        params.put("trade_account", tradeAccount);
        addSubscribe(remoteDataSource.getPortfolioApiService().getBuyFeeRate(params)
                .compose(RxTransformers.<List<FundRateBean>>applySchedulersAndUnwrapResponse())
                .subscribeWith(new ErrorHandlingSubscriber<List<FundRateBean>>(view) {
                    @Override
                    public void onNext(List<FundRateBean> list) {
                        handleFeeRates(list);
                    }

                    public void handleFeeRates(List<FundRateBean> list) {
                        // Rates are matched to funds by code, and funds with no matching rate keep
                        // their earlier values. Each charge is the input amount times the rate,
                        // rounded to two places; for example, 1000 at 0.0015 gives 1.5.
                        for (FundRateBean rateBean :
                                list) {
                            for (FundBuyInfo fundBuyInfo : fundList) {
                                if (rateBean.getCode().equals(fundBuyInfo.getCode())){
                                    fundBuyInfo.setRate(rateBean.getRate());
                                    fundBuyInfo.setMarket_rate(rateBean.getMarket_rate());
                                    fundBuyInfo.setBuyCharge((float) NumberFormatter.roundDouble(fundBuyInfo.getInputNum() * rateBean.getRate(),2));
                                    fundBuyInfo.setBuyChargeMarket((float) NumberFormatter.roundDouble(fundBuyInfo.getInputNum() * rateBean.getMarket_rate(),2));
                                    // For pay type 2, the rate and charge are recomputed as market
                                    // rate times discount/10. For example, a market rate of 0.015
                                    // and a discount of 8 give a rate of 0.012 and a charge of 12
                                    // on 1000. The market charge stays as computed above.
                                    if (selectedBankCard != null && selectedBankCard.getPay_type() == 2){//选的现金宝 重新计算手续费
                                        fundBuyInfo.setRate(rateBean.getMarket_rate() * (discount / 10));
                                        fundBuyInfo.setBuyCharge((float) NumberFormatter.roundDouble(fundBuyInfo.getInputNum() * rateBean.getMarket_rate() * (discount / 10),2));
                                    }
                                }
                            }
                        }

                        // The view is told only once, after every rate has been applied.
                        view.clacSingleFundRate();
                    }
                }));

    }

    /**
     * Joins the codes with commas in list order, with no trailing comma; codes A, B and C give
     * "A,B,C". A null or empty list gives an empty string.
     */
    private String joinFundCodes(List<FundBuyInfo> fundList){
        if (fundList != null && fundList.size() > 0){
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < fundList.size(); i++) {
                if (i == (fundList.size() - 1)){
                    sb.append(fundList.get(i).getCode());
                }else {
                    sb.append(fundList.get(i).getCode() + ",");
                }
            }
            return sb.toString();
        }
        return "";
    }
}
