/*
 * Limits what can be typed into an EditText to a number with at most maxDecimalPlaces digits after
 * the point. Android calls filter on each edit. Returning "" rejects an insertion, and returning
 * the source range accepts it. A point placed too far from the end posts a notice through RxBus.
 */
package app.ui.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import app.events.RxBus;


/**
 * Description  自定义EditText输入框小数位数控制
 */

public class DecimalDigitsInputFilter implements InputFilter {
    public int maxDecimalPlaces = 0;

    public DecimalDigitsInputFilter(int decimalPlaces) {
        maxDecimalPlaces = decimalPlaces;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String source_text = source.toString();
        String dest_text = dest.toString();

        // An empty source means characters are being deleted; returning "" lets the deletion
        // stand.
        if (TextUtils.isEmpty(source_text)) return "";

        if ("+".equals(source)) return "";

        // 首位不能为小数点或者0
        if (!TextUtils.isEmpty(dest_text)) {
            if (dstart == 0 && (".".equals(source) || "0".equals(source))) {
                return "";
            }
        }

        // 最多输入小数的位数
        if (!TextUtils.isEmpty(dest_text)) {
            // Rejects a point that would leave too many digits after it; for example, with dest
            // "12345" and two places, a point at 2 gives 2 < 3 and is refused, while a point at 3
            // is allowed, giving "123.45".
            if (dstart < dest_text.length() - maxDecimalPlaces && ".".equals(source)) {// 根据光标所在位置判断是否插入
                RxBus.getInstance().post(new NoteEvent("请输入正确的小数位数", 8));

                return "";
            }
        }

        // 最多输入小数的位数
        if (dest_text.contains(".")) {
            if (".".equals(source)) {// 非首次输入"."
                return "";
            } else {
                int index = dest_text.indexOf(".");// 获取已存在的"."的位置
                int mlen = dend - index;
                if (mlen > maxDecimalPlaces) {
                    // Returns the text being replaced, so the field stays unchanged. For example,
                    // in "1.23" with two places, typing at the end gives dend 4, index 1, mlen 3 >
                    // 2, and the input is refused.
                    return dest.subSequence(dstart, dend);
                }
            }
        } else {
            if (maxDecimalPlaces <= 0) {// 只能是整数

                if (".".equals(source)) {
                    return "";
                }

                if ("0".equals(source) && TextUtils.isEmpty(dest_text)) {
                    return "";
                }
            }

            if (".".equals(source) && TextUtils.isEmpty(dest_text)) {// 首次输入"."
                return "";
            }

            // 小数点前面0的个数限制
            if ("0".equals(dest_text) && !".".equals(source_text)) {
                return "";
            }

            // The same leading rules apply after a minus sign: no point straight after "-", and
            // only a point after "-0".
            if (dest_text.startsWith("-")) {
                if (dest_text.equals("-") && ".".equals(source_text)) {
                    return "";
                }

                // 小数点前面0的个数限制
                if ("-0".equals(dest_text) && !".".equals(source_text)) {
                    return "";
                }
            }
        }

        // The typed text replaces whatever lies between dstart and dend.
        return source.subSequence(start, end);
    }
}
