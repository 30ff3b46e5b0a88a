/*
 * Builds a chat input toolbar that joins an EditText with an emoji panel, a row of action buttons
 * and an @-mention prompt bar. The constructor inflates the layout. onFinishInflate then attaches
 * a soft keyboard listener to the hosting Activity's window and wires the buttons. setEditText
 * registers this view as the field's TextWatcher. Button clicks and keyboard events switch between
 * the system keyboard and the EmojiLayout, so opening one closes the other, while photo, alt and
 * symbol clicks go to the OnActionListener. Text edits drive the prompt bar's visibility and
 * remove a whole emoji tag when its last character is deleted.
 */
package com.aldator.common.chatkeyboard.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldator.common.R;
import com.aldator.common.chatkeyboard.NoUnderLineSpan;
import com.aldator.common.chatkeyboard.OnActionListener;
import com.aldator.common.chatkeyboard.OnActionListener1;
import com.aldator.common.chatkeyboard.OnEmojiListener;
import com.aldator.common.chatkeyboard.SoftKeyboardStateHelper;

import app.chat.keyboard.EmojiInputHelper;
import app.chat.keyboard.emoji.Emoji;
import app.util2.DisplayUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditorToolBar extends LinearLayout implements TextWatcher, SoftKeyboardStateHelper.SoftKeyboardStateListener {
    private EditText mEditText;
    private View mPromptContainer;//自动显示
    /**
     * Watches the Activity's decor view and reports keyboard open and close events to this view;
     * created in initData.
     */
    private SoftKeyboardStateHelper mKeyboardHelper;
    private List<Emoji> mEmojiData;
    private boolean mPromptTextNeedShow;//是否需要显示提示信息
    /**
     * Receives photo, alt and symbol actions, and is also handed to the emoji panel when that
     * panel exists.
     */
    private OnActionListener mOnActionListener;
    private OnEmojiListener mEmojiListener;

    private EmojiLayout mRlEmoji;//表情布局

    /**
     * Click types given to getButtonListener; initView passes the literal values 1 to 4 in this
     * same order.
     */
    public static final int LAYOUT_TYPE_EMOJI = 1;
    public static final int LAYOUT_TYPE_IMAGE = 2;
    public static final int LAYOUT_TYPE_ALT = 3;
    public static final int LAYOUT_TYPE_SYMBOL = 4;
    private ImageButton mIbEmoji;
    private ImageButton mIbPhoto;
    private ImageButton mIbAlt;
    private ImageButton mIbSymbol;
    private TextView mTvFundIcon;
    /**
     * Created on first use and then reused, so each setUnderLineSpan call re-ranges this one span
     * instead of stacking new ones.
     */
    private NoUnderLineSpan mNoUnderLineSpan;

    /**
     * Every button gets the same listener shape, which branches on type at click time. The emoji
     * branch toggles: with the panel visible it deselects the button, hides the panel and asks for
     * the keyboard; otherwise it hides the keyboard and shows the panel, which appears 50 ms later
     * through showEmojiView.
     */
    private View.OnClickListener getButtonListener(final int type) {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == LAYOUT_TYPE_EMOJI) {
                    if (isShow()) {
                        mIbEmoji.setSelected(false);
                        hideEmojiView();

                        DisplayUtils.showKeyboard(getContext());
                    } else {
                        mIbEmoji.setSelected(true);
                        DisplayUtils.hideKeyboard(getContext());
                        showEmojiView();

                    }
                } else if (type == LAYOUT_TYPE_IMAGE) {
                    // With no listener set, a photo click does nothing at all, not even closing
                    // the keyboard.
                    if ((mOnActionListener != null)) {
                        hideKeyBoardAll();
                        mOnActionListener.selectedPhoto();
                    }
                } else if (type == LAYOUT_TYPE_ALT) {
                    // The prompt bar is shown even when no listener is set.
                    mPromptContainer.setVisibility(View.VISIBLE);
                    if (mOnActionListener != null) {
                        mOnActionListener.alt(getEditText());
                    }
                } else if (type == LAYOUT_TYPE_SYMBOL) {

                    // Only listeners of the OnActionListener1 subtype receive symbol clicks; a
                    // plain OnActionListener ignores them.
                    if (mOnActionListener instanceof OnActionListener1) {
                        ((OnActionListener1) mOnActionListener).onFundClick(v);
                    }
                }
            }
        };
    }

    private void initData() {
        // The cast requires the view's Context to be an Activity; any other Context throws
        // ClassCastException here.
        mKeyboardHelper = new SoftKeyboardStateHelper(((Activity) getContext()).getWindow().getDecorView());
        mKeyboardHelper.addSoftKeyboardStateListener(this);
        mEmojiData = EmojiInputHelper.loadEmojis(getContext());

    }

    private void initParams() {
        mPromptTextNeedShow = true;
    }

    private void initPromptTextContainer() {
        mPromptContainer = findViewById(R.id.ll_prompt);
        findViewById(R.id.btn_dismis_prompt).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPromptContainer.setVisibility(View.GONE);
            }
        });
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.editor_tool_bar, this);
    }

    /**
     * The span covers the whole text, so earlier links also lose their underline.
     * INCLUSIVE_EXCLUSIVE lets text typed at the start join the span, but text typed at the end
     * stays outside it until the next call.
     */
    private void setUnderLineSpan(Editable editable) {
        if (editable == null) {
            return;
        }
        if (mNoUnderLineSpan == null) {
            mNoUnderLineSpan = new NoUnderLineSpan();
        }
        editable.setSpan(mNoUnderLineSpan, 0, editable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Cheap check that the text ends with ']' before the stricter emoji-tag pattern is run.
     */
    public static final String regex = ".*]$";
    /**
     * Matches one character, then '[', one to five CJK ideographs and ']' at the very end; because
     * of the leading character, a tag at the start of the text is never matched.
     */
    public static final Pattern compile = Pattern.compile(".\\[[\u4e00-\u9fa5]{1,5}\\]$");

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        String text = s.toString();
        // count == 1 means exactly one character is about to be replaced or removed. When that is
        // the last character of a text ending in an emoji tag, the whole tag is cut off instead.
        if (count == 1 && start + count == text.length() && text.matches(regex)) {// 1 文本输入,matches regex表达匹配
            // Example: backspacing "hi[微笑]" makes find() match "i[微笑]" at index 1, so the text
            // becomes subSequence(0, 2) = "hi" and the cursor moves to its end.
            Matcher matcher = compile.matcher(text);
            if (matcher.find()) {
                CharSequence charSequence = s.subSequence(0, matcher.start() + 1);
                mEditText.setText(charSequence);
                mEditText.setSelection(charSequence.length());
            }
        }

        // Deletions are judged on the text before the change, so start still points at the
        // character being removed.
        if (after < 1) {//文本减少
            if (TextUtils.isEmpty(s)) {
                return;
            }
            updatePromptTextContainerState(s.toString(), start, false);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Insertions are judged on the text after the change, where start points at the first
        // inserted character.
        if (before < 1) {//文本增加
            if (TextUtils.isEmpty(s)) {
                return;
            }
            updatePromptTextContainerState(s.toString(), start, true);
        }
    }

    /**
     * 显示或隐藏输入辅助信息（@信息提示）
     *
     * @param text       输入框中显示的文本
     * @param index      光标开始的位置
     * @param isTextAdds true代表输入框中文本增多
     */
    public void updatePromptTextContainerState(String text, int index, boolean isTextAdds) {
        if (!mPromptTextNeedShow) {
            return;
        }
        // Only the first '@' and the first space of the whole text are used, not the ones nearest
        // the cursor. While the bar shows, it hides when the character at index is whitespace, or
        // when a deleted '@' is the first '@' or the first space lies after the first '@'. While
        // hidden, it shows when a whitespace is deleted and the text has no double space, or when
        // an '@' is typed. Example: typing '@' after "hi " gives "hi @" and index 3, so the bar
        // appears.
        int atIndex = text.indexOf("@");
        if (atIndex < 0) {
            return;
        }
        char cursorChar = text.charAt(index);
        int blankIndex1 = text.indexOf(" ");
        boolean isShowing = mPromptContainer.getVisibility() == View.VISIBLE;
        if (isShowing) {
            if (Character.isWhitespace(cursorChar)) {
                mPromptContainer.setVisibility(View.GONE);
            } else if (!isTextAdds) {//如果是文本删除操作
                if (cursorChar == '@') {
                    if (atIndex == index || blankIndex1 > atIndex) {
                        mPromptContainer.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (Character.isWhitespace(cursorChar) && !isTextAdds && !text.contains("  ")) {
                mPromptContainer.setVisibility(View.VISIBLE);
            }
            if (cursorChar == '@' && isTextAdds) {
                mPromptContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the bar directly and skips the mPromptTextNeedShow check and the text rules.
     */
    public void changePromptVisibleState(boolean visibleState) {
        mPromptContainer.setVisibility(visibleState ? View.VISIBLE : View.GONE);
    }

    public EditText getEditText() {
        return mEditText;
    }

    public ImageButton getIbSymbol() {
        return mIbSymbol;
    }

    public OnActionListener getOnActionListener() {
        return mOnActionListener;
    }

    public View getPromptContainer() {
        return mPromptContainer;
    }

    public TextView getTvFundIcon() {
        return mTvFundIcon;
    }

    /**
     * 隐藏表情 View
     */
    public void hideEmojiView() {
        mRlEmoji.setVisibility(View.GONE);
        // Resets both button highlights so no toggle looks active once the panel is gone.
        if (mIbEmoji.isSelected()) {
            mIbEmoji.setSelected(false);
        }
        if (mIbPhoto.isSelected()) {
            mIbPhoto.setSelected(false);
        }
    }

    /**
     * 隐藏输入法键盘和表情键盘;
     */
    public void hideKeyBoardAll() {
        hideEmojiView();
        DisplayUtils.hideKeyboard(getContext());
    }

    public void insertLink(String url, String emoji) {
        if (mEditText != null) {
            int selectionStart = mEditText.getSelectionStart();
            Editable editable = mEditText.getText();
            // The HTML yields a link span over the emoji text pointing at url, followed by two
            // non-breaking spaces outside the anchor.
            CharSequence href = Html.fromHtml("<a style=\"color:#F56868\" href='" + url + "'>" + emoji + "</a>&nbsp;&nbsp;");
            // Inserts at the selection start and replaces nothing, even when a range is selected.
            editable.insert(selectionStart, href);
            setUnderLineSpan(editable);
        }
    }


    public boolean isShow() {
        return mRlEmoji.getVisibility() == View.VISIBLE;
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when this toolbar is itself inflated from XML; until then the button fields
        // and mRlEmoji stay null, even though the constructor already added the children.
        initData();
        initView();
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // Keeps the keyboard and the emoji panel exclusive: the panel closes whenever the keyboard
        // opens.
        hideEmojiView();
    }

    @Override
    public void onSoftKeyboardClosed() {

    }

    /**
     * A view that is not an EditText still reaches the emoji panel but gets no TextWatcher, so
     * prompt and emoji-tag handling stay off for it. If this runs before onFinishInflate, the
     * emoji panel never receives the view.
     */
    public void setEditText(View editText) {
        if (editText instanceof EditText) {
            mEditText = (EditText) editText;
            mEditText.addTextChangedListener(this);
        }
        if (mRlEmoji != null) {
            mRlEmoji.setEditText(editText);
        }
    }

    /**
     * 设置图片和箭头等是否可以点击
     *
     * @param isClickable true代表可以点击
     */
    public void setEnableAltAndImageButton(boolean isClickable) {
        mIbAlt.setClickable(isClickable);
        mIbPhoto.setClickable(isClickable);
        mIbEmoji.setClickable(isClickable);
        mIbSymbol.setClickable(isClickable);
    }

    public void setOnActionListener(OnActionListener onActionListener) {
        // A listener set before onFinishInflate does not reach the emoji panel, because mRlEmoji
        // is still null then.
        mOnActionListener = onActionListener;
        if (mRlEmoji != null) {
            mRlEmoji.setOnActionListener(onActionListener);
        }
    }

    public void setSelectImageButtonVisibility(boolean isVisible) {
        if (mIbPhoto != null) {
            mIbPhoto.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public void setText(CharSequence text) {
        if (mEditText != null) {
            mEditText.setText(text);
            // setText replaces the content, so the no-underline span is applied again to the new
            // text.
            setUnderLineSpan(mEditText.getText());
        }
    }

    public void showEmojiView() {
        // The panel appears 50 ms after the call; a hideEmojiView made in between is undone when
        // the runnable runs.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                mRlEmoji.setVisibility(View.VISIBLE);
                if (mEmojiListener != null) {
                    mEmojiListener.onShowEmoji();
                }
            }
        }, 50);
    }

    public EditorToolBar(Context context) {
        this(context, null);
    }

    public EditorToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        mIbEmoji = (ImageButton) this.findViewById(R.id.ib_emoji);
        mIbPhoto = (ImageButton) this.findViewById(R.id.ib_select_image);
        mIbAlt = (ImageButton) this.findViewById(R.id.ib_alt);
        mIbSymbol = (ImageButton) findViewById(R.id.ib_symbol);
        mTvFundIcon = (TextView) findViewById(R.id.tv_fund_icon);
        mIbEmoji.setOnClickListener(getButtonListener(1));
        mIbPhoto.setOnClickListener(getButtonListener(2));
        mIbAlt.setOnClickListener(getButtonListener(3));
        mIbSymbol.setOnClickListener(getButtonListener(4));
        mRlEmoji = (EmojiLayout) this.findViewById(R.id.emoji_layout);
        // The arrow button closes both the keyboard and the emoji panel.
        ImageButton ibArrow = (ImageButton) this.findViewById(R.id.ib_arrow);
        ibArrow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoardAll();
            }
        });
        initPromptTextContainer();
    }

    public EditorToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        // Every constructor ends here: the layout is inflated and the prompt bar enabled, but
        // views are wired later, in onFinishInflate.
        super(context, attrs, defStyleAttr);
        initView(context);
        initParams();
    }

}
