/*
 * Renders one selectable payment or payout row per card in the bank card dialog. The row's label,
 * description, discount badge, selectable state and icon are chosen from the dialog's path_way
 * code. convert first resets every varying view to a default, then one branch per path_way changes
 * text, colors and visibility. Rows whose pay_type is 2 are treated as balance payment. pay_money,
 * set at construction or by setPayMoney, is compared with the bank's available money to grey out
 * the one-fold badge and to disable balance rows that cannot cover the payment.
 */
package com.aldator.talicaiclient.ui.accounts.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBankBean;
import com.aldator.talicaiclient.model.bean.FundBankCardBean;
import com.aldator.talicaiclient.model.bean.FundShares;

import app.image.ImageLoader2;
import app.util.NumberFormatter;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import static com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment.PATH_WAY_FUND_0;
import static com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment.PATH_WAY_FUND_1;
import static com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment.PATH_WAY_WALLET_0;
import static com.aldator.talicaiclient.ui.accounts.fragment.BankCardDialogFragment.PATH_WAY_WALLET_1;

public class NewBankCardAdapter extends BaseQuickAdapter<FundBankCardBean, BaseViewHolder> {

    /**
     * One of the four PATH_WAY_* codes from BankCardDialogFragment. Any other value skips every
     * branch and leaves descInfo null.
     */
    private int path_way;
    private double pay_money;


    public NewBankCardAdapter(List<FundBankCardBean> bankCardBeans, int path_way, double pay_money) {
        super(R.layout.item_account_bank_card, bankCardBeans);
        this.path_way = path_way;
        this.pay_money = pay_money;
    }

    /**
     * Only stores the amount. Rows already on screen keep their state until they are bound again.
     */
    public void setPayMoney(double pay_money) {
        this.pay_money = pay_money;
    }

    @Override
    public void convert(BaseViewHolder helper, FundBankCardBean bean) {
        FundBankBean fundBankBean = bean.getBank_info();
        String bankInfo = String.format("%s %s", fundBankBean.getName(),
                StringUtils.formatLast4(bean.getBank_card()));
        String descInfo = null;
        boolean showDiscount = false;
        boolean hasCashPaid = false;
        boolean showSelect = true;
        // 不可选的余额支付项显示灰色钱包图标
        boolean showWalletGrey = false;
        // Rows are recycled, so each default here undoes what an earlier bind of another card may
        // have set, such as grey text colors, a hidden checkbox, a visible top-up button or a
        // visible badge.
        helper.setVisible(R.id.tv_desc, true)
                .setVisible(R.id.tv_top_up, false)
                .setVisible(R.id.iv_discount, showDiscount)
                .setTextColor(R.id.tv_bank_info, 0xFF595959)
                .setTextColor(R.id.tv_desc, 0xFF828282)
                .setVisible(R.id.cb_select, true)
                .setClickable(R.id.cb_select, true);
        if (bean.getPay_type() == 2) {//余额支付
            hasCashPaid = true;
        }

        ArrayList<FundShares> list = bean.getList();
        if (path_way == PATH_WAY_WALLET_1) {//钱包选择支付方式
            helper.setVisible(R.id.tv_desc, false);
        } else if (path_way == PATH_WAY_WALLET_0) {//钱包提现到银行卡
            // With no share entry the description stays null, so the tv_desc text is cleared.
            if (list != null && !list.isEmpty()) {
                descInfo = String.format("可提现金额 %.2f元", list.get(0).getRedeemable_shares());
            }
        } else if (path_way == PATH_WAY_FUND_1) {//买基金选择支付方式
            if (!bean.is_support_wallet()) {
                bankInfo = String.format("%s %s", "现金宝", StringUtils.formatMaskedNumber(fundBankBean.getName(),
                        bean.getBank_card()));
                // With no card number, the top-up button is shown and registered as a child click,
                // which the dialog handles. A fixed one-fold description is used.
                if (TextUtils.isEmpty(bean.getBank_card())) {
                    helper.setVisible(R.id.tv_top_up, true).addOnClickListener(R.id.tv_top_up);
                    descInfo = "申购费率 1 折    可用余额0元";
                }
                else {
                    descInfo = "该基金暂不支持该支付方式";
                }
            } else {
                if (!hasCashPaid) {
                    descInfo = String.format("申购费率 %s 折", NumberFormatter.formatTrimmed(fundBankBean.getDiscount()));
                } else {
                    bankInfo = String.format("%s %s", "现金宝",
                            StringUtils.formatMaskedNumber(fundBankBean.getName(), bean.getBank_card()));
                    descInfo = String.format("申购费率 %s 折    可用余额：%.2f元",
                            NumberFormatter.formatTrimmed(fundBankBean.getDiscount()), fundBankBean.getMoney());
                }

            }
            // Every branch of this path sets descInfo, so it is never null here. The badge appears
            // whenever the text starts with a one-fold rate, as the fixed "申购费率 1 折" line does.
            if (descInfo.startsWith("申购费率 1 折")) {
                // Read back after the reset above and after the possible setVisible in the
                // empty-card branch, so it is true only for that branch. Example: pay_money 500
                // against money 300 also greys the badge, while 200 against 300 keeps it red.
                boolean beginToUpVisible = helper.getView(R.id.tv_top_up).getVisibility() == View.VISIBLE;
                boolean balanceLessThanPay = pay_money > fundBankBean.getMoney();
                showDiscount = true;
                helper.setVisible(R.id.iv_discount, showDiscount)
                        .setBackgroundRes(R.id.iv_discount, beginToUpVisible || (balanceLessThanPay) ?
                                R.drawable.icon_one_discount_grey : R.drawable.icon_one_discount_red);

            }
            // A row is selectable when is_support_wallet is true and, for a balance row, the money
            // covers pay_money. Example: a balance row with pay_money 500 and money 300 gives
            // false, while a supported card row ignores the money.
            showSelect = bean.is_support_wallet() && (!hasCashPaid || !(pay_money > fundBankBean.getMoney()));
            if (!showSelect) {
                helper.setTextColor(R.id.tv_bank_info, 0xFF999999)
                        .setTextColor(R.id.tv_desc, 0xFF999999)
                        .setVisible(R.id.cb_select, false)
                        .setClickable(R.id.cb_select, false);
                // Only a disabled balance row swaps its bank logo for the grey wallet icon below.
                showWalletGrey = hasCashPaid;
            }
        } else if (path_way == PATH_WAY_FUND_0) {//选择回款方式
            if (hasCashPaid) {
                bankInfo = String.format("%s %s", "现金宝",
                        StringUtils.formatMaskedNumber(fundBankBean.getName(), bean.getBank_card()));
            }
            if (list != null && !list.isEmpty()) {
                descInfo = String.format("可赎回份额 %.2f份", list.get(0).getRedeemable_shares());
            }
        }
        // The checkbox state comes only from bean.isSelect, so a selection change shows once the
        // row is bound again.
        helper.setText(R.id.tv_bank_info, bankInfo)
                .setText(R.id.tv_desc, descInfo)
                .setChecked(R.id.cb_select, bean.isSelect());
        if (!showWalletGrey) {
            ImageLoader2.loadImageFromContextWithRadius(mContext, fundBankBean.getImg(),
                    (ImageView) helper.getView(R.id.iv_bank_image), R.drawable.new_bank_card_default);
        } else {
            ImageView imageView = helper.getView(R.id.iv_bank_image);
            imageView.setImageResource(R.drawable.icon_wallet_grey);
        }
    }

    /**
     * Adds nothing over the base implementation.
     */
    @Override
    public void convert(BaseViewHolder helper, FundBankCardBean bean, int position) {
        super.convert(helper, bean, position);
    }
}
