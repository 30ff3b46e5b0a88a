/*
 * Binds editable note entries to rows that switch between a collapsed summary and an expanded
 * input form, chosen by each item's expand flag. convert records the holder for each item in
 * mHolders, then draws the summary and then the input form. The summary holds the name with code,
 * buy/sell tags, earnings and the recognition prompt. The input form holds the type badge,
 * buy/sell toggle, field labels, input filters and restored values. The public initBuyOrSell(item)
 * reuses the stored holder to restyle the toggle after the item's op changes. Focus listeners
 * remember the last focused EditText in mEt, and the shared textWatcher restores that field's hint
 * whenever a watched field becomes empty.
 */
package com.aldator.talicaiclient.ui.notes.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.talicaiclient.R;
import com.aldator.utils.OtherUtil;

import app.ui.common.DecimalDigitsInputFilter;
import app.util.DateUtils2;
import app.util.NumberFormatter;
import app.util.StringUtils;
import app.util2.DisplayUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoteEditAdapter extends BaseQuickAdapter<NoteEditInfo, BaseViewHolder> implements View.OnFocusChangeListener {
    /**
     * Last EditText that gained focus. initCurrentEtHint and the text watcher both act on this
     * field, not on whichever field fired the event.
     */
    private EditText mEt;
    /**
     * Filled on every bind and keyed by the item object, so lookups rely on NoteEditInfo's equals
     * and hashCode. A rebind of the same item replaces its holder, and nothing here removes
     * entries.
     */
    public Map<NoteEditInfo, BaseViewHolder> mHolders =new HashMap<>();

    public NoteEditAdapter(List<NoteEditInfo> data) {
        super(R.layout.item_note_target_edit_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, NoteEditInfo item) {
        // Stored before any view is touched, so a later initBuyOrSell(item) reaches this row.
        mHolders.put(item,helper);
        int size = getData().size();
        // ll_blank's visibility flag is true only on the last row, and tv_place's only on the
        // first. With 8 or more items the add icon switches to its unnormal drawable. For example,
        // with 8 items the row at position 7 gets the ll_blank flag and the grey add icon.
        helper.setVisible(R.id.ll_input, item.isExpand() ? View.VISIBLE : View.GONE)
                .setVisible(R.id.ll_normal, item.isExpand() ? View.GONE : View.VISIBLE)
                .setGone(R.id.ll_blank, helper.getLayoutPosition() == size - 1 ? true : false)
                .setImageResource(R.id.iv_add, size >= 8 ? R.drawable.icon_add_note_unnormal : R.drawable.icon_add_note_normal)
                .setGone(R.id.tv_place,helper.getLayoutPosition() == 0 ? true:false)
                .addOnClickListener(R.id.tv_buy)
                .addOnClickListener(R.id.tv_sell)
                .addOnClickListener(R.id.iv_del)
                .addOnClickListener(R.id.iv_edit)
                .addOnClickListener(R.id.iv_add)
                .addOnClickListener(R.id.ll_blank)
                .addOnClickListener(R.id.tv_time_select)
                .addOnClickListener(R.id.tv_date_select)
                .addOnClickListener(R.id.fl_pickup);
        // Both states are bound on every call, so the row is already filled when the expand flag
        // flips.
        initNormalState(helper, item);
        initInputState(helper, item);
    }

    /**
     * normal数据初始化
     */
    private void initNormalState(BaseViewHolder helper, NoteEditInfo item) {
        // Op 1 means buy. Any other op is treated as sell for the summary, while initEarnings acts
        // only on op 2.
        boolean buyState = item.getOp() == 1;
        // The code is appended after a non-breaking space in a smaller font.
        String codeSmall = "&nbsp<small>" + item.getCode() + "</small>";
        String name = item.getName() + codeSmall;
        // API 24 and up uses the flagged fromHtml overload, and older versions use the
        // single-argument form. fl_error's flag follows need_confirm, and the sell-rate views and
        // iv_state's selection are turned on for sell rows only.
        helper.setText(R.id.tv_normal_name, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(name, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(name))
                .setGone(R.id.fl_error, item.isNeed_confirm())
                .setGone(R.id.tv_sell_rate, !buyState)
                .setGone(R.id.ll_sell_rate, !buyState)
                .setSelected(R.id.iv_state, !buyState);
        initTags(helper, item, buyState);
        initEarnings(helper, item);
        initError(helper, item);
    }

    /**
     * Text is written only when need_confirm is true. The prompt is chosen by what is present:
     * both name and code, name only, or anything else including a missing name. Otherwise tv_error
     * keeps whatever it showed before.
     */
    private void initError(BaseViewHolder helper, NoteEditInfo item) {
        if (item.isNeed_confirm()) {
            String errorText = "";
            if (!TextUtils.isEmpty(item.getName()) && !TextUtils.isEmpty(item.getCode())) {
                errorText = "     该截图中产品没有代码，如果匹配结果不对，请点击产品栏进行确认";
            } else if (!TextUtils.isEmpty(item.getName()) && TextUtils.isEmpty(item.getCode())) {
                errorText = "     该产品名称暂无匹配结果，必须点击产品栏进行确认";
            } else {
                errorText = "     识别异常,请点击产品栏进行确认";
            }
            helper.setText(R.id.tv_error, errorText);
        }
    }

    /**
     * Builds the two summary tags. By default the first tag is the price from getRealData plus the
     * currency. The second tag depends on type: types 3–5 give the op word plus amount, types 1, 6
     * and 7 add 股, and fund type 2 rewrites both tags. For example, type 6 sell with amount 100
     * gives a second tag of "卖出100股". For any other type the second tag stays empty.
     */
    private void initTags(BaseViewHolder helper, NoteEditInfo item, boolean buyState) {
        String firstTag = "";
        String secondTag = "";
        String op = buyState ? "买入" : "卖出";
        String currencyType = getCurrencyType(item);
        firstTag = getRealData(item.getPrice()) +currencyType;
        switch (item.getType()) {
            case 2://基金
                // The item's isAfterThree is only a fallback. It is recomputed by comparing
                // op_time, in seconds and scaled to milliseconds, with 15:00:00 on the same local
                // date, and the stored value is kept only if parsing fails.
                boolean isAfterThree = item.isAfterThree();
                long after_op_time = item.getOp_time() * 1000L;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date =new SimpleDateFormat("yyyy-MM-dd").format(new Date(after_op_time));
                try {
                    isAfterThree = after_op_time >= sdf.parse(String.format("%s %s", date, "15:00:00")).getTime() ? true:false;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                String noon = isAfterThree ? "15点后" : "15点前";
                // A fund buy shows money plus currency, and a fund sell shows the amount in 份,
                // such as "卖出200份". A zero value leaves the number out, because getRealData maps
                // "0" to "".
                firstTag = String.format(buyState ? "买入%s" + currencyType : "卖出%s份", getRealData(buyState ? item.getMoney() : item.getAmount()));
                String optionStr = buyState ? "申购" : "赎回";
                // Reads as date, side of 15:00, then 申购 or 赎回, for example "<date> 15点后 申购".
                secondTag = String.format("%s %s %s",date,noon,optionStr);
                break;

            case 3:
            case 4:
            case 5:
                secondTag = op + getRealData(item.getAmount());
                break;
            case 1:
            case 6:
            case 7:
                secondTag = op + getRealData(item.getAmount()) + "股";
                break;
        }
        // tv_op_tag_2's flag is false only when secondTag is empty, which happens for types
        // outside 1–7.
        helper.setText(R.id.tv_op_tag_1, firstTag)
                .setVisible(R.id.tv_op_tag_2,!TextUtils.isEmpty(secondTag)?true:false)
                .setText(R.id.tv_op_tag_2, secondTag);
    }

    /**
     * 输入框数据初始化
     */
    private void initInputState(BaseViewHolder helper, NoteEditInfo item) {
        // The badge is a rounded rectangle with 4dp corners filled with icon_color.
        // Color.parseColor throws on a string it cannot read, so icon_color must be a valid
        // colour.
        int mRadius = DisplayUtils.dpToPx(mContext, 4);
        GradientDrawable typeBackground = OtherUtil.createRoundedDrawable(Color.parseColor(item.getIcon_color()), mRadius);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvDateSelect = helper.getView(R.id.tv_date_select);
        tvType.setBackground(typeBackground);
        tvType.setText(item.getTypeStr());
        // The date field is reset on every bind. For funds, recoverInputData may then replace it
        // with the item's dateStr.
        tvDateSelect.setText(DateUtils2.getDateOffset(0, false));

        TextView tvDetailName = helper.getView(R.id.tv_target_name);
        TextView tvDetailCode = helper.getView(R.id.tv_target_code);
        measureText(tvDetailName, item.getName(), tvDetailCode, item.getCode());
        // Order matters here. initBuyOrSell sets tv_buy's selected state, which recoverInputData
        // reads to pick money or amount. The listeners are attached before the values are
        // restored, so the restore itself fires the text watcher.
        initTypeStatus(helper, item);
        initBuyOrSell(helper,item);
        setInputListener(helper, item);
        recoverInputData(helper, item);
    }

    /**
     * Entry point for rows that are already bound. It restyles the holder that convert stored for
     * the item, and does nothing if the item was never bound.
     */
    public void initBuyOrSell(NoteEditInfo item) {
        BaseViewHolder  viewHolder = mHolders.get(item);
        if(viewHolder != null){
            initBuyOrSell(viewHolder,item);
        }
    }

    /**
     * 输入状态重新切换时的初始化
     */
    private void initBuyOrSell(BaseViewHolder helper, NoteEditInfo item) {
        if(item == null){
            return;
        }
        TextView tvBuy = helper.getView(R.id.tv_buy);
        TextView tvSell = helper.getView(R.id.tv_sell);
        View bottom = helper.getView(R.id.ll_bottom);
        TextView tvPrice = helper.getView(R.id.tv_price_type);
        TextView tvDate = helper.getView(R.id.tv_time_title);
        boolean buyState = item.getOp() == 1;
        if (item.getOp() == 0) {
            tvBuy.setBackground(getLeftIcon("#E8EAF1"));
            tvSell.setBackground(getRightIcon("#E8EAF1"));
            tvBuy.setTextColor(Color.parseColor("#A8A8B7"));
            tvSell.setTextColor(Color.parseColor("#A8A8B7"));
            tvBuy.setSelected(false);
            tvSell.setSelected(false);
            bottom.setVisibility(View.GONE);
        } else {
            tvBuy.setSelected(buyState);
            tvBuy.setBackground(getLeftIcon(buyState ? "#27D387" : "#F9FAFD"));
            tvSell.setSelected(!buyState);
            tvSell.setBackground(getRightIcon(!buyState ? "#FF9E54" : "#F9FAFD"));
            tvBuy.setTextColor(buyState ? Color.parseColor("#28282B") : Color.parseColor("#A8A8B7"));
            tvSell.setTextColor(buyState ? Color.parseColor("#A8A8B7") : Color.parseColor("#28282B"));
            bottom.setVisibility(buyState?View.GONE:View.VISIBLE);
            if (item.getType() == 2) {
                tvPrice.setText(buyState?"金额 (CNY)":"份额");
                tvDate.setText(buyState?"申购时间":"赎回时间");
            }
        }
    }

    /**
     * First resets ll_time to hidden and ll_num to shown, so a recycled row does not keep another
     * type's layout. Funds (2) then swap in the time row. Types 1 and 3–5 are labelled in CNY, 6
     * in HKD and 7 in USD. Any other type keeps the labels the view last had.
     */
    private void initTypeStatus(BaseViewHolder helper, NoteEditInfo item) {
        View timeTv = helper.getView(R.id.ll_time);
        View numEt = helper.getView(R.id.ll_num);
        timeTv.setVisibility(View.GONE);
        numEt.setVisibility(View.VISIBLE);
        TextView tvPriceType = helper.getView(R.id.tv_price_type);
        TextView tvEarnings = helper.getView(R.id.tv_earnings);
        TextView tvNumType = helper.getView(R.id.tv_num_title);
        switch (item.getType()) {
            case 2://基金
                tvPriceType.setText("金额 (CNY)");
                tvEarnings.setText("收益金额（CNY）");
                timeTv.setVisibility(View.VISIBLE);
                numEt.setVisibility(View.GONE);
                break;
            case 1:
            case 3:
            case 4:
            case 5:
                tvNumType.setText("数量");
                tvPriceType.setText("价格 (CNY)");
                tvEarnings.setText("收益金额（CNY）");
                break;
            case 6:
                tvNumType.setText("股数");
                tvPriceType.setText("价格 (HKD)");
                tvEarnings.setText("收益金额（HKD）");
                break;
            case 7:
                tvNumType.setText("股数");
                tvPriceType.setText("价格 (USD)");
                tvEarnings.setText("收益金额（USD）");
                break;
        }
    }

    /**
     * Starts at 16sp for the name and 13sp for the code. If their combined width exceeds the
     * screen width minus 126dp, the per-character size becomes (max − 1.35 × codeWidth) divided by
     * the name's character score, and the code gets 0.73 of that. For example, max 900px, code
     * 100px and score 20 give 38.25px for the name and about 27.9px for the code.
     */
    private void measureText(TextView tvName, String name, TextView tvCode, String code) {
        tvName.setTextSize(16);
        tvCode.setTextSize(13);
        tvName.setText(name);
        tvCode.setText(code);
        int maxNameWidth = DisplayUtils.getScreenWidth() - DisplayUtils.dpToPx(mContext, 126);
        float nameWidth = Layout.getDesiredWidth(tvName.getText(), 0, tvName.getText().length(), tvName.getPaint());
        float codeWidth = Layout.getDesiredWidth(tvCode.getText(), 0, tvCode.getText().length(), tvCode.getPaint());
        if (nameWidth + codeWidth > maxNameWidth) {
            float perPxWidth = (maxNameWidth - (codeWidth *1.35f)) / StringUtils.countCharacterScore(name);
            tvName.setTextSize(DisplayUtils.pxToDpFloat(mContext, perPxWidth));
            tvName.setText(name);
            tvCode.setTextSize(DisplayUtils.pxToDpFloat(mContext, perPxWidth * 0.73f));
            tvCode.setText(code);
        }
    }

    /**
     * Zero values come back from getRealData as empty text, so those fields show their hints. For
     * funds, the time field uses the same 15:00 test as initTags, and dateStr replaces the date
     * only when it is non-empty. Other types fill the number and price fields instead.
     */
    private void recoverInputData(BaseViewHolder helper, NoteEditInfo item) {
        TextView tvBuy = helper.getView(R.id.tv_buy);
        EditText etPrice = helper.getView(R.id.et_price);
        TextView tvDate = helper.getView(R.id.tv_date_select);
        TextView tvTime = helper.getView(R.id.tv_time_select);
        EditText etNum = helper.getView(R.id.et_num);
        EditText etEarnings = helper.getView(R.id.et_earnings);
        EditText etRate = helper.getView(R.id.et_yield);

        if(item.getType() ==2){
            boolean buyState = tvBuy.isSelected();
            if(buyState){
                etPrice.setText(getRealData(item.getMoney()));
            }else{
                etPrice.setText(getRealData(item.getAmount()));
            }
            String noon = "";
            boolean isAfterThree = item.isAfterThree();
            long after_op_time = item.getOp_time() * 1000L;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
            String date = sdfDate.format(new Date(after_op_time));
            try {
                isAfterThree = after_op_time >= sdf.parse(String.format("%s %s", date, "15:00:00")).getTime()?true:false;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            noon = isAfterThree ?"15:00后":"15:00前";
            if(!TextUtils.isEmpty( item.getDateStr())){
              tvDate.setText( item.getDateStr());
            }
            tvTime.setText(noon);
        }else{
            etNum.setText(getRealData(item.getAmount()));
            etPrice.setText(getRealData(item.getPrice()));
        }
        etEarnings.setText(getRealData(item.getYield()));
        etRate.setText(getRealData(item.getYield_rate()));
    }

    /**
     * Loads icon_note_left and tints it with a "#RRGGBB" string. getRightIcon does the same for
     * icon_note_right.
     */
    public Drawable getLeftIcon(String color) {
        Drawable leftIcon = ContextCompat.getDrawable(mContext, R.drawable.icon_note_left);
        DrawableCompat.setTint(leftIcon, Color.parseColor(color));
        return leftIcon;
    }

    public Drawable getRightIcon(String color) {
        Drawable rightIcon = ContextCompat.getDrawable(mContext, R.drawable.icon_note_right);
        DrawableCompat.setTint(rightIcon, Color.parseColor(color));
        return rightIcon;
    }

    /**
     * Acts only on op 2 rows. A non-zero rate shows in tv_yield, and the amount shows in
     * tv_sell_earnings only when both values are non-zero. When only the amount is set, it takes
     * tv_yield's place. For example, rate 0 and yield −5 in CNY gives a green "-5.00CNY" in
     * tv_yield. When both are zero, ll_sell_rate is hidden and tv_sell_rate shown instead.
     */
    public void initEarnings(BaseViewHolder helper, NoteEditInfo item) {
        if (item.getOp() == 2) {
            TextView tvYield = helper.getView(R.id.tv_yield);
            TextView tvSellEarnings = helper.getView(R.id.tv_sell_earnings);
            // Positive if the rate is above zero, or the rate is zero and the amount above zero:
            // red with a "+" prefix. Otherwise green with no sign. Example: rate 3.5 gives
            // "+3.50%"; yield 20 in USD gives "+20.00USD".
            boolean positiveRate = item.getYield_rate() > 0 || (item.getYield_rate() == 0 && item.getYield() > 0);
            int textColor = Color.parseColor("#03CD77");//默认绿色
            String yieldRateFormat = "%.2f%%";
            String yieldFormat = "%.2f%s";
            if (positiveRate) {
                textColor = Color.parseColor("#F34126");
                yieldRateFormat = "+%.2f%%";
                yieldFormat = "%+.2f%s";
            }
            if (item.getYield_rate() != 0) {
                tvYield.setTextColor(textColor);
                tvYield.setVisibility(View.VISIBLE);
                tvYield.setText(String.format(yieldRateFormat, item.getYield_rate()));
            } else {
                tvYield.setVisibility(View.GONE);
            }
            if (item.getYield() != 0 && item.getYield_rate() != 0) {
                tvSellEarnings.setText(String.format(yieldFormat, item.getYield(), getCurrencyType(item)));
                tvSellEarnings.setTextColor(textColor);
                tvSellEarnings.setVisibility(View.VISIBLE);
            } else {
                tvSellEarnings.setVisibility(View.GONE);
            }
            //只有收益金额时，用收益率的位置显示收益金额
            if (item.getYield_rate() == 0 && item.getYield() != 0) {
                tvYield.setTextColor(textColor);
                tvYield.setText(String.format(yieldFormat, item.getYield(), getCurrencyType(item)));
                tvYield.setVisibility(View.VISIBLE);
            }
            if (item.getYield_rate() == 0 && item.getYield() == 0) {
                helper.setVisible(R.id.ll_sell_rate, View.GONE);
                helper.setVisible(R.id.tv_sell_rate, View.VISIBLE);
            } else {
                helper.setVisible(R.id.tv_sell_rate, View.GONE);
            }

        }
    }

    /**
     * Type 6 gives HKD, type 7 gives USD, and any other type gives CNY.
     */
    private String getCurrencyType(NoteEditInfo item) {
         return 6 == item.getType() ? "HKD" : 7 == item.getType() ? "USD" : "CNY";
    }

    /**
     * Returns "" when NumberFormatter.formatTrimmed gives exactly "0", so a zero price or amount
     * leaves its field empty and its tag without a number.
     */
    public String getRealData(float data) {
        String dataFormat = NumberFormatter.formatTrimmed(data);
        if ("0".equals(dataFormat)) {
            return "";
        }
        return dataFormat;
    }

    /**
     * Price rules depend on the item's type, while the number and optional fields use fixed
     * filters.
     */
    private void setInputListener(BaseViewHolder helper, NoteEditInfo item) {
        EditText etPrice = helper.getView(R.id.et_price);
        EditText etNum = helper.getView(R.id.et_num);
        EditText etEarnings = helper.getView(R.id.et_earnings);
        EditText etRate = helper.getView(R.id.et_yield);
        textPriceChange(item, etPrice);
        textNumChange(etNum);
        textOptionalChange(etEarnings, etRate);
    }

    /**
     * Types 1, 2, 6 and 7 allow 2 decimals with hint 0.00, and types 3–5 allow 3 decimals with
     * hint 0.000. Any other type gets 0 decimals and keeps its old hint. setFilters replaces any
     * filters already on the view. The item is stored as the tag so initCurrentEtHint can pick the
     * hint on focus.
     */
    public void textPriceChange(NoteEditInfo item, EditText text) {
        TextUtils.isEmpty(text.getText().toString());
        int digitCount = 0;
        switch (item.getType()) {
            case 2:
            case 1:
            case 6:
            case 7:
                digitCount = 2;
                text.setHint("0.00");
                break;
            case 3:
            case 5:
            case 4:
                text.setHint("0.000");
                digitCount = 3;
                break;
        }

        InputFilter filter = new DecimalDigitsInputFilter(digitCount);
        text.setFilters(new InputFilter[]{filter});
        text.setTag(item);
        text.setTextColor(Color.parseColor("#28282B"));
        text.setHintTextColor(Color.parseColor("#28282B"));
        text.setOnFocusChangeListener(this);
        text.addTextChangedListener(textWatcher);
    }

    /**
     * Zero decimal places, so only whole numbers with hint "0" are accepted.
     */
    public void textNumChange(EditText text) {
        InputFilter filter = new DecimalDigitsInputFilter(0);
        text.setFilters(new InputFilter[]{filter});
        text.setTextColor(Color.parseColor("#28282B"));
        text.setHintTextColor(Color.parseColor("#28282B"));
        text.setHint("0");
        text.setOnFocusChangeListener(this);
        text.addTextChangedListener(textWatcher);
    }

    /**
     * Earnings and rate share one 2-decimal filter instance. These two fields get focus tracking
     * but no text watcher.
     */
    public void textOptionalChange(EditText etEarnings, EditText etRate) {
        InputFilter filter = new DecimalDigitsInputFilter(2);
        etRate.setFilters(new InputFilter[]{filter});
        etEarnings.setFilters(new InputFilter[]{filter});
        etRate.setOnFocusChangeListener(this);
        etEarnings.setOnFocusChangeListener(this);
        etEarnings.setTextColor(Color.parseColor("#28282B"));
        etRate.setTextColor(Color.parseColor("#28282B"));
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b) {
            try {
                mEt = (EditText) view;
                initCurrentEtHint();
            } catch (Exception e) {
            }

        }
    }

    /**
     * Only et_num and et_price get a hint here. et_price needs the item tag set by textPriceChange
     * and returns without a hint if the tag is missing. Any other field only gets its text colour
     * reset.
     */
    private void initCurrentEtHint() {
        if (mEt == null) {
            return;
        }
        NoteEditInfo item = (NoteEditInfo) mEt.getTag();
        mEt.setTextColor(Color.parseColor("#28282B"));
        switch (mEt.getId()) {
            case R.id.et_num:
                mEt.setHintTextColor(Color.parseColor("#28282B"));
                mEt.setHint("0");
                break;
            case R.id.et_price:
                if (item == null) {
                    return;
                }
                mEt.setHintTextColor(Color.parseColor("#28282B"));
                mEt.setHint(item.getType() == 3 || item.getType() == 5 || item.getType() == 4 ? "0.000" : "0.00");
                break;
        }
    }

    public void reSetData(int position) {

    }

    /**
     * 输入框被清空时恢复当前输入框的提示
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Acts on mEt, the last focused field. Before any field has gained focus, it does
            // nothing.
            if (TextUtils.isEmpty(s)) {
                initCurrentEtHint();
            }
        }
    };
}
