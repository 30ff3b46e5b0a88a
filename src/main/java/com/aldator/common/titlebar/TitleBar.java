/*
 * A title bar widget that inflates base_title_bar into itself when constructed and looks up its
 * child views in initBar once the bar's own inflation finishes. Clicks on those children are
 * routed to one TitleBarListener. Most setters return this for chaining and adjust text, icons and
 * visibility of the left, middle and right areas. setTitleStyle switches a theme through the
 * children's selected state and the background. All setters and onClick rely on the fields initBar
 * fills.
 */
package com.aldator.common.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.common.R;
import com.aldator.common.util.DrawableUtil;

/**
 * TitleBar
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    public static final int LEFT_ARROW_WHITE = R.drawable.left_arrow_white;

    public RelativeLayout mTitleBgColor;
    public RelativeLayout mTitleLeftRelativeLayout;
    public RelativeLayout mTitleRightRelativeLayout;
    private View mBottomGrayLine;
    public ImageView mTitleLeftImageView;
    public TextView mTitleLeftTextView;
    public TextView mTitleMiddleTextView;
    public TextView mTitleSubMiddleTextView;
    public TextView mTitleRightTextView;
    public ImageView mTitleRightImageView;
    public ImageView mIbClose;
    /**
     * Null until setTitleBarListener is called; while it is null, clicks are only tracked.
     */
    private TitleBarListener mListener;

    public enum TitleStyle
    {
        WHITE,
        PINK,
        BLUE
    }


    /**
     * Callbacks for the bar's buttons; onClick picks one by which child view was tapped.
     */
    public interface TitleBarListener {

        void onLeftButtonClicked(View view);

        void onCloseButtonClicked(View view);

        void onRightButtonClicked(View view);

        void onSubTitleClicked(View view);
    }


    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    private void initLayout(@NonNull Context context) {
        // Inflating with this as root attaches the layout's views as children of the bar.
        LayoutInflater.from(context).inflate(R.layout.base_title_bar, this);
    }

    public TextView getTitleRightTextView() {
        return mTitleRightTextView;
    }

    public ImageView getIbClose() {
        return mIbClose;
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initBar();
    }

    public void initBar() {
        mTitleBgColor = (RelativeLayout) findViewById(R.id.rl_title_bar_bg);
        mTitleLeftRelativeLayout = (RelativeLayout) findViewById(R.id.left_relative_layout);
        mTitleRightRelativeLayout = (RelativeLayout) findViewById(R.id.right_relative_layout);
        mTitleLeftImageView = (ImageView) findViewById(R.id.title_left_icon);
        mIbClose = (ImageView) findViewById(R.id.ib_close);
        mTitleLeftTextView = (TextView) findViewById(R.id.title_left__text);
        mTitleMiddleTextView = (TextView) findViewById(R.id.middle_text);
        mTitleSubMiddleTextView = (TextView) findViewById(R.id.sub_middle_text);
        mTitleRightTextView = (TextView) findViewById(R.id.title_right_text);
        mTitleRightImageView = (ImageView) findViewById(R.id.title_right_icon);
        mBottomGrayLine = findViewById(R.id.bottom_gray_line);

        // The six buttons and labels share this bar as their click listener, so onClick tells them
        // apart by identity.
        mTitleLeftTextView.setOnClickListener(this);
        mTitleLeftImageView.setOnClickListener(this);
        mIbClose.setOnClickListener(this);
        mTitleRightTextView.setOnClickListener(this);
        mTitleRightImageView.setOnClickListener(this);
        mTitleSubMiddleTextView.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(mListener==null){
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // The close icon is checked first. The left icon or text maps to left, the right icon or
        // text to right, and the subtitle to onSubTitleClicked. Tracking runs after the callback.
        if (v == mIbClose) {
            mListener.onCloseButtonClicked(v);
        } else if (v == mTitleLeftImageView || v == mTitleLeftTextView || v == mTitleLeftRelativeLayout) {
            mListener.onLeftButtonClicked(v);
        } else if (v == mTitleRightImageView || v == mTitleRightTextView || v == mTitleRightRelativeLayout) {
            mListener.onRightButtonClicked(v);
        } else if (v == mTitleSubMiddleTextView) {
            mListener.onSubTitleClicked(v);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setTitleBarListener(TitleBarListener listener) {
        mListener = listener;
    }

    public String getTitle()
    {
        return mTitleMiddleTextView.getText().toString();
    }


    public TitleBar setTitleText(String title)
    {
        // Returns quietly if initBar has not filled the field yet.
        if (mTitleMiddleTextView == null)
            return this;
        Context context = mTitleMiddleTextView.getContext();
        // When the bar lives in an Activity context, the activity title is kept equal to the shown
        // title.
        if (context != null && context instanceof Activity)
        {
            Activity activity = (Activity) context;
            activity.setTitle(title);
        }
        mTitleMiddleTextView.setText(title);
        return this;
    }

    public TitleBar setSubTitleText(String subTitle)
    {
        mTitleSubMiddleTextView.setText(subTitle);
        // Any subtitle, even an empty one, makes the subtitle view visible.
        if (mTitleSubMiddleTextView.getVisibility() != View.VISIBLE)
            mTitleSubMiddleTextView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * These three take a View visibility constant despite the name, and each writes only when the
     * value differs.
     */
    public TitleBar setCloseButtonEnabled(int visibility)
    {
        if (mIbClose.getVisibility() != visibility)
            mIbClose.setVisibility(visibility);
        return this;
    }

    public TitleBar setLeftButtonEnabled(int visibility)
    {
        if (mTitleLeftRelativeLayout.getVisibility() != visibility)
            mTitleLeftRelativeLayout.setVisibility(visibility);
        return this;
    }

    public TitleBar setRightButtonEnabled(int visibility)
    {
        if (mTitleRightRelativeLayout.getVisibility() != visibility)
            mTitleRightRelativeLayout.setVisibility(visibility);
        return this;
    }

    public TitleBar setLeftText(String leftText)
    {
        // Null or empty text hides the left label; anything else shows it.
        mTitleLeftTextView.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        mTitleLeftTextView.setText(leftText);
        return this;
    }

    public TitleBar setLeftDrawable(@DrawableRes int res)
    {
        // The intrinsic-bounds variant needs no setBounds. res goes at the start, and 0 leaves the
        // other three sides empty.
        mTitleLeftTextView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        return this;
    }

    public TitleBar setRightTextWidthWrap()
    {
        // Works on the params from the inflated layout and only switches the width to wrap
        // content.
        ViewGroup.LayoutParams params = mTitleRightTextView.getLayoutParams();
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        mTitleRightTextView.setLayoutParams(params);
        return this;
    }

    /**
     * 设置右侧文字的颜色
     */
    public TitleBar setRightTextColor(@ColorInt int color)
    {
        mTitleRightTextView.setTextColor(color);
        return this;
    }

    /**
     * 设置左侧文字的颜色
     */
    public TitleBar setLeftTextColor(@ColorInt int color)
    {
        mTitleLeftTextView.setTextColor(color);
        return this;
    }

    public TitleBar setRightText(String rightText)
    {
        mTitleRightTextView.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
        mTitleRightTextView.setText(rightText);
        // The right container follows the text. Null or empty text hides the whole container,
        // right icon included, and non-empty text shows it.
        setRightButtonEnabled(mTitleRightTextView.getVisibility());
        return this;
    }

    public TitleBar setRightTextSize(float textSize)
    {
        mTitleRightTextView.setTextSize(textSize);
        return this;
    }

    public TitleBar setRightTextSigleLine(boolean b)
    {
        mTitleRightTextView.setSingleLine(b);
        return this;
    }

    public TitleBar setRightImageButtonVisibility(int visibility)
    {
        // Non-VISIBLE values only change the icon. Showing the icon hides the right text and, when
        // the icon was hidden, shows the container too.
        if (visibility != View.VISIBLE)
        {
            if (mTitleRightImageView.getVisibility() != visibility)
                mTitleRightImageView.setVisibility(visibility);
            return this;
        }
        if (mTitleRightTextView.getVisibility() != View.GONE)
            mTitleRightTextView.setVisibility(View.GONE);
        if (mTitleRightImageView.getVisibility() != View.VISIBLE)
        {
            mTitleRightImageView.setVisibility(View.VISIBLE);
            // The container is shown only here, when the icon was not already visible. A container
            // hidden while the icon stayed visible is left hidden.
            setRightButtonEnabled(View.VISIBLE);
        }
        return this;
    }

    public TitleBar setLeftImageButtonVisibility(int visibility)
    {
        if (visibility != View.VISIBLE)
        {
            if (mTitleLeftImageView.getVisibility() != visibility)
                mTitleLeftImageView.setVisibility(visibility);
            return this;
        }
        // Showing the left icon hides the left text, but unlike the right side, the left container
        // is not touched.
        if (mTitleLeftTextView.getVisibility() != View.GONE)
            mTitleLeftTextView.setVisibility(View.GONE);
        if (mTitleLeftImageView.getVisibility() != View.VISIBLE)
            mTitleLeftImageView.setVisibility(View.VISIBLE);
        return this;
    }

    public TitleBar setLeftImageButtonRes(@DrawableRes int res)
    {
        // Only a positive id loads an image and shows the icon; 0 or below just hides the icon.
        if (res > 0)
        {
            mTitleLeftImageView.setImageResource(res);
            setLeftImageButtonVisibility(View.VISIBLE);
        }
        else
        {
            if (mTitleLeftImageView.getVisibility() != View.GONE)
                mTitleLeftImageView.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBar setRightImageButtonRes(@DrawableRes int res)
    {
        // Same rule as the left side; showing the icon also hides the right text.
        if (res > 0)
        {
            mTitleRightImageView.setImageResource(res);
            setRightImageButtonVisibility(View.VISIBLE);
        }
        else
        {
            if (mTitleRightImageView.getVisibility() != View.GONE)
                mTitleRightImageView.setVisibility(View.GONE);
        }
        return this;
    }

    public TitleBar setRightButtonDrawableLeft(@DrawableRes int res, @DrawableRes int colorRes)
    {
        // The drawable goes on the right text view, so that view is forced visible first.
        if (mTitleRightTextView.getVisibility() != View.VISIBLE)
            mTitleRightTextView.setVisibility(View.VISIBLE);
        StateListDrawable bg = DrawableUtil.createStateListFromResources(getContext(), res, colorRes);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // intrinsic size here; with empty bounds nothing would show.
        bg.setBounds(0, 0, bg.getIntrinsicWidth(), bg.getIntrinsicHeight());
        mTitleRightTextView.setCompoundDrawables(bg, null, null, null);
        return this;
    }

    public void setBottomLineVisibility(int visibility)
    {
        if (mBottomGrayLine.getVisibility() != visibility)
            mBottomGrayLine.setVisibility(visibility);
    }


    /**
     *
     * 设置titleBar背景色
     * */
    public void setTitleBarBackgroundColor(@ColorInt int colorRes)
    {
        // Colors only the inner rl_title_bar_bg layout. The value goes straight to
        // setBackgroundColor, so it is a color, not a resource id.
        mTitleBgColor.setBackgroundColor(colorRes);
    }

    public TitleBar seTitleBarBackgroundColor(@ColorInt int color)
    {
        // Colors the whole bar view and returns this for chaining, unlike the method above.
        setBackgroundColor(color);
        return this;
    }

    /**
     * 设置颜色主题的样式（一些内容随着颜色变化，如分割条，字体等）
     * */
    public void setTitleStyle(TitleStyle style)
    {
        // WHITE marks the close icon, left icon and text, title, subtitle and right text as
        // selected, shows the bottom line and paints the bar white. The right icon keeps its
        // state.
        if (style == TitleStyle.WHITE)
        {
            mIbClose.setSelected(true);
            mTitleLeftImageView.setSelected(true);
            mTitleLeftTextView.setSelected(true);
            mTitleMiddleTextView.setSelected(true);
            mTitleSubMiddleTextView.setSelected(true);
            mTitleRightTextView.setSelected(true);
            mBottomGrayLine.setVisibility(VISIBLE);
            setBackgroundColor(Color.WHITE);
        }
        else if (style == TitleStyle.PINK)
        {
            // PINK clears those selected states and hides the line but leaves the background
            // unchanged.
            mIbClose.setSelected(false);
            mTitleLeftImageView.setSelected(false);
            mTitleLeftTextView.setSelected(false);
            mTitleMiddleTextView.setSelected(false);
            mTitleSubMiddleTextView.setSelected(false);
            mTitleRightTextView.setSelected(false);
            mBottomGrayLine.setVisibility(GONE);
        }
        else if (style == TitleStyle.BLUE)
        {
            // BLUE only sets this background color; selection and the bottom line keep whatever an
            // earlier style left.
            setBackgroundColor(0xFF95A8FD);
        }
    }

}
