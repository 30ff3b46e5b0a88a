/*
 * String, number and date helpers for the SDK screens. The number parsers round with BigDecimal
 * and return the input unchanged when it cannot be parsed, and the formatters use DecimalFormat
 * patterns. setClickableTextView attaches a ClickableSpan such as MyClickSpan, which forwards
 * clicks and link styling to an OnTextViewClickLinstener. The date helpers parse and format with
 * SimpleDateFormat, and getProductType writes partner and due-period labels into a caller's map.
 */
package com.lanbelio.guihua.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanbelio.guihua.R;
import com.lanbelio.guihua.base.common.log.L;
import com.lanbelio.guihua.base.mvp.presenter.GHHelper;
import com.lanbelio.guihua.bean.BuyTimeLimit;
import com.lanbelio.guihua.bean.ProductTypeBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class GHSDKStringUtils {

    /**
     * string-->BigDecimal String  四舍五入 保留两位
     */
    public static String DecimalNumberParse(String string) {
        // Rounds half up to two places, so "2.345" gives "2.35" and "1" gives "1.00". Null or
        // non-numeric input throws inside and is returned unchanged.
        try {
            string = new BigDecimal(string).setScale
                    (2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception ee) {
        }
        return string;
    }

    public static String DecimalNumberParse(String string, int scale) {
        try {
            string = new BigDecimal(string).setScale(
                    scale, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception ee) {
        }
        return string;
    }

    /**
     * 格式化(#.#######)
     */
    public static String getDoubleToString(double d) {
        // Keeps up to seven decimals and drops trailing zeros, so 2.50 gives "2.5" and 3.0 gives
        // "3".
        return new DecimalFormat("#.#######").format(d);
    }

    /**
     * 格式化(######0.00)
     */
    public static String getDoubleToString1(double d) {
        // Always shows two decimals and at least one integer digit. It uses DecimalFormat's
        // default half-even rounding, so 0.125 gives "0.12" where DecimalNumberParse("0.125")
        // gives "0.13".
        return new DecimalFormat("######0.00").format(d);
    }


    /**
     * string-->BigDecimal String   带格式
     */
    public static String DecimalNumberParse(String string, int scale, int x) {
        // x is a BigDecimal rounding-mode constant. An invalid mode, or ROUND_UNNECESSARY when
        // digits would be lost, throws and leaves the input unchanged.
        try {
            string = new BigDecimal(string).setScale(
                    scale, x).toString();
        } catch (Exception ee) {
        }
        return string;
    }

    /**
     * 部分文字颜色样式可点击
     *
     * @param textView     要设置文字的textview
     * @param style        要设置的文本
     * @param start        需要点击的部分的下标,,,
     * @param end
     * @param clickListner 设置点击事件
     */
    public static void setClickableTextView(TextView textView, SpannableString style, int start, int end, ClickableSpan clickListner) {
        // The span covers start inclusive to end exclusive, and indices outside the text make
        // setSpan throw. LinkMovementMethod is needed for the span to receive taps.
        style.setSpan(clickListner, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(style);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class MyClickSpan extends ClickableSpan {
        private OnTextViewClickLinstener mListener;

        public MyClickSpan(OnTextViewClickLinstener listener) {
            this.mListener = listener;
        }

        @Override
        @Instrumented
        public void onClick(View widget) {
            VdsAgent.onClick(this, widget);
            //设置点击事件
            mListener.clickTextView();
        }

        /**
         * Does not call super, so the default link colour and underline are not applied; the
         * listener alone styles the text.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            mListener.setStyle(ds);
        }
    }

    public interface OnTextViewClickLinstener {
        void clickTextView();//提供点击监听事件

        void setStyle(TextPaint ds);//用来设置textview的下划线
    }

    /**
     * 解析ISO8601格式的时间
     *
     * @return
     */
    public static Date getDateForISO8601(String datesString) {
        // Null or unparseable input returns null. The pattern expects a zone such as +0800 after
        // the seconds.
        if (datesString != null) {
            try {
                Date date = new SimpleDateFormat(
                        "yyyy-MM-dd'T'HH:mm:ssZZ").parse(datesString);
                L.i("dbg date" + date.toLocaleString());
                return date;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    public static String getStringForMedium(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static Date getDateforString(String riDate) {
        Date format = null;
        try {
            format = new SimpleDateFormat(
                    "yyyy-MM-dd").parse(riDate);
        } catch (ParseException e) {
            L.e(e.getMessage());
            return null;
        }
        return format;
    }

    /**
     * Writes "partner" and "product_due". Redeemable products get the localized withdraw-any-time
     * text. Otherwise the buy time limit gives the max value alone when isEqualForMax2Min() holds,
     * or a range, so min 3 and max 6 with unit M give "3M~6M". A null map leaves everything
     * untouched.
     */
    public static void getProductType(ProductTypeBean item, HashMap<String, String> hashMap) {
        if (hashMap != null) {
            hashMap.put("partner", item.partner);
            BuyTimeLimit buyTimeLimit = item.buyTimeLimit;
            final String productDue;
            if (item.is_able_redeemed) {
                productDue = GHHelper.getInstance().getString(R.string.gh_current_withdraw_cash_at_any_time);
            } else {
                if (buyTimeLimit.isEqualForMax2Min()) {
                    productDue = buyTimeLimit.max.value + buyTimeLimit.max.unit;
                } else {
                    productDue = buyTimeLimit.min.value + buyTimeLimit.min.unit + "~" +
                            buyTimeLimit.max.value + buyTimeLimit.max.unit;
                }
            }
            hashMap.put("product_due", productDue);
        }
    }
}
