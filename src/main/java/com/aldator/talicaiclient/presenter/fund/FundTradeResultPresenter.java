/*
 * Turns a fund trade or dividend record into page data for a trade result screen: a header with
 * name, code and a coloured tag, a list of label/value rows, and a timeline of status steps.
 * Records arrive from the network through getPageData, or through getPortfolioBuyInfo, which first
 * looks up the order's apply serial. They can also be passed in directly through initPageFormData.
 * initTradePageData stores the record's times, formatted texts and confirm flag in fields, then
 * picks one build method by trade type, product code and the view's wallet mode. Each builder
 * reads those fields, chooses rows by confirm flag and hands the result to view.setPageData. The
 * shared fields must therefore be filled before a builder runs; applyAmountText and poundageText
 * are the exception, since setDefaultData may supply them instead.
 */
package com.aldator.talicaiclient.presenter.fund;

import com.aldator.network.ApiClient;

import android.text.TextUtils;

import com.aldator.talicaiclient.model.bean.ConfirmFlag;
import com.aldator.talicaiclient.model.bean.DividendRecordBean;
import com.aldator.talicaiclient.model.bean.FundRecordBean;
import com.aldator.talicaiclient.model.bean.PortfolioTradeBean;
import com.aldator.talicaiclient.model.bean.TradingRecordBean;

import app.base.ErrorHandlingObserver;
import app.base.RxPresenter;
import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util.RxTransformers;
import app.util.StringUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class FundTradeResultPresenter extends RxPresenter<FundTradeResultContract.View> implements FundTradeResultContract.Presenter {

    /**
     * Shared state that initTradePageData writes on every call and the build methods read. A
     * builder called on its own sees whatever the last record left here. applyTime and
     * completeTime are the raw timestamps passed to DateUtils2.
     */
    public long applyTime;
    public long completeTime;
    /**
     * Server confirm status, compared by exact string in each builder. A value that no branch
     * names falls to that builder's final else, which shows the ConfirmFlag.getValue text in red.
     */
    public String confirmFlag;
    public String applyTimeText;
    public String completeDateText;
    /**
     * Amount and fee texts shown in the pending and successful purchase rows. buildTradePage
     * overwrites them from the bean, except when the view's trade type is 1 or 5; then they keep
     * what setDefaultData put here.
     */
    public String applyAmountText;
    public String poundageText;

    /**
     * One label/value row of the details list. As a non-static inner class, each instance is tied
     * to a presenter instance.
     */
    public class InfoItem {
        public String label;
        public String value;

        public InfoItem(String label, String value) {
            this.label = label;
            this.value = value;
        }
    }

    /**
     * Timeline dot colours: GREEN for a reached step, GRAY for a step still ahead, and RED for
     * failure, cancellation or an unknown status.
     */
    public enum DotColor {
        GREEN, GRAY, RED
    }

    /**
     * One step of the status timeline. highlighted defaults to false and is set only for a failed
     * automatic investment debit in buildTradePage.
     */
    public class StatusItem {
        public String title;
        public String subtitle;
        public DotColor color;
        public boolean showExplain;
        public String explain;
        public boolean highlighted;

        /**
         * Short form used by most steps: empty explain text, with the explain area hidden.
         */
        public StatusItem(String title, String subtitle, DotColor color) {
            this(title, subtitle, color, "", false);
        }

        public StatusItem(String title, String subtitle, DotColor color, String explain, boolean showExplain) {
            this.title = title;
            this.subtitle = subtitle;
            this.color = color;
            this.showExplain = showExplain;
            this.explain = explain;
        }
    }

    /**
     * Everything setPageData receives. Every builder sets both lists to new empty lists before
     * filling them; tag and tagColor stay null on the fallback page.
     */
    public class PageData {
        public String name;
        public String code;
        public String tag;
        public String tagColor;
        public List<InfoItem> infoItems;
        public List<StatusItem> statusItems;
    }

    /**
     * Last record given to initTradePageData, and what getTradingRecord returns; null before the
     * first call. It is assigned first, so it holds the record even when building that record's
     * page fails.
     */
    public TradingRecordBean tradingRecord;


    /**
     * Fetches the trade record by order id and unwraps the response. onNext builds the page and
     * only then closes the loading indicator. Errors go to ErrorHandlingObserver, which is given
     * the view. The subscription is kept through addDisposable.
     */
    @Override
    public void getPageData(String id,int type) {
        view.showLoading();
        addDisposable(ApiClient.getFundApi().getTradeRecordByOrder(id)
                .compose(RxTransformers.unwrapFlowable())
                .subscribeWith(new ErrorHandlingObserver<TradingRecordBean>( view) {

                    @Override
                    public void onNext(TradingRecordBean bean) {
                        initTradePageData(bean);
                        view.closeLoading();
                    }
                }));
    }

    /**
     * Two-step load for a portfolio order. The portfolio trade detail yields an apply serial,
     * which is then passed as the id to getPageData to fetch the actual record. showLoading runs
     * here and again inside getPageData.
     */
    @Override
    public void getPortfolioBuyInfo(String orderId,int type){
        view.showLoading();
        addDisposable(ApiClient.getPortfolioApi().getTradeDetail(orderId)
                        .compose(RxTransformers.unwrapFlowable())
                        .subscribeWith(new ErrorHandlingObserver<PortfolioTradeBean>(view) {
                            @Override
                            public void onNext(PortfolioTradeBean bean) {
                                // Only the first deal is read, so the deals list must hold at
                                // least one entry; any further deals are not shown.
                                String appSerial = bean.getDeals().get(0).getApply_serial();
                                getPageData(appSerial,type);
                            }
                        })
        );
    }

    @Override
    public TradingRecordBean getTradingRecord() {
        return tradingRecord;
    }

    /**
     * Builds the page from a record the caller already holds, without a request. Item type 3 marks
     * a dividend record. Any other type must really be a TradingRecordBean, or the cast throws
     * before initTradePageData's catch can apply.
     */
    @Override
    public void initPageFormData(FundRecordBean unspecifiedBean) {

        if (unspecifiedBean.getItemType() == 3) {      //分红记录
            buildDividendPage((DividendRecordBean) unspecifiedBean);
        } else {
            initTradePageData((TradingRecordBean) unspecifiedBean);
        }
    }

    @Override
    public void initTradePageData(TradingRecordBean bean) {
        // Any exception from parsing or building is caught. The view then receives page data
        // holding only the name and code, as buildDividendPage does.
        try {
            // These fields are filled before any branch runs because every builder reads
            // confirmFlag, applyTimeText, completeDateText and completeTime from here rather than
            // from the bean.
            tradingRecord = bean;
            applyTime = bean.getApply_time();
            completeTime = bean.getComplete_time();
            // applyTimeText keeps both the date and the time of the request. completeDateText
            // keeps only the day, and builders append a weekday name computed from completeTime.
            applyTimeText = DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", applyTime);
            DateUtils2.formatTimestamp("yyyy-MM-dd HH:mm:ss", completeTime);
            completeDateText = DateUtils2.formatTimestamp("yyyy-MM-dd",completeTime);
            confirmFlag = bean.getConfirm_flag();

            // PURCHASE and REDEEM match by substring, so any trade type containing them takes
            // these branches, with PURCHASE tested first. SCHEDULE and SUBSCRIBE need an exact
            // match.
            if (bean.getTrade_type().contains("PURCHASE")) {
                // The wallet product code alone is not enough: the view must also be in wallet
                // mode, or a wallet purchase is shown as an ordinary fund purchase. A purchase
                // with both a source name and a source code is a transfer into the wallet;
                // otherwise it is a top-up.
                if (bean.getProduct_code().equals("m_wallet") && view.isWallet()) {
                    if (!TextUtils.isEmpty(bean.getFrom_name()) && !TextUtils.isEmpty(bean.getFrom_code())) {           //转入
                      buildTransferInPage(bean);
                    } else {
                        buildWalletRechargePage(bean);
                    }
                } else {
                    // is_aip selects the automatic investment tag and colour, and the layout of
                    // the failed-debit step.
                    buildTradePage(bean, bean.isIs_aip());
                }

            } else if (bean.getTrade_type().contains("REDEEM")) {

                if (bean.getProduct_code().equals("m_wallet") && view.isWallet()) {
                    // Mirrors the purchase case: a target code and name that are both present mean
                    // a transfer out of the wallet; otherwise the record is a withdrawal.
                    if (!TextUtils.isEmpty(bean.getTo_code()) && !TextUtils.isEmpty(bean.getTo_name())) {           //转出
                         buildTransferOutPage(bean);
                    } else {
                        buildWalletWithdrawPage(bean);
                    }
                } else {
                    buildRedeemPage(bean);
                }

            } else if (bean.getTrade_type().equals("SCHEDULE")) {

                // Scheduled trades reuse the purchase layout, but never as automatic investment.
                buildTradePage(bean, false);

            } else if (bean.getTrade_type().equals("SUBSCRIBE")) {
            }

        } catch (Exception e) {
            PageData pd = new PageData();
            pd.name = bean.getFund_name();
            pd.code = bean.getFund_code();
            pd.statusItems = new ArrayList<>();
            pd.infoItems = new ArrayList<>();
            view.setPageData(pd);
        }
    }

    /**
     * Builds the dividend page straight from the bean and does not read the shared trade fields.
     * pay_day is a numeric timestamp string. If it fails to parse, the catch leaves the info list
     * empty and the tag null, and the page is still sent. An exception after some rows were added
     * leaves those rows in place.
     */
    public final void buildDividendPage(DividendRecordBean bean) {
        PageData pd = new PageData();
        pd.name = bean.getFund_name();
        pd.code = bean.getFund_code();
        pd.statusItems = new ArrayList<>();
        pd.infoItems = new ArrayList<>();

        view.setDividenTitle("分红详情");

        try {
            String payDate = DateUtils2.formatTimestamp("yyyy-MM-dd", Long.parseLong(bean.getPay_day()));
            // Any type other than REINVEST (compared ignoring case) is shown as a cash dividend.
            if (bean.getDividend_type().equalsIgnoreCase("REINVEST")) {   //红利再投
                pd.tag = "红利再投";
                pd.tagColor = "#8195EE";
                pd.infoItems.add(new InfoItem("分红方式", "红利再投"));
                // Bean values are concatenated as they come; only nav is formatted, to four
                // decimals.
                pd.infoItems.add(new InfoItem("单位分红", bean.getDividend() + "元"));
                pd.infoItems.add(new InfoItem("确认净值", NumberFormatter.formatFloatDigits(bean.getNav(), 4)));
                pd.infoItems.add(new InfoItem("确认份额", bean.getShares() + "份"));
                pd.infoItems.add(new InfoItem("发放日期", payDate));
            } else {
                pd.tag = "现金分红";
                pd.tagColor = "#EC7171";
                pd.infoItems.add(new InfoItem("分红方式", "现金分红"));
                pd.infoItems.add(new InfoItem("单位分红", bean.getDividend() + "元"));
                pd.infoItems.add(new InfoItem("确认金额", bean.getAmount() + "元"));
                pd.infoItems.add(new InfoItem("发放日期", payDate));
                // The bank row needs bank info; the card tail comes from StringUtils.formatLast4.
                if (bean.getBank_info() != null) {
                    pd.infoItems.add(new InfoItem("回款银行", bean.getBank_info().getName() + StringUtils.formatLast4(bean.getBank_card())));
                }
            }
        }catch (Exception e){
        }

        view.setPageData(pd);
    }

    /**
     * Purchase page for plain purchases, automatic investment and scheduled trades. isDeduction
     * switches the tag, its colour and the failed-debit step.
     */
    public void buildTradePage(TradingRecordBean bean, boolean isDeduction) {
        PageData pd = new PageData();
        pd.name = bean.getFund_name();
        pd.code = bean.getFund_code();
        pd.tag = isDeduction ? "定投" : "申购";
        pd.tagColor = isDeduction ? "#38A6F9" : "#F5A623";
        pd.statusItems = new ArrayList<>();
        pd.infoItems = new ArrayList<>();

        // Example: with trade type 2 and an apply amount of 1000.5, applyAmountText becomes
        // 1000.50. With trade type 1 or 5, the texts from setDefaultData, or from an earlier
        // record, are used unchanged.
        if (view.getTradeType() != 1 && view.getTradeType() != 5) {
            applyAmountText = String.format("%.2f",bean.getApply_amount());
            poundageText = String.format("%.2f",bean.getPoundage());
        }

        // Pending shows amount, fee and payment method. The timeline has an accepted step in
        // green, then the share confirmation step in gray with its expected day and weekday.
        if (confirmFlag.equals("PAYING") || confirmFlag.equals("UNPROCESSED")) {        //处理中或者待确认
            pd.infoItems.add(new InfoItem("申购金额", applyAmountText + "元"));
            pd.infoItems.add(new InfoItem("申购费用", poundageText + "元"));
            if (bean.getBank_info() != null && bean.getBank_card() != null) {
                // substring needs a card of at least four characters. A shorter card throws, and
                // when reached through initTradePageData this yields the name-and-code fallback
                // page. When is_wallet is 1, the tail is placed in brackets after the wallet
                // label.
                String cardTailNum = bean.getBank_card().substring(bean.getBank_card().length() - 4);
                if (bean.getIs_wallet() == 1) {
                    pd.infoItems.add(new InfoItem("支付方式", "现金宝 " + " (" + bean.getBank_info().getName() + cardTailNum + ")"));
                } else {
                    pd.infoItems.add(new InfoItem("支付方式", bean.getBank_info().getName() + StringUtils.formatLast4(bean.getBank_card())));
                }
            }
            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("份额确认，开始计算收益", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GRAY));
        } else if (confirmFlag.equals("SUCCESSFUL")) {      //交易成功
            pd.infoItems.add(new InfoItem("确认金额", bean.getConfirm_amount() + "元"));
            pd.infoItems.add(new InfoItem("确认份额", String.format("%.2f份",bean.getConfirm_shares())));
            pd.infoItems.add(new InfoItem("确认净值", NumberFormatter.formatFloatDigits(bean.getNav(), 4)));

            pd.infoItems.add(new InfoItem("申购费用", poundageText + "元"));
            if (bean.getBank_info() != null && bean.getBank_card() != null) {
                String tailNum = bean.getBank_card().substring(bean.getBank_card().length() - 4);
                // This branch recognises payment from the wallet by non-empty source and target
                // names, whereas the pending branch checks is_wallet.
                if (!TextUtils.isEmpty(bean.getFrom_name()) && !TextUtils.isEmpty(bean.getTo_name())) {
                    pd.infoItems.add(new InfoItem("支付方式", "现金宝  (" + bean.getBank_info().getName() + tailNum + ")"));
                } else {
                    pd.infoItems.add(new InfoItem("支付方式", bean.getBank_info().getName() + StringUtils.formatLast4(bean.getBank_card())));
                }
            }

            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("份额确认，开始计算收益", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GREEN));

        } else if (confirmFlag.equals("PAY_FAILED")) {         //扣款失败
            pd.infoItems.add(new InfoItem("申购金额", String.format("%.2f元",bean.getApply_amount())));
            if (isDeduction) {
                StatusItem si = new StatusItem("扣款失败", applyTimeText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(applyTime)), DotColor.RED);
                si.highlighted = true;
                pd.statusItems.add(si);
            } else {
                pd.statusItems.add(new StatusItem("扣款失败 " + applyTimeText, bean.getExplain_info(), DotColor.RED));
            }

        } else if (confirmFlag.equals("CANCELLED")) {       //已撤单
            pd.infoItems.add(new InfoItem("申购金额", String.format("%.2f元", bean.getApply_amount())));
            pd.statusItems.add(new StatusItem("交易已撤单 " + applyTimeText, bean.getExplain_info(), DotColor.RED));

        } else if (confirmFlag.equals("CANCELLING")) {       //撤单中
            pd.infoItems.add(new InfoItem("申购金额", String.format("%.2f元", bean.getApply_amount())));
            pd.statusItems.add(new StatusItem("撤单中 " + applyTimeText, bean.getExplain_info(), DotColor.RED));

        } else {
            // An unlisted flag shows the ConfirmFlag.getValue text, three spaces and the request
            // time.
            pd.infoItems.add(new InfoItem("申购金额", String.format("%.2f元", bean.getApply_amount())));
            pd.statusItems.add(new StatusItem(ConfirmFlag.getValue(confirmFlag)
                    + "   " + applyTimeText, bean.getExplain_info(), DotColor.RED));
        }

        // A non-empty cancel deadline means the order can still be withdrawn, so the view is told
        // before the page data is set.
        if (!TextUtils.isEmpty(bean.getCancel_deadline()))
            view.setRecallOrder();
        view.setPageData(pd);
    }

    /**
     * Redemption page. It has no PAYING branch, so PAYING falls to the final else; it does have
     * its own FAILED branch.
     */
    public void buildRedeemPage(TradingRecordBean bean) {
        PageData pd = new PageData();
        pd.name = bean.getFund_name();
        pd.code = bean.getFund_code();
        pd.tag = "赎回";
        pd.tagColor = "#64A4E7";
        pd.statusItems = new ArrayList<>();
        pd.infoItems = new ArrayList<>();

        if (confirmFlag.equals("UNPROCESSED")) {      //待确认
            pd.infoItems.add(new InfoItem("赎回份额", String.format("%.2f份",bean.getApply_shares())));
            // The fee rate row appears only for a positive poundage, printed as the raw number.
            if (bean.getPoundage() > 0)
                pd.infoItems.add(new InfoItem("赎回费率", bean.getPoundage() + ""));        //如果有值就显示
            if (bean.getBank_info() != null && bean.getBank_card() != null) {
                String card_tail_num = bean.getBank_card().substring(bean.getBank_card().length() - 4);
                if (!TextUtils.isEmpty(bean.getFrom_name()) && !TextUtils.isEmpty(bean.getTo_name())) {
                    pd.infoItems.add(new InfoItem("回款方式", "现金宝  (" + bean.getBank_info().getName() + card_tail_num + ")"));
                } else {
                    pd.infoItems.add(new InfoItem("回款方式", bean.getBank_info().getName() + StringUtils.formatLast4(bean.getBank_card())));
                }
            }

            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("赎回金额确认", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GRAY));
        } else if (confirmFlag.equals("SUCCESSFUL")) {       //交易成功
            // On success, the confirmed shares and amount replace the requested shares.
            pd.infoItems.add(new InfoItem("赎回份额", String.format("%.2f份",bean.getConfirm_shares())));
            pd.infoItems.add(new InfoItem("赎回金额", bean.getConfirm_amount() + "元"));
            pd.infoItems.add(new InfoItem("赎回费用", bean.getPoundage() + "元"));
            if (bean.getBank_info() != null && bean.getBank_card() != null) {
                String cardtailNum = bean.getBank_card().substring(bean.getBank_card().length() - 4);
                if (!TextUtils.isEmpty(bean.getFrom_name()) && !TextUtils.isEmpty(bean.getTo_name())) {
                    pd.infoItems.add(new InfoItem("回款方式", "现金宝  (" + bean.getBank_info().getName() + cardtailNum + ")"));
                } else {
                    pd.infoItems.add(new InfoItem("回款方式", bean.getBank_info().getName() + StringUtils.formatLast4(bean.getBank_card())));
                }
            }

            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("赎回金额确认", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GREEN));
        } else if (confirmFlag.equals("PAY_FAILED")) {      //扣款失败
            pd.infoItems.add(new InfoItem("赎回份额", String.format("%.2f份",bean.getApply_shares())));
            // Failure steps here use a single space as the subtitle, not the explain text.
            pd.statusItems.add(new StatusItem("扣款失败   " + applyTimeText, " ", DotColor.RED));
        } else if (confirmFlag.equals("FAILED")) {        //确认失败
            pd.infoItems.add(new InfoItem("赎回份额", String.format("%.2f份",bean.getApply_shares())));
            pd.statusItems.add(new StatusItem("确认失败   " + applyTimeText, " ", DotColor.RED));
        } else {
            pd.infoItems.add(new InfoItem("赎回份额", String.format("%.2f份",bean.getApply_shares())));
            pd.statusItems.add(new StatusItem(ConfirmFlag.getValue(confirmFlag)
                    + "   " + applyTimeText, " ", DotColor.RED));
        }

        if (!TextUtils.isEmpty(bean.getCancel_deadline()))   //可撤单
            view.setRecallOrder();
        view.setPageData(pd);
    }

    /**
     * Wallet top-up page with a fixed name, an empty code and a zero fee. The amount, fee and
     * method rows are the same for every status; only the timeline changes.
     */
    public final void buildWalletRechargePage(TradingRecordBean bean) {          //现金宝充值
        PageData pd = new PageData();
        pd.name = "现金宝";
        pd.code = "";
        pd.tag = "充值";
        pd.tagColor = "#F5A623";
        pd.statusItems = new ArrayList<>();
        pd.infoItems = new ArrayList<>();

        pd.infoItems.add(new InfoItem("充值金额", String.format("%.2f", bean.getApply_amount()) + "元"));
        pd.infoItems.add(new InfoItem("充值费用", "0.00元"));
        if (bean.getBank_info() != null) {
            pd.infoItems.add(new InfoItem("支付方式", bean.getBank_info().getName() + StringUtils.formatLast4(bean.getBank_card())));
        }

        if (confirmFlag.equals("PAYING") || confirmFlag.equals("UNPROCESSED")) {      //处理中或者待确认
            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("确认时间", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GRAY));
        } else if (confirmFlag.equals("SUCCESSFUL")) {      //交易成功
            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("确认时间", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GREEN));
        } else if (confirmFlag.equals("PAY_FAILED")) {      //扣款失败
            // Failure steps here use the long constructor: the explain text goes into the visible
            // explain area, and the subtitle holds the request time.
            pd.statusItems.add(new StatusItem("扣款失败 ", applyTimeText, DotColor.RED, bean.getExplain_info(), true));
        } else if (confirmFlag.equals("FAILED")) {        //确认失败
            pd.statusItems.add(new StatusItem("确认失败 ", applyTimeText, DotColor.RED, bean.getExplain_info(), true));
        } else if (confirmFlag.equals("CANCELLED")) {       //已撤单
            pd.statusItems.add(new StatusItem("交易已撤单 " + applyTimeText, bean.getExplain_info(), DotColor.RED));
        } else if (confirmFlag.equals("CANCELLING")) {       //撤单中
            pd.statusItems.add(new StatusItem("撤单中 " + applyTimeText, bean.getExplain_info(), DotColor.RED));
        } else {
            pd.statusItems.add(new StatusItem(ConfirmFlag.getValue(confirmFlag)
                    + "   " + applyTimeText, bean.getExplain_info(), DotColor.RED));
        }

        if (!TextUtils.isEmpty(bean.getCancel_deadline()))
            view.setRecallOrder();
        view.setPageData(pd);
    }

    /**
     * Transfer into the wallet, headed by the source fund. While PAYING or UNPROCESSED, the amount
     * is shown as a dash. Shares show the confirmed value on success and the requested value
     * otherwise.
     */
    public final void buildTransferInPage(TradingRecordBean bean) {      //转入
        PageData pd = new PageData();
        pd.name = bean.getFrom_name();
        pd.code = bean.getFrom_code();
        pd.tag = "转入";
        pd.tagColor = "#64A4E7";
        pd.statusItems = new ArrayList<>();
        pd.infoItems = new ArrayList<>();

        if (confirmFlag.equals("PAYING") || confirmFlag.equals("UNPROCESSED")) {      //处理中或者待确认
            pd.infoItems.add(new InfoItem("转入金额", "——"));
        } else {
            pd.infoItems.add(new InfoItem("转入金额", String.format("%.2f元", bean.getApply_amount())));
        }
        if (confirmFlag.equals("SUCCESSFUL")) {       //交易成功
            pd.infoItems.add(new InfoItem("转入份额", String.format("%.2f份",bean.getConfirm_shares())));
        } else {
            pd.infoItems.add(new InfoItem("转入份额", String.format("%.2f份",bean.getApply_shares())));
        }
        // The linked account row is built only when both bank info and card exist, with the card's
        // last four characters in brackets.
        if (bean.getBank_info() != null && bean.getBank_card() != null) {
            String bankInfo = "(" + bean.getBank_info().getName() + bean.getBank_card().substring(bean.getBank_card().length() - 4) + ")";
            pd.infoItems.add(new InfoItem("关联账户", " 现金宝  " + bankInfo));
        }

        if (confirmFlag.equals("PAYING") || confirmFlag.equals("UNPROCESSED")) {      //处理中或者待确认
            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("转入份额已确认", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GRAY));
        } else if (confirmFlag.equals("SUCCESSFUL")) {      //交易成功
            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("转入份额已确认", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GREEN));
        } else if (confirmFlag.equals("PAY_FAILED")) {      //扣款失败
            pd.statusItems.add(new StatusItem("扣款失败 " + applyTimeText, bean.getExplain_info(), DotColor.RED));
        }  else if (confirmFlag.equals("CANCELLED")) {       //已撤单
            pd.statusItems.add(new StatusItem("交易已撤单 " + applyTimeText, bean.getExplain_info(), DotColor.RED));
        } else if (confirmFlag.equals("CANCELLING")) {       //撤单中
            pd.statusItems.add(new StatusItem("撤单中 " + applyTimeText, bean.getExplain_info(), DotColor.RED));
        } else {
            pd.statusItems.add(new StatusItem(ConfirmFlag.getValue(confirmFlag)
                    + "   " + applyTimeText, bean.getExplain_info(), DotColor.RED));
        }

        if (!TextUtils.isEmpty(bean.getCancel_deadline()))
            view.setRecallOrder();
        view.setPageData(pd);
    }

    /**
     * Wallet withdrawal page with a fixed name; its rows do not depend on status. Only UNPROCESSED
     * counts as pending here, so PAYING falls to the final else.
     */
    public final void buildWalletWithdrawPage(TradingRecordBean bean) {      //现金宝提现
        PageData pd = new PageData();
        pd.name = "现金宝";
        pd.code = "";
        pd.tag = "提现";
        pd.tagColor = "#F5A623";
        pd.statusItems = new ArrayList<>();
        pd.infoItems = new ArrayList<>();

        pd.infoItems.add(new InfoItem("提现金额", bean.getApply_shares() + "元"));
        pd.infoItems.add(new InfoItem("提现费用", "0.00元"));
        if (bean.getBank_info() != null)
            pd.infoItems.add(new InfoItem("提现方式", bean.getBank_info().getName() + StringUtils.formatLast4(bean.getBank_card())));

        if (confirmFlag.equals("UNPROCESSED")) {      //待确认
            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("确认时间", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GRAY));
        } else if (confirmFlag.equals("SUCCESSFUL")) {      //交易成功
            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("确认时间", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GREEN));
        } else if (confirmFlag.equals("PAY_FAILED")) {   //扣款失败
            pd.statusItems.add(new StatusItem("扣款失败   " + applyTimeText, " ", DotColor.RED));
        } else if (confirmFlag.equals("FAILED")) {        //确认失败
            pd.statusItems.add(new StatusItem("确认失败   " + applyTimeText, " ", DotColor.RED));
        } else if (confirmFlag.equals("CANCELLED")) {       //已撤单
            // Cancelled shows the explain text. There is no CANCELLING branch, so that flag uses
            // the final else.
            pd.statusItems.add(new StatusItem("已撤单 " + applyTimeText, bean.getExplain_info(), DotColor.RED));
        } else {
            pd.statusItems.add(new StatusItem(ConfirmFlag.getValue(confirmFlag)
                    + "   " + applyTimeText, " ", DotColor.RED));
        }

        if (!TextUtils.isEmpty(bean.getCancel_deadline()))   //可撤单
            view.setRecallOrder();
        view.setPageData(pd);
    }

    /**
     * Transfer out of the wallet, headed by the target fund. Both the amount row and the share row
     * are formatted from apply shares. UNPROCESSED, SUCCESSFUL, PAY_FAILED and FAILED each get
     * their own step; any other flag uses the final else.
     */
    public final void buildTransferOutPage(TradingRecordBean bean) {      //转出
        PageData pd = new PageData();
        pd.name = bean.getTo_name();
        pd.code = bean.getTo_code();
        pd.tag = "转出";
        pd.tagColor = "#64A4E7";
        pd.statusItems = new ArrayList<>();
        pd.infoItems = new ArrayList<>();

        pd.infoItems.add(new InfoItem("转出金额", String.format("%.2f元",bean.getApply_shares())));
        pd.infoItems.add(new InfoItem("转出份额", String.format("%.2f份",bean.getApply_shares())));
        if (bean.getBank_info() != null && bean.getBank_card() != null) {
            String bankInfo = "(" + bean.getBank_info().getName() + bean.getBank_card().substring(bean.getBank_card().length() - 4) + ")";
            pd.infoItems.add(new InfoItem("关联账户", " 现金宝  " + bankInfo));
        }

        if (confirmFlag.equals("UNPROCESSED")) {      //待确认
            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("转出份额已确认", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GRAY));
        } else if (confirmFlag.equals("SUCCESSFUL")) {      //交易成功
            pd.statusItems.add(new StatusItem("申请已受理", applyTimeText, DotColor.GREEN));
            pd.statusItems.add(new StatusItem("转出份额已确认", completeDateText + " " + DateUtils2.getWeekdayName(DateUtils2.toDate(completeTime)), DotColor.GREEN));
        } else if (confirmFlag.equals("PAY_FAILED")) {      //扣款失败
            pd.statusItems.add(new StatusItem("扣款失败   " + applyTimeText, " ", DotColor.RED));
        } else if (confirmFlag.equals("FAILED")) {        //确认失败
            pd.statusItems.add(new StatusItem("确认失败   " + applyTimeText, " ", DotColor.RED));
        } else {
            pd.statusItems.add(new StatusItem(ConfirmFlag.getValue(confirmFlag)
                    + "   " + applyTimeText, " ", DotColor.RED));
        }

        if (!TextUtils.isEmpty(bean.getCancel_deadline()))   //可撤单
            view.setRecallOrder();
        view.setPageData(pd);
    }

    /**
     * Listens for String events. The text cancel_fund_trade_success makes the view finish the
     * page; any other string is ignored.
     */
    @Override
    public void registerEvent() {
        subscribeEvent(String.class, new Consumer<String>() {
            @Override
            public void accept(String data) {
                if (data.equals("cancel_fund_trade_success")) {
                    view.finishPage();
                }
            }
        });
    }

    /**
     * Presets the amount and fee texts that buildTradePage uses when the view's trade type is 1 or
     * 5. It must be called before the page is built for those values to appear.
     */
    @Override
    public void setDefaultData(String applyAmountText, String poundageText) {
        this.applyAmountText = applyAmountText;
        this.poundageText = poundageText;
    }
}
