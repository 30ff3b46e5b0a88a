/*
 * Describes one 52-week plan option and computes its figures from amount, start_amount and model:
 * each week's sum, the week-52 sum, the total over 52 weeks and a highlighted summary text. The
 * fields are public as well as having accessors. The figures are recomputed on each call from the
 * current field values.
 */
package com.aldator.talicaiclient.model.bean;

import android.text.SpannableStringBuilder;

import app.util2.HighlightUtils;

public class Fund52PlanLocalInfo extends Entity {

    /**
     * Three %d slots, filled by getDescText with the week 1, week 2 and week 52 sums.
     */
    public static String DESC_FORMAT = "第1周%d元  第2周%d元 … 第52周 %d 元 ";
    /**
     * Only NORMAL is compared. Any other model, including the default 0 of a new instance, takes
     * the non-NORMAL branch in getDescText and getTotalMoney.
     */
    public static int NORMAL =100 , CHALLENGE=101;

    public int amount;
    public int start_amount;
    public int endAmount;
    public String trade_account;
    public String bankcard_desc;

    public int id;
    public int model;
    public boolean isSelect;
    public int totalMoney;
    public boolean isChange;

    public Fund52PlanLocalInfo() {
    }

    /**
     * Delegates with isSelect false; model stays 0, so the new option counts as non-NORMAL.
     */
    public Fund52PlanLocalInfo(int amount, int start_amount) {
        this(amount,start_amount,false);
    }

    public Fund52PlanLocalInfo(int amount, int start_amount, boolean isSelect) {
        this.amount = amount;
        this.start_amount = start_amount;
        this.isSelect = isSelect;
    }


    public int getAmount() {
        return amount;
    }

    public String getBankcard_desc() {
        return bankcard_desc;
    }

    /**
     * Empty text for NORMAL. Otherwise it builds the week 1/2/52 summary and passes the week-52
     * number for highlighting. All slots use the raw start_amount field, as getTotalMoney does.
     */
    public SpannableStringBuilder getDescText() {
        if (model == NORMAL) {
            return new SpannableStringBuilder("");
        } else {
            return HighlightUtils.highlight(String.format(DESC_FORMAT, getEndAmount(1),
                    getEndAmount(2), getEndAmount())
                    , "" + getEndAmount(), 0xFFF5A623);
        }
    }

    /**
     * Week n sum is start_amount plus n-1 steps of amount; e.g. start 100 and amount 10 give 120
     * for week 3. Week 0 or a negative week gives 0.
     */
    public int getEndAmount(int week) {
        if (week > 0) {
            return start_amount + (week - 1) * amount;
        } else  {
            return 0;
        }
    }


    /**
     * Same as getEndAmount(52); e.g. 100 + 10 * 51 = 610.
     */
    public int getEndAmount() {
        return start_amount + amount * 51;
    }

    public int getId() {
        return id;
    }

    public int getModel() {
        return model;
    }

    /**
     * Only this getter maps an unset 0 to 100; the raw field stays 0.
     */
    public int getStart_amount() {
        if (start_amount == 0) {
            return 100;
        }
        return start_amount;
    }

    /**
     * NORMAL is amount times 52 weeks, e.g. 10 * 52 = 520. Otherwise 1326 * amount + 52 *
     * start_amount equals the sum of getEndAmount(1) through getEndAmount(52); e.g. start 100 and
     * amount 10 give 13260 + 5200 = 18460.
     */
    public int getTotalMoney() {
        if (model == NORMAL) {
            return amount * 52;
        } else {
            return 1326 * amount + start_amount * 52;
        }
    }



    public String getTrade_account() {
        return trade_account;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setBankcard_desc(String bankcard_desc) {
        this.bankcard_desc = bankcard_desc;
    }

    public void setEndAmount(int endAmount) {
        this.endAmount = endAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setModel(int model) {
        this.model = model;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setStart_amount(int start_amount) {
        this.start_amount = start_amount;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public void setTrade_account(String trade_account) {
        this.trade_account = trade_account;
    }
}
