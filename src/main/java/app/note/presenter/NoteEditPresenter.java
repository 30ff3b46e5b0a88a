/*
 * Backs the note editing screen. It listens for NoteEvent to take a newly chosen target or to
 * close the page, and it installs DecimalInputFilter on the numeric fields. The filter is an inner
 * class so it can report a misplaced decimal point through the presenter's view. Price fields get
 * two or three decimal places depending on the target's type. The field passed to textNumChange
 * gets none.
 */
package app.note.presenter;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.aldator.domain.network.NoteTargetInfo;
import com.aldator.talicaiclient.model.bean.event.NoteEvent;
import com.aldator.talicaiclient.presenter.notes.NoteEditContarct;

import app.base.RxPresenter;

import io.reactivex.functions.Consumer;

public class NoteEditPresenter extends RxPresenter<NoteEditContarct.View> implements NoteEditContarct.Presenter {


    @Override
    public void registerEvent() {
        subscribeEvent(NoteEvent.class, new Consumer<NoteEvent>() {
            @Override
            public void accept(NoteEvent noteEvent) throws Exception {
                int type = noteEvent.type;
                if (1 == type) {
                    mView
		.setNewTarget(noteEvent.target);
                } else if (2 == type || 4 == type) {
                    mView
		.finishPage();
                }
            }
        });
    }

    /**
     * 只能输入整数
     */
    @Override
    public void textNumChange(NoteTargetInfo targetDetail, EditText editText) {
        // setFilters replaces every filter already on the field, so any earlier filters on it no
        // longer apply.
        editText.setFilters(new InputFilter[]{new DecimalInputFilter(0)});
    }

    /**
     * 两个输入框共用同一个两位小数的过滤器
     */
    @Override
    public void textOptionalChange(EditText first, EditText second) {
        InputFilter[] filters = new InputFilter[]{new DecimalInputFilter(2)};
        second.setFilters(filters);
        first.setFilters(filters);
    }


    /**
     * Follows the InputFilter contract: returning "" rejects the typed text, and returning
     * source.subSequence(start, end) accepts it unchanged.
     */
    public class DecimalInputFilter implements InputFilter {

        /**
         * Maximum digits after the point. A value of 0 or less also forbids the point and a
         * leading zero.
         */
        public int decimalPlaces = 0;

        public DecimalInputFilter(int decimalPlaces) {
            this.decimalPlaces = decimalPlaces;
        }


        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String str = source.toString();
            String destStr = dest.toString();
            //空字符串的情况不处理
            if (TextUtils.isEmpty(str)) return "";//为""时删除字符
            if ("+".equals(source)) return "";
            // A "." or "0" inserted at the very start of existing text is refused, so editing the
            // front of "5" cannot produce ".5" or "05".
            if (!TextUtils.isEmpty(destStr) && dstart == 0 && (".".equals(source) || "0".equals(source))) return "";
            // Refuses a point that would leave more than decimalPlaces digits after it, and shows
            // an error. Example with 2 places and the text "12345": a point at position 1 fails
            // because 1 < 5 - 2, while a point at position 3 gives "123.45".
            if (!TextUtils.isEmpty(destStr) && dstart < (destStr.length() - decimalPlaces) && ".".equals(source)) {
                mView
		.showErrorMsg("请输入正确的小数位数");
                return "";
            }

            //1.已经存在小数点的情况下
            if (destStr.contains(".")) {
                //1.1用户还要输入小数点的，无效
                if (".".equals(source)) return "";
                //1.2用户在小数点之后的位数，无法输入
                if ((dend - destStr.indexOf(".")) > decimalPlaces) {
                    // For an insertion, dstart equals dend, so this returns an empty range and
                    // drops the typed text. Example with "1.23" and 2 places: with the caret at 4,
                    // 4 - 1 = 3 > 2, so the input is refused; with the caret at 1 the input is
                    // still accepted.
                    return dest.subSequence(dstart, dend);
                }
            }
            //2.未包含小数点的情况下
            else {
                //2.1可以输入的小数点位数小于等于0，不能输入小数点，首位不能输入0
                if (decimalPlaces <= 0) {

                    if (".".equals(source)) return "";
                    if ("0".equals(source) && TextUtils.isEmpty(destStr)) return "";
                }
                //2.2首位不能是小数点，0之后只能输入小数点
                if (".".equals(source) && TextUtils.isEmpty(destStr)) return "";
                // After a lone "0", only a point is accepted: "0" then "5" is refused, and "0"
                // then "." gives "0.". The "-" and "-0" checks apply the same rule after a minus
                // sign.
                if ("0".equals(destStr) && !".".equals(str)) return "";
                if (destStr.startsWith("-")) {
                    if (destStr.equals("-") && ".".equals(str)) return "";
                    if ("-0".equals(destStr) && !".".equals(str)) return "";
                }
            }
            return source.subSequence(start, end);
        }
    }

    /**
     * 处理价格 小数位数
     *
     * @param targetDetail
     * @param editText
     */
    @Override
    public void textPriceChange(NoteTargetInfo targetDetail, EditText editText) {
        // Chooses the number of decimal places from the target type: 1, 2, 6 and 7 allow two, 3, 4
        // and 5 allow three, and any other type allows whole numbers only. The matching hint is
        // set only when the field is empty.
        int decimal = 0;
        boolean isEmpty = TextUtils.isEmpty(editText.getText().toString());
        switch (targetDetail.getType()) {
            case 1:
            case 2:
            case 6:
            case 7:
                decimal = 2;
                if (isEmpty) editText.setHint("0.00");
                break;
            case 3:
            case 4:
            case 5:
                decimal = 3;
                if (isEmpty) editText.setHint("0.000");
                break;
            default:
                decimal = 0;
        }
        InputFilter[] filters = new InputFilter[]{new DecimalInputFilter(decimal)};
        editText.setFilters(filters);
    }
}
