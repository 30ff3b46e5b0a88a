/*
 * Holds the shared settings of alert dialogs as chained setters that return the subclass type:
 * title, message, up to three buttons, colours, text sizes and style. Subclasses apply these
 * settings in their own view. Button presses go through onButtonClick, which closes the dialog
 * before it calls the listener. bindContent fills the message view and, when a link listener is
 * set, rewrites the links so they report to it.
 */
package com.aldator.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.aldator.common.textview.ClickUrlSpan;

/**
 * Alert dialog with a title, a message and one to three buttons (left, middle, right). A pressed
 * button closes the dialog and is reported to the {@link com.aldator.common.dialog.OnClickListener} by its position.
 */
public abstract class BaseAlertDialog<T extends BaseAlertDialog<T>> extends BaseDialog<T> {

    /** Title left-aligned. */
    public static final int STYLE_ONE = 0;
    /** Title and message centred. */
    public static final int STYLE_TWO = 1;

    protected CharSequence mTitle = "温馨提示";
    protected int mTitleTextColor = Color.parseColor("#333333");
    protected float mTitleTextSize = 17f;
    protected boolean mIsTitleShow = true;

    protected CharSequence mContent;
    /**
     * -1 means no gravity was set, so bindContent picks one from the style.
     */
    protected int mContentGravity = -1;
    protected int mContentTextColor = Color.parseColor("#383838");
    protected float mContentTextSize = 15f;
    protected ClickUrlSpan.OnLinkClickListener mLinkClickListener;

    /**
     * Defaults to two buttons, left and right.
     */
    protected int mBtnNum = 2;
    protected String mBtnLeftText = "取消";
    protected String mBtnRightText = "确定";
    protected String mBtnMiddleText = "确定";
    /**
     * #8A000000 is black at about 54% opacity.
     */
    protected int mBtnLeftTextColor = Color.parseColor("#8A000000");
    protected int mBtnRightTextColor = Color.parseColor("#8A000000");
    protected int mBtnMiddleTextColor = Color.parseColor("#8A000000");
    protected float mBtnLeftTextSize = 15f;
    protected float mBtnRightTextSize = 15f;
    protected float mBtnMiddleTextSize = 15f;
    protected int mButtonBgColor = Color.TRANSPARENT;

    protected int mBgColor = Color.WHITE;
    protected float mCornerRadius = 3f;
    protected int mStyle = STYLE_ONE;

    protected com.aldator.common.dialog.OnClickListener mOnBtnClickListener;

    public BaseAlertDialog(Context context) {
        super(context);
        // An alert dialog takes 88% of the screen width unless widthScale changes it.
        mWidthScale = 0.88f;
    }

    /**
     * The cast holds as long as each subclass names itself as T, which is what lets the setters
     * return the subclass type.
     */
    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T title(String title) {
        mTitle = title;
        return self();
    }

    public T titleTextColor(int color) {
        mTitleTextColor = color;
        return self();
    }

    public T titleTextSize(float sp) {
        mTitleTextSize = sp;
        return self();
    }

    public T isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return self();
    }

    /**
     * Takes any CharSequence, so styled text with links can reach bindContent.
     */
    public T content(CharSequence content) {
        mContent = content;
        return self();
    }

    public T contentGravity(int gravity) {
        mContentGravity = gravity;
        return self();
    }

    public T contentTextColor(int color) {
        mContentTextColor = color;
        return self();
    }

    public T contentTextSize(float sp) {
        mContentTextSize = sp;
        return self();
    }

    /** Links in the message (&lt;a href&gt;) report their URL to this listener. */
    public T onLinkClickLisenter(ClickUrlSpan.OnLinkClickListener listener) {
        mLinkClickListener = listener;
        return self();
    }

    /** Number of buttons: 1 shows the middle one, 2 left and right, 3 all. */
    public T btnNum(int btnNum) {
        // A count outside 1 to 3 is ignored and the previous count stays.
        if (btnNum >= 1 && btnNum <= 3) {
            mBtnNum = btnNum;
        }
        return self();
    }

    /** One text names the middle button; two name left and right; three left, middle, right. */
    public T btnText(String... texts) {
        // Any other length, including none, changes nothing; btnTextColor and btnTextSize map
        // their values to buttons the same way.
        if (texts.length == 1) {
            mBtnMiddleText = texts[0];
        } else if (texts.length == 2) {
            mBtnLeftText = texts[0];
            mBtnRightText = texts[1];
        } else if (texts.length == 3) {
            mBtnLeftText = texts[0];
            mBtnMiddleText = texts[1];
            mBtnRightText = texts[2];
        }
        return self();
    }

    public T btnTextColor(int... colors) {
        if (colors.length == 1) {
            mBtnMiddleTextColor = colors[0];
        } else if (colors.length == 2) {
            mBtnLeftTextColor = colors[0];
            mBtnRightTextColor = colors[1];
        } else if (colors.length == 3) {
            mBtnLeftTextColor = colors[0];
            mBtnMiddleTextColor = colors[1];
            mBtnRightTextColor = colors[2];
        }
        return self();
    }

    public T btnTextSize(float... sizes) {
        if (sizes.length == 1) {
            mBtnMiddleTextSize = sizes[0];
        } else if (sizes.length == 2) {
            mBtnLeftTextSize = sizes[0];
            mBtnRightTextSize = sizes[1];
        } else if (sizes.length == 3) {
            mBtnLeftTextSize = sizes[0];
            mBtnMiddleTextSize = sizes[1];
            mBtnRightTextSize = sizes[2];
        }
        return self();
    }

    public T buttonBgColor(int color) {
        mButtonBgColor = color;
        return self();
    }

    public T bgColor(int color) {
        mBgColor = color;
        return self();
    }

    /** Corner radius in dp. */
    public T cornerRadius(float dp) {
        mCornerRadius = dp;
        return self();
    }

    /** {@link #STYLE_ONE} or {@link #STYLE_TWO}. */
    public T style(int style) {
        mStyle = style;
        return self();
    }

    public void setOnBtnClickListener(com.aldator.common.dialog.OnClickListener listener) {
        mOnBtnClickListener = listener;
    }

    /** Buttons: 0 left, 1 middle, 2 right. */
    protected void onButtonClick(int which) {
        // The dialog closes even when no listener is set; any value other than 0 or 1 counts as
        // the right button.
        dismiss();
        if (mOnBtnClickListener == null) {
            return;
        }
        if (which == 0) {
            mOnBtnClickListener.onLeftBtnClick();
        } else if (which == 1) {
            mOnBtnClickListener.onMiddleBtnClick();
        } else {
            mOnBtnClickListener.onRightBtnClick();
        }
    }

    /** Puts the message into the view; with a link listener its URL spans report their URL. */
    protected void bindContent(TextView view) {
        CharSequence content = mContent;
        // Only styled (Spanned) text carries URL spans; a plain String is shown as it is, even
        // when a listener is set.
        if (mLinkClickListener != null && content instanceof Spanned) {
            // Works on a copy, so the caller's text keeps its own spans.
            SpannableStringBuilder text = new SpannableStringBuilder(content);
            for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
                int start = text.getSpanStart(span);
                int end = text.getSpanEnd(span);
                text.removeSpan(span);
                // Each URL span is replaced by a ClickUrlSpan over the same range and with the
                // same URL, so a tap goes to the listener.
                text.setSpan(new ClickUrlSpan(span.getURL(), mLinkClickListener), start, end,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            content = text;
            // Without LinkMovementMethod the TextView does not pass clicks to the spans.
            view.setMovementMethod(LinkMovementMethod.getInstance());
        }
        view.setText(content);
        view.setTextColor(mContentTextColor);
        // setTextSize(float) takes sp, which matches the unit of mContentTextSize.
        view.setTextSize(mContentTextSize);
        // An explicit gravity wins. Otherwise STYLE_TWO centres the message, and any other style
        // aligns it to the start and centres it vertically.
        view.setGravity(mContentGravity != -1 ? mContentGravity
                : (mStyle == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL));
        // A null message hides the view, so no empty gap is left.
        view.setVisibility(mContent == null ? View.GONE : View.VISIBLE);
    }
}
