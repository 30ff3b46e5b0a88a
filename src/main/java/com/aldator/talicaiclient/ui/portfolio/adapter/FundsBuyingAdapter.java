/*
 * Lists funds to buy, each row with an amount field, a fee line and an error line. Every bind
 * attaches a fresh TextWatcher to the row's field. On each edit it parses the amount and stores
 * the amount, two fees and the raw text on that row's FundBuyInfo. It then calls the listener,
 * recomputes the totals of the checked rows, and refreshes that row's fee and error views.
 * feeViews and errorViews map each position to the views currently bound there, so updates reach
 * on-screen rows without a rebind. updateListViewData repeats the row refresh for every position
 * and then the totals.
 */
package com.aldator.talicaiclient.ui.portfolio.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.FundBuyInfo;
import com.aldator.talicaiclient.model.bean.RiskAbility;

import app.util.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class FundsBuyingAdapter extends BaseQuickAdapter<FundBuyInfo, BaseViewHolder> {
    /**
     * Fee and error views are stored at the adapter position they were last bound to, and
     * updateSingleItem(i) reads them by adapter position. Rows not currently bound hold null.
     */
    public List<EditText> inputViews = new ArrayList<EditText>();
    public List<TextView> feeViews = new ArrayList<TextView>();
    public List<TextView> errorViews = new ArrayList<TextView>();
    /**
     * The listener may be null, and every callback site checks for that.
     */
    public EditTextChangeListener listener;

    public FundsBuyingAdapter(List<FundBuyInfo> data) {
        super(R.layout.item_portfolio_paying, data);
    }

    @Override
    public void convert(BaseViewHolder helper, FundBuyInfo item) {
        // The check mark shows as selected only when the fund is on sale and the row is checked.
        helper.setSelected(R.id.iv_check_mark,item.isIs_onsell()&&item.isChecked())
                .setText(R.id.tv_fund_name, item.getNickname())
                .setText(R.id.tv_code, item.getCode() + "   " + RiskAbility.getValue(item.getRisk_level()))
                .addOnClickListener(R.id.et_input_num)
                .setVisible(R.id.tv_fee,item.isCanTrade()?View.VISIBLE:View.GONE)
                .setVisible(R.id.tv_err_desc,item.isCanTrade()?View.GONE:View.VISIBLE)
                .setTag(R.id.et_input_num, R.id.cache_view, helper.getConvertView())
                .setVisible(R.id.et_input_num,item.isIs_onsell()?View.VISIBLE:View.GONE);
    }

    @Override
    public void convert(BaseViewHolder helper, final FundBuyInfo item, final int position) {
        super.convert(helper, item, position);
        EditText inputView = (EditText) helper.getView(R.id.et_input_num);
        TextView feeView = (TextView) helper.getView(R.id.tv_fee);
        TextView errorView = (TextView) helper.getView(R.id.tv_err_desc);
        // Casting to int truncates the minimum, so a min of 1000.5 gives the hint "1000元起投".
        inputView.setHint((int) item.getPurchase_limit().min + "元起投");
        // A recycled holder brings views last bound at another position. Clearing that old slot
        // stops updateSingleItem for the old position from writing into views that now show a
        // different fund.
        int oldIndex = feeViews.indexOf(feeView);
        if (oldIndex >= 0) {
            feeViews.set(oldIndex, null);
            errorViews.set(oldIndex, null);
        }
        // The lists are padded with nulls so set(position) is in range. For example, size 2 and
        // position 4 adds three nulls, giving size 5.
        while (feeViews.size() <= position) {
            feeViews.add(null);
            errorViews.add(null);
        }
        feeViews.set(position, feeView);
        errorViews.set(position, errorView);
        // The previous watcher is kept in the field's tag and removed here. Without this, a
        // recycled field would keep updating its old row as well as the new one.
        if (inputView.getTag() instanceof TextWatcher) {
            inputView.removeTextChangedListener((TextWatcher) inputView.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input that fails to parse, such as "." alone, throws and is swallowed. The item
                // keeps its previous values and nothing is recalculated.
                try {
                    String temp = s.toString();
                    if (TextUtils.isEmpty(s)) {
                        // Empty input zeroes the amount and both fees, so the row adds nothing to
                        // the totals.
                        getData().get(position).setBuyCharge(0F);
                        getData().get(position).setBuyChargeMarket(0F);
                        getData().get(position).setInputNum(0D);
                    } else {
                        // Each fee is the amount times a rate. For example, "1000" with a rate of
                        // 0.0015 gives 1.5.
                        getData().get(position).setBuyCharge(Float.parseFloat(temp) * getData().get(position).getRate());
                        getData().get(position).setBuyChargeMarket(Float.parseFloat(temp) * getData().get(position).getMarket_rate());
                        getData().get(position).setInputNum(Double.parseDouble(temp));
                    }
                    getData().get(position).setInputStr(s.toString());
                    getData().get(position).setInputChanged(true);
                    if (listener != null) {
                        listener.onInputChaged(temp, position);
                    }
                    clacTotalMoney();
                    // position is captured when the row is bound, so the watcher writes to that
                    // index until the row is bound again.
                    updateSingleItem(position);
                } catch (Exception e) {

                }
            }
        };
        inputView.addTextChangedListener(watcher);
        inputView.setTag(watcher);
        helper.setVisible(R.id.v_divider, position == getData().size() - 1 ? View.GONE : View.VISIBLE);
    }


    /**
     * 计算总金额
     */
    public void clacTotalMoney() {
        // Only checked rows are summed. When the summed amount is not above zero, the listener is
        // told to clear, even if fees were summed.
        double inputTotal = 0D, feeTotal = 0D, feeTotalMarket = 0D;
        for (FundBuyInfo fundBuyInfo : getData()) {
            if (fundBuyInfo.isChecked()) {
                inputTotal = inputTotal + fundBuyInfo.getInputNum();
                feeTotal = feeTotal + fundBuyInfo.getBuyCharge();
                feeTotalMarket = feeTotalMarket + fundBuyInfo.getBuyChargeMarket();
            }
        }
        if (listener != null) {
            if (inputTotal > 0) {
                // Totals are converted to strings and passed through NumberFormatter.roundDecimal
                // before reaching the listener.
                listener.onBuyMoneyChanged(NumberFormatter.roundDecimal(String.valueOf(inputTotal), 2, 4));
                listener.onChargeChanged(NumberFormatter.roundDecimal(String.valueOf(feeTotal), 2, 4), NumberFormatter.roundDecimal(String.valueOf(feeTotalMarket), 2, 4));
            } else {
                listener.onBuyMoneyClear();
            }
        }
    }

    /**
     * 更新Item数据,手续费和错误消息
     */
    public void updateSingleItem(int id) {
        // Nothing happens when the position has no bound views, either because it was never bound
        // or because its views moved to another row.
        if (id >= feeViews.size() || feeViews.get(id) == null) {
            return;
        }
        FundBuyInfo lineData = getData().get(id);
        feeViews.get(id).setText(lineData.getBuyChargeStr() + "元");
        // Error text appears only after the user has edited this row, so rows left untouched show
        // an empty error.
        errorViews.get(id).setText(lineData.isInputChanged() ? lineData.getErrorInfo() : "");
        feeViews.get(id).setVisibility(lineData.isCanTrade() ? View.VISIBLE : View.GONE);
        // The fee shows when the fund can trade. The error shows only when the row is checked and
        // cannot trade.
        errorViews.get(id).setVisibility((lineData.isChecked() && !lineData.isCanTrade()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Refreshes every bound row and then the totals once. Use it after changing checks or item
     * data outside the text watcher.
     */
    public void updateListViewData() {
        for (int i = 0; i < getData().size(); i++) {
            updateSingleItem(i);
        }
        clacTotalMoney();
    }

    public void setOnEditTextChangeListener(EditTextChangeListener listener) {
        this.listener = listener;
    }

    /**
     * onInputChaged fires on each edit with the raw text and the row position. The other three
     * callbacks come only from clacTotalMoney.
     */
    public interface EditTextChangeListener {
        void onInputChaged(String input, int position);

        void onBuyMoneyChanged(String buyMoney);

        void onChargeChanged(String buyCharge,String buyCharge2);

        void onBuyMoneyClear();
    }
}
