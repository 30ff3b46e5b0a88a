/*
 * Draws a row of segmented tabs: a horizontal RadioGroup inside this FrameLayout, whose
 * RadioButtons are built in code from an array of texts. The first tab has rounded left corners,
 * the last has rounded right corners, and the rest are square. The constructor sets only default
 * sizes, colors and two placeholder texts, and adds the empty group. Buttons are made later by
 * buildTabsIfNeeded, on measure or in setChecked, so style setters must run before that build, or
 * be followed by setTabTexts, to show. Each button's tag holds its position, which
 * onCheckedChanged passes to the registered listener.
 */
package com.aldator.common.tabgroup;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.support.annotation.AttrRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.R;

import app.util2.DisplayUtils;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RoundTabLayout extends FrameLayout implements RadioGroup.OnCheckedChangeListener {

    /**
     * Fixed tab height in px. creatView uses a fixed size only when both this and the width are
     * positive; otherwise tabs wrap and share the width by weight.
     */
    private int mTabHeight;
    private int mTabWidth;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private int mBorderWidth;
    private int mRadius;
    private int mBorderColor;
    private int mSelectedBgColor;
    private int mNormalBgColor;
    private int mCheckId;
    private int mSelectedTextColor;
    private int mNormalTextColor;
    /**
     * Button by view id, filled in creatView; onCheckedChanged uses it to turn the checked id back
     * into a button.
     */
    private Map<Integer, RadioButton> mButtonsMap;
    /**
     * Button by position, where 0 is the leftmost tab; setChecked looks tabs up here.
     */
    private Map<Integer, RadioButton> mButtonsMapIndex;
    private String[] tabTexts;
    /**
     * Set by setTabTexts and cleared by buildTabsIfNeeded, forcing a rebuild even when the tab
     * count is unchanged.
     */
    private boolean mTabsChanged;
    public RoundTabLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Adds one RadioButton per text, in array order; buildTabsIfNeeded empties the group and both
     * maps before calling this, because every build generates fresh ids.
     */
    private void creatView(RadioGroup radioGroup) {
        //选中/未选中背景对象集合
        StateListDrawable[] selectedBackgroundArray = getStateListDrawable();
        for (int i = 0; i < tabTexts.length; i++) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(tabTexts[i]);
            // Checked and selected states use the selected text color, and every other state uses
            // the normal one.
            radioButton.setTextColor(createColorStateList(mSelectedTextColor, mSelectedTextColor, mNormalTextColor));
            radioButton.setId(generateViewId());
            // The tag is the position that onCheckedChanged later reports to the listener.
            radioButton.setTag(i);
            // A bitmap drawable without a bitmap replaces the default radio circle, so only the
            // text and the background show.
            radioButton.setButtonDrawable(new BitmapDrawable((Bitmap) null));
            radioButton.setGravity(Gravity.CENTER);
            mButtonsMap.put(radioButton.getId(), radioButton);
            mButtonsMapIndex.put(i, radioButton);

            // Tab 0 is checked here, before it joins the group; the group listener is attached
            // only after the loop, so on the first build this default selection does not reach
            // onCheckedChanged.
            setButtonBackgroundResource_(i, radioButton, selectedBackgroundArray[i]);
            // 设置宽高参数
            RadioGroup.LayoutParams layoutParams;
            // A fixed size applies only when both dimensions are positive. Otherwise width wraps
            // the text, height fills the group, and weight 1 on every tab splits the leftover
            // width evenly.
            if (this.getTabWidth() > 0 && this.getTabHeight() > 0) {
                layoutParams = new RadioGroup.LayoutParams(this.getTabWidth(), this.getTabHeight());
            } else {
                layoutParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1F;
            }

            layoutParams.gravity = Gravity.CENTER;
            radioGroup.addView(radioButton, layoutParams);
        }
        radioGroup.setOnCheckedChangeListener(this);
    }

    /* 创建一个ColorStateList */
    private ColorStateList createColorStateList(int checked, int pressed, int normal) {
        // Order matters: ColorStateList returns the color of the first state set that matches, so
        // the empty set placed last acts as the default.
        int[] colors = new int[] {checked, pressed, normal};
        int[][] states = new int[3][];
        states[0] = new int[] {android.R.attr.state_checked};
        states[1] = new int[] {android.R.attr.state_selected};
        states[2] = new int[] {};
        return new ColorStateList(states, colors);
    }

    /* 创建一个方形 ShapeDrawable */
    private ShapeDrawable createRectShapeDrawable(int color, Paint.Style style) {
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(style);
        return shapeDrawable;
    }

    /* 创建一个带圆角的 ShapeDrawable */
    private ShapeDrawable createRoundCornerShapeDrawable(Orientation orientation, final float radius, int color, Paint.Style style) {
        float[] radii = new float[8]; // 四个角的半径：依次是左上角，右上角，右下角，左下角,每个角占两位（分别为x轴半径、y轴半径）
        int index;
        // Example for LEFT with radius 8: radii ends as {8,8,0,0,0,0,8,8}, which rounds only the
        // top-left and bottom-left corners.
        for (index = 0; index < radii.length; ++index) {
            if (orientation == Orientation.LEFT) {
                if (index == 0 || index == 1 || index == 6 || index == 7) {
                    radii[index] = radius;
                } else {
                    radii[index] = 0.0f;
                }
            } else if (orientation == Orientation.RIGHT) {
                if (index >= 2 && index <= 5) {
                    radii[index] = radius;
                } else {
                    radii[index] = 0.0f;
                }
            } else if (orientation == Orientation.TOP) {
                if (index >= 0 && index <= 3) {
                    radii[index] = radius;
                } else {
                    radii[index] = 0.0f;
                }
            } else if (orientation == Orientation.BOTTOM) {
                if (index >= 4 && index <= 7) {
                    radii[index] = radius;
                } else {
                    radii[index] = 0.0f;
                }
            } else if (orientation == Orientation.ALL) {
                radii[index] = radius;
            }
        }
        // With no inset and no inner rectangle, the shape is a solid rounded rectangle, filled or
        // stroked according to the paint style.
        RoundRectShape rrs = new RoundRectShape(radii, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(rrs);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(style);
        return shapeDrawable;
    }


    /* 创建一个背景状态列表 StateListDrawable */
    private StateListDrawable createStateListDrawable(ShapeDrawable pressedDrawable, LayerDrawable normalDrawable) {
        // The checked state shows the plain selected fill; every other state falls through to the
        // empty set and gets the bordered normal drawable.
        StateListDrawable bg = new StateListDrawable();
        bg.addState(new int[] {android.R.attr.state_checked}, pressedDrawable);
        bg.addState(new int[] {}, normalDrawable);
        return bg;
    }
    /**
     * Next id to hand out, shared by every instance of this class.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    /**
     * Reserves an id with a compare-and-set loop, so two callers cannot take the same counter
     * value. It wraps after 0x00FFFFFF: when the counter holds 0x00FFFFFF, it returns that value
     * and stores 1, which keeps ids positive and below 0x01000000.
     */
    public static int generateViewId() {
        while (true) {
            int result = sNextGeneratedId.get();
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1;
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }


    /*
    * 返回背景集合
    * */
    private StateListDrawable[] getStateListDrawable() {

        // 左边
        ShapeDrawable ld1 = createRoundCornerShapeDrawable(Orientation.LEFT, mRadius, mBorderColor, Paint.Style.FILL);
        ShapeDrawable ld2 = createRoundCornerShapeDrawable(Orientation.LEFT, mRadius, mNormalBgColor, Paint.Style.FILL);
        ShapeDrawable pd1 = createRoundCornerShapeDrawable(Orientation.LEFT, mRadius, mSelectedBgColor, Paint.Style.FILL);
        // 右边
        ShapeDrawable ld3 = createRoundCornerShapeDrawable(Orientation.RIGHT, mRadius, mBorderColor, Paint.Style.FILL);
        ShapeDrawable ld4 = createRoundCornerShapeDrawable(Orientation.RIGHT, mRadius, mNormalBgColor, Paint.Style.FILL);
        ShapeDrawable pd2 = createRoundCornerShapeDrawable(Orientation.RIGHT, mRadius, mSelectedBgColor, Paint.Style.FILL);


        // 左边
        Drawable[] drawables1 = new Drawable[] {ld1, ld2};
        // The normal look is two layers: a full border-colored shape under a normal-colored one
        // inset by the border width, so a border-wide frame shows. The left tab has no right
        // inset, so the next tab's left line serves as the divider; with a 3 px border, the white
        // fill runs from x=3 to the right edge.
        LayerDrawable ld = new LayerDrawable(drawables1);
        ld.setLayerInset(1, mBorderWidth, mBorderWidth, 0, mBorderWidth);
        // 右边
        Drawable[] drawables2 = new Drawable[] {ld3, ld4};
        LayerDrawable ld5 = new LayerDrawable(drawables2);
        // The last tab is inset on all four sides, so it also draws the closing right edge of the
        // row.
        ld5.setLayerInset(1, mBorderWidth, mBorderWidth, mBorderWidth, mBorderWidth);

        // Checked tabs show only the selected fill, with no border layer.
        StateListDrawable left = createStateListDrawable(pd1, ld);
        StateListDrawable right = createStateListDrawable(pd2, ld5);

        // One drawable per text. Index 0 always gets the left drawable, so a single tab is rounded
        // on the left only, and an empty array yields an empty result.
        StateListDrawable[] stateListDrawables = new StateListDrawable[tabTexts.length];
        for (int i = 0; i < tabTexts.length; i++) {
            if (i == 0) {
                stateListDrawables[i] = left;
            } else if (i == tabTexts.length - 1) {
                stateListDrawables[i] = right;
            } else {
                // Each middle tab gets its own LayerDrawable and its own fill shapes.
                LayerDrawable ld8 = new LayerDrawable(new Drawable[] {createRectShapeDrawable(mBorderColor, Paint.Style.FILL), createRectShapeDrawable(mNormalBgColor, Paint.Style.FILL)});
                // Like the left tab, a middle tab has no right inset, leaving its divider to the
                // tab on its right. A drawable keeps its own bounds and state, so a single
                // instance could not serve several buttons.
                ld8.setLayerInset(1, mBorderWidth, mBorderWidth, 0, mBorderWidth);
                StateListDrawable middle = createStateListDrawable(createRectShapeDrawable(mSelectedBgColor, Paint.Style.FILL), ld8);
                stateListDrawables[i] = middle;
            }
        }

        return stateListDrawables;
    }

    /**
     * The group added here must stay child 0, because buildTabsIfNeeded finds it with
     * getChildAt(0) and builds nothing otherwise.
     */
    private void initParams() {

        // 初始化边框宽度
        mBorderWidth = DisplayUtils.dpToPx(getContext(), 1.0F);
        // 初始化边框圆角半径
        mRadius = DisplayUtils.dpToPx(getContext(), 4.0F);
        // 初始化边框颜色
        mBorderColor = 0xffDDDDDD;
        // 初始化选中颜色
        mSelectedBgColor = 0xffDDDDDD;
        // 初始化未选中颜色
        mNormalBgColor = 0xffffffff;
        mSelectedTextColor = 0xff757584;
        mNormalTextColor = 0xffA8A8B7;

        mButtonsMap = new ArrayMap<>();
        mButtonsMapIndex = new ArrayMap<>();
        //默认RadioButton
        tabTexts = new String[]{"Test1","Test2"};
        RadioGroup radioGroup = new RadioGroup(getContext());
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        radioGroup.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_HORIZONTAL);
        addView(radioGroup, layoutParams);
    }

    public RoundTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initParams();
    }

    /**
     * 设置背景
     * @param radioButton
     * @param stateListDrawable
     */
    private void setBackground(RadioButton radioButton, StateListDrawable stateListDrawable) {
        // View.setBackground needs API 16; older versions fall back to setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            radioButton.setBackground(stateListDrawable);
        } else {
            radioButton.setBackgroundDrawable(stateListDrawable);
        }
    }

    private void setButtonBackgroundResource(int it, RadioButton radioButton) {
        int resource = 0;
        if (it == 0) {
            radioButton.setChecked(true);
            resource = R.drawable.tab_shape_left_corner_no_right_line_selector;
        } else if (it == tabTexts.length - 1) {
            resource = R.drawable.tab_shape_right_corner_no_left_line_selector;
        } else {
            resource = R.drawable.tab_shape_no_corner_without_right_selector;
        }
        radioButton.setBackgroundResource(resource);
    }


    private void setButtonBackgroundResource_(int it, RadioButton radioButton, StateListDrawable stateListDrawable) {
        // The first tab becomes the default selection on every build.
        if (it == 0) {
            radioButton.setChecked(true);
        }
        setBackground(radioButton, stateListDrawable);
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // The checked id maps back to the button stored in creatView, and its tag gives the
        // position; checking the third tab, for example, reports index 2.
        RadioButton radioButton = mButtonsMap.get(checkedId);
        int index = (int) radioButton.getTag();
        if (this.mOnCheckedChangeListener != null) {
            this.mOnCheckedChangeListener.onCheckedChanged(radioButton, index);
        }
        // The tracking helper runs after the listener, whether or not a listener is set.
        SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
    }

    /**
     * 边缘位置枚举
     */
    public enum Orientation {LEFT, TOP, RIGHT, BOTTOM, ALL}

    /**
     * checkId receives the tab's position taken from the button tag, not its view id.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(RadioButton radioButton, int checkId);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The buttons are built here (or by setChecked if still missing), not in the constructor:
        // on first measure, after new texts are set, and whenever the number of buttons differs
        // from the number of texts. Style and size setters called before that are picked up by
        // this build.
        buildTabsIfNeeded();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Rebuilds only when texts were replaced or the child count differs, so style setters alone
     * never change tabs that already exist.
     */
    private void buildTabsIfNeeded() {
        View view = getChildAt(0);
        if (view instanceof RadioGroup) {
            RadioGroup radioGroup = (RadioGroup)view;
            if (mTabsChanged || radioGroup.getChildCount() != tabTexts.length) {
                mTabsChanged = false;
                // removeAllViewsInLayout skips the layout request that removeAllViews would make,
                // which matters because this runs inside onMeasure.
                radioGroup.removeAllViewsInLayout();
                // The maps are cleared so that ids of removed buttons no longer resolve.
                mButtonsMap.clear();
                mButtonsMapIndex.clear();
                creatView(radioGroup);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        this.mOnCheckedChangeListener = onCheckedChangeListener;
    }

    /**
     * 对外方法
     */

    public void setChecked(int index) {
        // Building first lets this work before the first measure; an index outside 0 to length-1
        // finds no button and is ignored.
        buildTabsIfNeeded();
        RadioButton radioButton = mButtonsMapIndex.get(index);
        if (radioButton != null) {
            radioButton.setChecked(true);
        }
    }

    public int getTabHeight() {
        return mTabHeight;
    }

    /**
     * 设置Tab高
     * @param tabHeight
     */
    public void setTabHeight(int tabHeight) {
        // Takes effect at the next build, and only if the width is positive too.
        this.mTabHeight = tabHeight;
    }

    public int getTabWidth() {
        return mTabWidth;
    }

    /**
     * 设置Tab宽
     * @param tabWidth
     */
    public void setTabWidth(int tabWidth) {
        this.mTabWidth = tabWidth;
    }



    public int getBorderWidth() {
        return mBorderWidth;
    }

    /**
     * 设置边框宽度，单位像素px
     *
     * @param borderWidth 线宽 px
     */
    public void setBorderWidth(int borderWidth) {
        // Used as the layer inset at the next build; tabs already built keep their old border.
        this.mBorderWidth = borderWidth;
    }

    public int getRadius() {
        return mRadius;
    }

    /**
     * 设置tab圆角, 单位px
     *
     * @param radius
     */
    public void setRadius(int radius) {
        // Applied to the outer corners of the first and last tabs at the next build.
        this.mRadius = radius;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    /**
     * 设置边框颜色
     * @param borderColor
     */
    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
    }

    public int getSelectedBgColor() {
        return mSelectedBgColor;
    }

    /**
     * 设置选中颜色
     * @param selectedBgColor
     */
    public void setSelectedBgColor(int selectedBgColor) {
        this.mSelectedBgColor = selectedBgColor;
    }

    public int getNormalBgColor() {
        return mNormalBgColor;
    }

    /**
     * 设置未选中颜色
     * @param normalBgColor
     */
    public void setNormalBgColor(int normalBgColor) {
        this.mNormalBgColor = normalBgColor;
    }

    public void setTextColor(int selectedColor, int normalColor) {
        // The first argument is the checked color and the second the unchecked one; both apply at
        // the next build.
        this.mNormalTextColor = normalColor;
        this.mSelectedTextColor = selectedColor;
    }

    public void setTabTexts(String[] tabTexts) {
        // Marks the tabs as changed so the next buildTabsIfNeeded rebuilds even when the new array
        // has the same length.
        this.tabTexts = tabTexts;
        mTabsChanged = true;
        // requestLayout leads to onMeasure, which rebuilds the buttons with the new texts.
        requestLayout();
        postInvalidate();
    }
}
