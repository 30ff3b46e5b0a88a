/*
 * A relative-layout group that turns one to three CommonSelectButton children, declared in XML,
 * into a single-choice control. After inflation, init collects the children and calls refresh to
 * set listeners, stacking, widths, backgrounds and anchors. It then checks the XML default
 * selection. Buttons are addressed by 1-based index. Both clicks and setSelection go through
 * onClick, which checks one button, unchecks the others, clears its badge and reports the index to
 * the OnSelectListener. GroupEditor removes buttons and then lays out the ones that remain again.
 */
package com.aldator.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.R;

import app.events.IdGenerator;
import app.util2.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class CommonSelectGroup extends RelativeLayout implements View.OnClickListener {
    /**
     * Returned by getSelection when no button is checked; as the XML default it means no initial
     * choice.
     */
    public static final int NO_SELECTION = -1;

    private Context context;
    /**
     * Buttons in child order, where position i holds index i + 1; init fills the list during
     * onFinishInflate.
     */
    private List<CommonSelectButton> csbList;
    private int defaultSelection;
    private boolean isWhiteTheme;
    private OnSelectListener selectListener;

    public CommonSelectGroup(final Context context) {
        super(context, null);
    }

    public CommonSelectGroup(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CommonSelectGroup);
        defaultSelection = styledAttributes.getInt(R.styleable.CommonSelectGroup_default_selection, NO_SELECTION);
        styledAttributes.recycle();
    }

    /**
     * Accepts 1 to 3 whatever the list size: 0 and 4 fail, and 3 passes even when only two buttons
     * remain.
     */
    private boolean checkIndexValid(final int index) {
        return !(1 > index || index > 3);
    }

    /**
     * Returns null for an index outside 1 to 3, for the index already selected, or for one past
     * the end of the list; otherwise returns the button at index - 1.
     */
    private CommonSelectButton indexToSelector(final int index) {
        if (!checkIndexValid(index)) {
            return null;
        }
        if (getSelection() == index) {
            return null;
        }

        for (int i = 0; i < csbList.size(); i++) {
            CommonSelectButton csb = csbList.get(i);
            if (i == index - 1) {
                return csb;
            }
        }
        return null;
    }

    private void init() {
        csbList = new ArrayList<>();

        for (int i = 0; i < getChildCount(); i++) {
            if (!(getChildAt(i) instanceof CommonSelectButton)) {
                throw new RuntimeException("`com.aldator.common.view.SelectGroup` 组件只能包含 `com.aldator.com.view.SelectButton`!");
            }

            CommonSelectButton csb = (CommonSelectButton) getChildAt(i);
            csbList.add(csb);
        }

        // Turning off clipping for the group and its 5dp padding lets buttons draw beyond their
        // bounds into that margin.
        setClipChildren(false);
        setPadding(DisplayUtils.dpToPx(context, 5.0F), DisplayUtils.dpToPx(context, 5.0F), DisplayUtils.dpToPx(context, 5.0F), DisplayUtils.dpToPx(context, 5.0F));
        setClipToPadding(false);

        // refresh runs first, so listeners and backgrounds are in place before the default is
        // checked. setChecked does not go through onClick, so no listener is called.
        refresh();

        if (defaultSelection != NO_SELECTION) {
            csbList.get(defaultSelection - 1).setChecked(true);
        }
    }

    /**
     * 重置每个SelectButton摆放锚点
     */
    private void reAnchor() {
        // RIGHT_OF needs a view id, so a button without one gets a generated id first. The first
        // button aligns to the parent's left and each later one sits right of the one before: for
        // A, B, C, B is right of A and C is right of B.
        CommonSelectButton last = null;
        for (int i = 0; i < csbList.size(); i++) {
            CommonSelectButton csb = csbList.get(i);
            if (csb.getId() == NO_ID) {
                csb.setId(IdGenerator.nextId());
            }

            if (i == 0) {
                LayoutParams lp = (LayoutParams) csb.getLayoutParams();
                lp.addRule(ALIGN_PARENT_LEFT);
                csb.requestLayout();
            } else {
                LayoutParams lp = (LayoutParams) csb.getLayoutParams();
                lp.addRule(RIGHT_OF, last.getId());
                csb.requestLayout();
            }
            last = csb;
        }
    }

    /**
     * 重新绘制SelectButton背景
     */
    private void reDrawBackground() {
        CommonSelectButton csb;
        // The background depends on position: one button gets the single-piece background, two get
        // left and right, and three get left, middle and right. Any other count, zero included,
        // throws, which is why removeButton skips this call when the list is empty.
        switch (csbList.size()) {
            case 1: {
                csb = csbList.get(0);
                csb.setSelectorBackgroundResource(R.drawable.csb_bg_single);
                csb.setSelectorTextColorResource(isWhiteTheme ? R.color.radio_text_white_selector : R.color.radio_text_selector);
                break;
            }
            case 2: {
                CommonSelectButton csbLeft = csbList.get(0);
                CommonSelectButton csbRight = csbList.get(1);

                csbLeft.setSelectorBackgroundResource(isWhiteTheme ? R.drawable.csb_bg_left_selector : R.drawable.csb_bg_left);
                csbRight.setSelectorBackgroundResource(isWhiteTheme ? R.drawable.csb_bg_right_selector : R.drawable.csb_bg_right);
                csbLeft.setSelectorTextColorResource(isWhiteTheme ? R.color.radio_text_white_selector : R.color.radio_text_selector);
                csbRight.setSelectorTextColorResource(isWhiteTheme ? R.color.radio_text_white_selector : R.color.radio_text_selector);
                break;
            }
            case 3: {
                CommonSelectButton csbLeft = csbList.get(0);
                CommonSelectButton csbCenter = csbList.get(1);
                CommonSelectButton csbRight = csbList.get(2);

                csbLeft.setSelectorBackgroundResource(isWhiteTheme ? R.drawable.csb_bg_left_selector : R.drawable.csb_bg_left);
                csbCenter.setSelectorBackgroundResource(isWhiteTheme ? R.drawable.csb_bg_middle_selector : R.drawable.csb_bg_middle);
                csbRight.setSelectorBackgroundResource(isWhiteTheme ? R.drawable.csb_bg_right_selector : R.drawable.csb_bg_right);
                csbLeft.setSelectorTextColorResource(isWhiteTheme ? R.color.radio_text_white_selector : R.color.radio_text_selector);
                csbCenter.setSelectorTextColorResource(isWhiteTheme ? R.color.radio_text_white_selector : R.color.radio_text_selector);
                csbRight.setSelectorTextColorResource(isWhiteTheme ? R.color.radio_text_white_selector : R.color.radio_text_selector);
                break;
            }
            default: {
                throw new RuntimeException("`com.aldator.common.view.SelectGroup` 仅仅支持 [1, 3] 个对象");
            }
        }
    }

    /**
     * 重新设置SelectButton宽度
     */
    private void reSize() {
        int widthResId = 0;

        // With zero or more than three buttons, widthResId stays 0 and no width changes.
        switch (csbList.size()) {
            case 1: {
                widthResId = R.dimen.ctb_selector_width;
                break;
            }
            case 2: {
                widthResId = R.dimen.ctb_selector_width_for_2_item;
                break;
            }
            case 3: {
                widthResId = R.dimen.ctb_selector_width_for_3_item;
                break;
            }
        }

        if (widthResId != 0) {
            for (CommonSelectButton csb : csbList) {
                csb.edit().setMinWidthRes(widthResId);
            }
        }
    }

    private int selectorToIndex(final View selector) {
        for (int i = 0; i < csbList.size(); i++) {
            CommonSelectButton csb = csbList.get(i);
            if (csb == selector) {
                return i + 1;
            }
        }

        return -1;
    }

    /**
     * 编辑当前对象的 <strong>显示</strong> 接口
     * 
     * @return a {@link GroupEditor} editor
     */
    public GroupEditor edit() {
        return new GroupEditor();
    }

    /**
     * Returns the first checked button as a 1-based index, or NO_SELECTION when none is checked.
     */
    public int getSelection() {
        for (int i = 0; i < csbList.size(); i++) {
            if (csbList.get(i).isChecked()) {
                return i + 1;
            }
        }

        return NO_SELECTION;
    }

    public CommonSelectButton getSelector(final int index) {
        if (!checkIndexValid(index)) {
            return null;
        }
        return csbList.get(index - 1);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(final View v) {
        final CommonSelectButton target = (CommonSelectButton) v;

        // Clicking the button that is already checked changes nothing and calls no listener; only
        // the tracking call runs.
        if (target.isChecked()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        for (int i = 0; i < csbList.size(); i++) {
            final CommonSelectButton selector = csbList.get(i);
            // Buttons are matched by id; reAnchor has given every button an id. The clicked button
            // is checked, its badge is hidden and the listener gets its 1-based index. All other
            // buttons are unchecked, leaving one checked.
            if (selector.getId() == v.getId()) {
                selector.setChecked(true);

                selector.showNotification(false);  // 去除提醒
                if (selectListener != null) {
                    selectListener.onSelect(i + 1);
                }
            } else {
                selector.setChecked(false);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // init needs the XML children, which exist only after inflation, so it runs after the
        // superclass call.
        init();
    }

    /**
     * Applies listeners, stacking, widths, backgrounds and anchors again to the current buttons.
     * reDrawBackground throws if the list is empty.
     */
    public void refresh() {
        for (int i = 0; i < csbList.size(); i++) {
            final CommonSelectButton csb = csbList.get(i);
            csb.setClipChildren(false);

            // 按从后往前的顺序将按钮置于前面，使靠前的按钮位于最上层
            this.bringChildToFront(csbList.get(csbList.size() - 1 - i));

            csb.setOnClickListener(this);
        }

        reSize();
        reDrawBackground();
        reAnchor();
    }

    public void setOnSelectListener(final OnSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Selects through performClick, which runs onClick, so the other buttons are unchecked and the
     * listener fires. For example, with three buttons and button 1 checked, setSelection(2) clicks
     * csbList.get(1) and onSelect receives 2.
     */
    public void setSelection(final int selection) {
        if (getSelection() == selection) {
            return;
        }

        final CommonSelectButton selector = indexToSelector(selection);
        if (selector != null) {
            selector.performClick();
        }
    }

    /**
     * Only backgrounds and text colors are redrawn; widths and anchors stay as they are.
     */
    public void setWhiteTheme(boolean isWhiteTheme) {
        this.isWhiteTheme = isWhiteTheme;
        reDrawBackground();
    }

    public void showNotification(final int index, final boolean show) {
        if (!checkIndexValid(index)) {
            return;
        }
        final CommonSelectButton selector = csbList.get(index - 1);
        selector.showNotification(show);
    }

    /**
     * 此类仿照 Editor 编辑器模式，可以强制外部代码调用 SelectButton 的修改接口方法，而不是直接访问内部的接口对象
     *
     */
    public class GroupEditor {
        /**
         * @param index
         *            index of button which wants to be set text for
         * @param text
         *            text
         * @return editor self reference
         */
        public GroupEditor setButtonText(final int index, final CharSequence text) {
            if (!checkIndexValid(index)) {
                return this;
            }

            csbList.get(index - 1).edit().setText(text);

            return this;
        }

        /**
         * dynamically remove component SelectButton
         * 
         * @param index
         *            which component you want to remove
         * @return editor self reference
         */
        public GroupEditor removeButton(final int index) {
            // The button leaves both the view hierarchy and csbList, so later buttons move down
            // one index: after removing index 1 of three, the old 2 becomes the new 1. Anchors and
            // widths are then worked out again for the buttons that remain.
            if (!checkIndexValid(index)) {
                return this;
            }

            final CommonSelectButton removedView = csbList.get(index - 1);
            removeView(removedView);
            csbList.remove(removedView);

            reAnchor();
            reSize();
            if (!csbList.isEmpty()) {
                reDrawBackground();
            }

            return this;
        }

        /**
         * Keeps the first count buttons and removes the ones after them.
         */
        public GroupEditor setCount(final int count) {
            // Removes the last button until count remain: with three buttons, setCount(1) removes
            // index 3, then index 2. A negative count, or one at or above the current size,
            // removes nothing, and setCount(0) empties the group.
            while (count >= 0 && csbList.size() > count) {
                removeButton(csbList.size());
            }
            return this;
        }

        /**
         * Shows count buttons (0 to the number present).
         */
        public GroupEditor applyCount(final int count) {
            return setCount(count);
        }

        /**
         * set every button width
         * 
         * @param width
         *            width
         */
        public void setButtonWidth(final int width) {
            // Sets the same pixel width on every current button; unlike setMinWidthRes, it can
            // also make them narrower.
            for (final CommonSelectButton selectButton : csbList) {
                selectButton.edit().setWidth(width);
            }
        }
    }

    /**
     * which is the 1-based index of the button just checked, as passed by onClick.
     */
    public interface OnSelectListener {
        void onSelect(int which);
    }
}
