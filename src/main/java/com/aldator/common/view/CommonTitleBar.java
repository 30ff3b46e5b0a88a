/*
 * Builds a title bar with a left slot, a middle slot and a right slot, filled from a layout that
 * the constructor inflates into this view. The middle slot can show a title, a CommonSelectGroup
 * selector or a custom layout. The constructor only copies XML attributes into fields.
 * onFinishInflate then looks up the child views, applies those values and hides each part that got
 * no value, so the view fields stay null until it has run. Clicks on the left and right slots and
 * picks in the selector go to one EventListener, and Editor changes the selector through the same
 * fields.
 */
package com.aldator.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.R;

/**
 * Serves as the click listener for flLeft and flRight, and onFinishInflate registers it only on
 * slots that have something to show.
 */
public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {
    private Context context;

    public final static String TAG = CommonTitleBar.class.getSimpleName();

    /**
     * 标题模式
     */
    public final static int MODE_TITLE = 1;

    /**
     * Selector模式
     */
    public final static int MODE_SELECTOR = 2;

    private ImageButton ibLeft;
    private TextView tvLeft;
    private FrameLayout flLeft;

    private TextView tvMiddleTitle;
    private CommonSelectGroup csgMiddleSelector;
    private FrameLayout flMiddleCustomView;

    private ImageButton ibRight;
    private TextView tvRight;
    private FrameLayout flRight;


    /**
     * Read from XML in the constructor and applied once, in onFinishInflate. A null value, or 0
     * for attrCustomLayout, means the attribute was absent, and the matching view is then hidden.
     */
    private Drawable attrLeftButtonDrawable;
    private CharSequence attrLeftText;
    private Drawable attrRightButtonDrawable;
    private CharSequence attrRightText;
    private CharSequence attrTitle;               // 标题模式(左边，右边关闭), 使用，切到标题模式，不再是用下面的Selector属性
    private CharSequence[] attrSelectorTexts;     // Selector模式， 使用，切到Selector模式，标题模式不再使用
    /**
     * Defaults to -1 when the attribute is absent, and is passed to the selector unchanged.
     */
    private int attrDefaultSelection;
    private int attrCustomLayout = 0;

    private boolean isWhiteTheme;

    private EventListener eventListener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Every value is read before a.recycle() returns the array to the pool, so no read from a
        // may be added after that call.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTitleBar);
        attrLeftButtonDrawable = a.getDrawable(R.styleable.CommonTitleBar_left_btn_src);
        attrRightButtonDrawable = a.getDrawable(R.styleable.CommonTitleBar_right_btn_src);
        attrTitle = a.getString(R.styleable.CommonTitleBar_title);
        attrSelectorTexts = a.getTextArray(R.styleable.CommonTitleBar_selector);
        attrDefaultSelection = a.getInt(R.styleable.CommonTitleBar_default_selection, -1);
        attrCustomLayout = a.getResourceId(R.styleable.CommonTitleBar_customMiddleLayout, 0);
        attrLeftText = a.getString(R.styleable.CommonTitleBar_left_tv_src);
        attrRightText = a.getString(R.styleable.CommonTitleBar_right_tv_src);
        isWhiteTheme = a.getBoolean(R.styleable.CommonTitleBar_isWhiteTheme, false);
        a.recycle();

        // Inflating with this as root attaches the layout's children straight to this
        // RelativeLayout; onFinishInflate then finds them by id.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this);
    }

    /**
     * The cast is unchecked, so a view of the wrong type fails with ClassCastException where the
     * result is assigned, not here.
     */
    public <T extends View> T $(int id) {
        return (T) findViewById(id);
    }

    /**
     * Each call makes a new Editor, but Editor keeps no state of its own, so every instance works
     * on the same csgMiddleSelector.
     */
    public Editor edit() {
        return new Editor();
    }

    /**
     * 获取当前选择器的选择状态
     */
    public int getCurrentSelection() {
        return csgMiddleSelector.getSelection();
    }

    /**
     * 获取当前的模式
     *
     * @return MODE_TITLE etc.
     */
    public int getMode() {
        // The title is checked first, so MODE_TITLE wins when title and selector are both visible.
        // When only the custom layout or nothing is shown, -1 comes back.
        if (tvMiddleTitle.getVisibility() == VISIBLE) {
            return MODE_TITLE;
        }
        if (csgMiddleSelector.getVisibility() == VISIBLE) {
            return MODE_SELECTOR;
        }
        return -1;
    }

    /**
     * 获取中间选择器, 通知显示状态
     *
     * @param index 索引
     * @return true 显示状态
     */
    public boolean getSelectionNotifyState(int index) {
        return csgMiddleSelector.getSelector(index).isShowNotification();
    }

    /**
     * 获取中间选择器, 选中状态
     *
     * @param index 索引
     * @return true 选中状态
     */
    public boolean getSelectionState(int index) {
        return csgMiddleSelector.getSelector(index).isChecked();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        ibLeft = $(R.id.ib_left);
        tvLeft = $(R.id.tv_left);
        flLeft = $(R.id.fl_left);

        tvMiddleTitle = $(R.id.tv_middle_title);
        csgMiddleSelector = $(R.id.csb_middle_selector);
        flMiddleCustomView = $(R.id.fl_middle_custom_view);

        ibRight = $(R.id.ib_right);
        tvRight = $(R.id.tv_right);
        flRight = $(R.id.fl_right);

        // The listener reads eventListener on each pick, so a listener set later still gets the
        // event. The View argument is always null on this path.
        csgMiddleSelector.setOnSelectListener(new CommonSelectGroup.OnSelectListener() {
            @Override
            public void onSelect(int selection) {
                if (eventListener != null) {
                    eventListener.onMiddleSelect(null, selection);
                }
            }
        });

        // init data with xml values
        if (attrLeftButtonDrawable != null) {
            ibLeft.setImageDrawable(attrLeftButtonDrawable);
        } else {
            ibLeft.setVisibility(GONE);
        }

        if (attrLeftText != null) {
            tvLeft.setText(attrLeftText);
        } else {
            tvLeft.setVisibility(GONE);
        }

        // A slot stays clickable when either its image or its text is visible. With neither, the
        // whole slot is hidden and gets no listener, so onClick never sees it.
        if (ibLeft.getVisibility() == VISIBLE || tvLeft.getVisibility() == VISIBLE) {
            flLeft.setOnClickListener(this);
        } else {
            flLeft.setVisibility(GONE);
        }

        // RightView
        if (attrRightButtonDrawable != null) {
            ibRight.setImageDrawable(attrRightButtonDrawable);
        } else {
            ibRight.setVisibility(GONE);
        }

        if (attrRightText != null) {
            tvRight.setText(attrRightText);
        } else {
            tvRight.setVisibility(GONE);
        }

        // Same rule as the left slot, applied to the right slot.
        if (ibRight.getVisibility() == VISIBLE || tvRight.getVisibility() == VISIBLE) {
            flRight.setOnClickListener(this);
        } else {
            flRight.setVisibility(GONE);
        }

        // Middle
        if (attrTitle != null) {
            tvMiddleTitle.setText(attrTitle);
        } else {
            tvMiddleTitle.setVisibility(GONE);
        }

        // The count is set before the texts. XML entry i goes to selector button i + 1, so three
        // entries fill buttons 1, 2 and 3. Editor.setCount throws a RuntimeException for any
        // length other than 2 or 3, which makes inflation fail.
        if (attrSelectorTexts != null) {
            edit().setCount(attrSelectorTexts.length);
            for (int i = 0; i < attrSelectorTexts.length; i++) {
                edit().setSelectorText(i + 1, attrSelectorTexts[i]);
            }
            setSelection(attrDefaultSelection);
        } else {
            csgMiddleSelector.setVisibility(GONE);
        }
        if (attrCustomLayout != 0) {
            // With a null root, the layout_ attributes on the custom layout's root are ignored,
            // and addView gives it default FrameLayout params.
            View itemView = LayoutInflater.from(getContext()).inflate(attrCustomLayout, null, false);
            flMiddleCustomView.addView(itemView);
        } else {
            flMiddleCustomView.setVisibility(GONE);
        }
        // The theme is applied last, so setWhiteStyle's left arrow image replaces any left_btn_src
        // drawable. It does not change visibility, so a hidden left button stays hidden.
        if (isWhiteTheme) {
            setWhiteStyle();
        } else {
            setBackgroundColor(0xffda5c83);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // With no listener, the click is still tracked and then dropped. With a listener, ids
        // other than fl_left and fl_right are only tracked.
        if (eventListener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        if (v.getId() == R.id.fl_left) {
            eventListener.onLeftButtonClick(v);
        } else if (v.getId() == R.id.fl_right) {
            eventListener.onRightButtonClick(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置Listener
     */
    public void setEventListener(EventListener listener) {
        // Can be called at any time. Passing null stops the forwarding of clicks and selector
        // picks.
        this.eventListener = listener;
    }

    /**
     * 设置选择器默认索引
     */
    public void setSelection(int defaultSelection) {
        csgMiddleSelector.setSelection(defaultSelection);
    }

    /**
     * 默认选择器, 设置是否显示通知标记
     */
    public void setSelection(int index, boolean show) {
        // Selects the index first, then sets the notification mark for that same index.
        csgMiddleSelector.setSelection(index);
        csgMiddleSelector.showNotification(index, show);
    }

    /**
     * 设置标题模式, 该方法一旦启用, 则使用这个字符串作为展示标题
     */
    public void setTitle(CharSequence title) {
        // Before onFinishInflate the call is dropped. Visibility is left as onFinishInflate set
        // it, so a bar inflated without a title attribute keeps the title hidden and getMode does
        // not change.
        if (tvMiddleTitle != null) {
            tvMiddleTitle.setText(title);
        }
    }

    /**
     * Needs the child views, so it must run during or after onFinishInflate.
     */
    public void setWhiteStyle() {
        setBackgroundColor(Color.parseColor("#FFFFFF"));
        ibLeft.setImageResource(R.drawable.left_arrow_grey);
        tvLeft.setTextColor(Color.parseColor("#424251"));
        tvMiddleTitle.setTextColor(Color.parseColor("#424251"));
        tvRight.setTextColor(Color.parseColor("#424251"));
        csgMiddleSelector.setWhiteTheme(true);
    }

    /**
     * 通过API的方式, 操作该Selector的显示
     */
    public void showNotification(int index, boolean show) {
        csgMiddleSelector.showNotification(index, show);
    }

    /**
     * Supplies an empty onMiddleSelect, so subclasses only have to implement the left and right
     * callbacks.
     */
    public static abstract class EmptyEventListener implements EventListener {

        @Override
        public void onMiddleSelect(View v, int index) {

        }
    }

    public interface EventListener {

        void onLeftButtonClick(View v);

        void onRightButtonClick(View v);

        void onMiddleSelect(View v, int index);
    }

    /**
     * As a non-static inner class it works on the enclosing bar's selector. Every setter returns
     * this so calls can be chained.
     */
    public class Editor {

        /**
         * @param count 值可以为 2或3
         */
        public Editor setCount(int count) {
            // Only 2 and 3 get past the switch. Any other value throws before refresh is reached.
            switch (count) {
                case 2:
                    csgMiddleSelector.edit().setCount(2);
                    break;
                case 3:
                    break;
                default:
                    throw new RuntimeException("count 目前, 只支持 `count == 2`, `count == 3`");
            }
            csgMiddleSelector.refresh();
            return this;
        }

        /**
         * Sets the width of the middle selector in pixels.
         */
        public Editor setMiddleWidth(int width) {
            // If the selector has no layout params yet, the width is dropped. Otherwise the params
            // are set again so the new width takes effect on the next layout pass.
            android.view.ViewGroup.LayoutParams params = csgMiddleSelector.getLayoutParams();
            if (params != null) {
                params.width = width;
                csgMiddleSelector.setLayoutParams(params);
            }
            return this;
        }

        /**
         * @param count item数量 [0, count]
         */
        public Editor applyCount(int count) {
            csgMiddleSelector.edit().applyCount(count);
            return this;
        }

        /**
         * @param index 索引从1开始, 1 2 3
         */
        public Editor setSelectorText(int index, CharSequence text) {
            csgMiddleSelector.edit().setButtonText(index, text);
            return this;
        }

        /**
         * 消息通知
         */
        public Editor setNotification(int index, boolean showNotify) {
            csgMiddleSelector.showNotification(index, showNotify);
            return this;
        }
    }
}
