/*
 * Chat input bar built from one layout: a text field, send button, emoji toggle, photo and symbol
 * buttons, an emoji panel and an @ prompt strip. The constructor reads XML attributes and inflates
 * the layout. onFinishInflate, which runs when the bar itself is inflated from XML, then looks up
 * the child views and wires their listeners. Until that point the view fields are null and most
 * methods cannot run. Text edits drive the send button's selected state and the prompt strip.
 * Buttons and the keyboard-state helper switch between the soft keyboard and the emoji panel, and
 * user actions are forwarded to the OnActionListener.
 */
package com.aldator.common.chatkeyboard.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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


import app.events.HtmlUtils;

import org.apache.commons.lang3.text.translate.NumericEntityUnescaper;

public class ChatKeyboard extends LinearLayout implements
						SoftKeyboardStateHelper.SoftKeyboardStateListener,
						TextView.OnEditorActionListener,
						 TextWatcher {
	/**
	 * Type codes given to getButtonListener to choose which button's behaviour a click listener
	 * runs.
	 */
	public static final int LAYOUT_TYPE_EMOJI = 1;
	public static final int LAYOUT_TYPE_IMAGE = 2;
	public static final int LAYOUT_TYPE_SYMBOL = LAYOUT_TYPE_IMAGE + 1;// 3

	private SoftKeyboardStateHelper mKeyboardHelper;

	// 聊天内容input
	public EditText mTextContent;

	public ImageButton mIbEmoji;

	public Button mBnSend;
	/**
	 * Created lazily by insertLink and reused for every link that is inserted.
	 */
	private NoUnderLineSpan mNoUnderLineSpan;

	public ImageButton mIbPhoto;

	private EmojiLayout mRlEmoji;

	private OnActionListener mOnActionListener;

	private OnEmojiListener mEmojiListener;

	private View mPromptContainer;

	/**
	 * Read once from XML attributes in the constructor. The photo button defaults to visible and
	 * the prompt strip to disabled.
	 */
	private boolean mIbPhotoVisiable;
	private boolean mIbEmojiVisiable;
	public ImageButton mIbSymbol;
	private boolean mPromptTextNeedShow;
	private String mEditTextHint;

	public ChatKeyboard (Context context) {
		this(context, null);
	}

	public ChatKeyboard (Context context,  AttributeSet attrs) {
		this(context, attrs, 0);

	}

	public ChatKeyboard (Context context,  AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The attributes are copied into fields because the child views they apply to only exist
		// after onFinishInflate.
		TypedArray a  = context.obtainStyledAttributes(attrs, R.styleable.ChatKeyboard);
		mIbPhotoVisiable = a.getBoolean(R.styleable.ChatKeyboard_button_picture_visiable, true);
		mIbEmojiVisiable = a.getBoolean(R.styleable.ChatKeyboard_button_emoji_visiable, true);
		mPromptTextNeedShow = a.getBoolean(R.styleable.ChatKeyboard_prompt_text_visiable, false);
		mEditTextHint = a.getString(R.styleable.ChatKeyboard_hint_text);
		a.recycle();

		init(context);

	}

	private void initData() {
		// The keyboard helper watches an Activity window's decor view. With any other context no
		// keyboard open or close callbacks arrive.
		if (getContext() instanceof Activity) {
			mKeyboardHelper = new SoftKeyboardStateHelper(((Activity) getContext()).getWindow().getDecorView());
			mKeyboardHelper.addSoftKeyboardStateListener(this);
		}
	}

	private void initPromptTextContainer() {
		mPromptContainer = findViewById(R.id.ll_prompt);
		findViewById(R.id.btn_dismis_prompt).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mPromptContainer.setVisibility(GONE);
			}
		});
	}

	/**
	 * Shows or hides the @ prompt strip, using the whole text and the character at start, and does
	 * nothing without an @ in the text. While the strip is shown, a typed or removed whitespace
	 * hides it. A removed @ also hides it when that @ is the first @, or when the first space
	 * comes after the first @. While the strip is hidden, typing @ shows it, as does deleting a
	 * whitespace when the text has no double space. Example: typing @ into "hi " calls this with
	 * "hi @", start 3 and isAdd true, so the strip appears.
	 */
	private void updatePromptTextContainerState(String s, int start, boolean isAdd) {
		// 输入@
		if(!mPromptTextNeedShow)
			return;
		int index = s.indexOf("@");
		if(index < 0)
			return;

		char input = s.charAt(start);
		int secondindex = s.indexOf(" ");
		if(mPromptContainer.getVisibility() == View.VISIBLE){
			if(Character.isWhitespace(input)) { // 已在中间  硬删除空格
				mPromptContainer.setVisibility(GONE);
			}else if(!isAdd&&input=='@'&&(index == start || secondindex > index)) // 硬删除 @
				mPromptContainer.setVisibility(GONE);
		}else{
			if(Character.isWhitespace(input)&&!isAdd&&!s.contains("  ")) { // 普通输入状态
				mPromptContainer.setVisibility(VISIBLE);
			}
			if(input=='@'&&isAdd){
				mPromptContainer.setVisibility(VISIBLE);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after every edit, so the send button's selected look follows whether the trimmed
		// text is empty.
		updateSendButtonClickableState(true);

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		// Only pure deletions reach the prompt check. It gets the old text, so the removed
		// character still sits at start.
		if(after < 1) {
			if (TextUtils.isEmpty(s)) {
				return;
			}
			updatePromptTextContainerState(s.toString(), start, false);
		}

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On each touch-down the host may claim the touch through touchBar. If it returns true,
		// true is returned without passing the event to children; otherwise normal dispatch runs.
		if(ev.getAction() == MotionEvent.ACTION_DOWN) {
			if(mOnActionListener != null) {
				boolean returnValue = mOnActionListener.touchBar();
				return returnValue || super.dispatchTouchEvent(ev);
			}
		}

		return super.dispatchTouchEvent(ev);
	}

	public Button getBnSend() {
		return mBnSend;
	}

	public OnClickListener getButtonListener(final int type) {
		return new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 表情列表
				if (type == LAYOUT_TYPE_EMOJI) {

					// The emoji button toggles. With the panel visible it hides the panel and
					// raises the keyboard; otherwise it lowers the keyboard and shows the panel
					// after a short delay.
					if (isShow()) {
						mIbEmoji.setSelected(false);
						hideEmojiView();
						showKeyboard(getContext());
					} else {
						mIbEmoji.setSelected(true);
						hideKeyboard(getContext());
						showEmojiView();
					}
				} else if (type == LAYOUT_TYPE_IMAGE) {
					mIbPhoto.setSelected(true);
					if (mOnActionListener != null) {
						// The photo button is marked selected regardless, but the keyboard, panel
						// and prompt are hidden only when a listener exists to receive the photo
						// request.
						hideKeyBoardAll();
						mOnActionListener.selectedPhoto();
					}
				} else if(type == LAYOUT_TYPE_SYMBOL){
					// The symbol button does nothing unless the listener also implements
					// OnActionListener1.
					if (mOnActionListener != null && mOnActionListener instanceof OnActionListener1) {
						((OnActionListener1)mOnActionListener).onFundClick(v);
					}
				}
			}
		};
	}

	public EditText getEditText() {
		return mTextContent;
	}

	/** The text as HTML with its characters decoded; typed <, > and & stay escaped. */
	public String getEditTextContent() {
		// &nbsp; is first rewritten as &#160;, because this unescaper decodes only numeric
		// entities. That way it too becomes a real non-breaking space.
		return new NumericEntityUnescaper().translate(HtmlUtils.toHtml(mTextContent.getText()).replace("&nbsp;", "&#160;"));
	}

	public void hideEmojiView() {
		mRlEmoji.setVisibility(View.GONE);
		if (mIbEmoji.isSelected()) {
			mIbEmoji.setSelected(false);
		}
		mIbPhoto.isSelected();
	}

	public void hideKeyBoardAll() {
		hideKeyboard(getContext());
		hideEmojiView();

		mPromptContainer.setVisibility(GONE);
	}

	public void hideKeyboard(Context context) {
		if (context != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hiding is skipped when the input method manager reports no active input.
			if (imm.isActive()) {
				imm.hideSoftInputFromWindow(mTextContent.getWindowToken(), 0);
			}
		}
	}

	public void init(Context context) {
		inflate(context, R.layout.ckb_chat_tool_bar, this);
	}

	// 设置EditText文本提示和发送按钮状态，并隐藏弹窗
	public void initKeyboard(String hint) {
		updateSendButtonClickableState(true);
		// Clearing the text here fires afterTextChanged, which leaves the send button clickable
		// but unselected.
		setTextHint(hint);
		setCameraBtnImageResource();
		hideKeyBoardAll();
	}

	public void initView() {
		mTextContent = (EditText) findViewById(R.id.et_reply_content);
		mIbEmoji = (ImageButton) findViewById(R.id.ib_emoj);
		mIbPhoto = (ImageButton) findViewById(R.id.ib_camera);
		mBnSend = (Button) findViewById(R.id.bn_send);
		mRlEmoji = (EmojiLayout) findViewById(R.id.emoji_layout);
		mIbSymbol = (ImageButton) findViewById(R.id.ib_symbol);
		mRlEmoji.setEditText(mTextContent);
		if(!mIbPhotoVisiable){
			mIbPhoto.setVisibility(GONE);
		}
		mTextContent.setHint(mEditTextHint);
		mTextContent.setHintTextColor(0xffa8a8b7);
		mBnSend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnActionListener != null) {
					// Passing false makes the button unclickable only when the field holds text.
					// It becomes clickable again on the next edit, through afterTextChanged.
					updateSendButtonClickableState(false);
					mOnActionListener.send(getEditText(), mBnSend, getEditTextContent());
				}
			}
		});
		mIbEmoji.setOnClickListener(getButtonListener(LAYOUT_TYPE_EMOJI));
		mIbPhoto.setOnClickListener(getButtonListener(LAYOUT_TYPE_IMAGE));
		mIbSymbol.setOnClickListener(getButtonListener(LAYOUT_TYPE_SYMBOL));
		mTextContent.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				hideEmojiView();
			}
		});
		mTextContent.addTextChangedListener(this);
		mTextContent.setOnEditorActionListener(this);

		initPromptTextContainer();
	}

	/**
	 * Inserts the rendered HTML link and two non-breaking spaces at the cursor. It then stretches
	 * the single span over the whole text so that every link's underline is suppressed. Setting
	 * the same span object again moves it rather than adding another. Example: with "hi" and the
	 * cursor at 2, inserting title "Doc" gives "hiDoc" plus two spaces, and the span covers 0 to
	 * 7.
	 */
	public void insertLink(String url, String title) {
		if(mTextContent != null) {
			int index = mTextContent.getSelectionStart();
			Editable edit = mTextContent.getText();
			String replace = "<a style=\"color:#F56868\" href='" + url + "'>" + title +"</a>&nbsp;&nbsp;";
			edit.insert(index, Html.fromHtml(replace));
			if(mNoUnderLineSpan == null) {
				mNoUnderLineSpan = new NoUnderLineSpan();
			}
			edit.setSpan(mNoUnderLineSpan, 0, edit.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		}
	}

	public boolean isShow() {
		return mRlEmoji.getVisibility() == View.VISIBLE;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The send action is consumed even when no listener is set. Other editor actions fall
		// through to default handling.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			if (mOnActionListener != null) {
				updateSendButtonClickableState(false);
				// Unlike the send button, this passes the plain text, not the HTML form built by
				// getEditTextContent.
				String content = mTextContent.getText().toString();
				mOnActionListener.send(getEditText(), mBnSend, content);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		// The child views exist only from here on, so the helper setup and the view wiring happen
		// now rather than in the constructor.
		initData();
		initView();
	}

	@Override
	public void onSoftKeyboardClosed() {
	}

	@Override
	public void onSoftKeyboardOpened(int keyboardHeight) {
		// When the soft keyboard opens, the emoji panel is closed so the two are never shown
		// together.
		mIbPhoto.setSelected(false);
		hideEmojiView();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Only pure insertions run the prompt check. It gets the new text, so the typed character
		// sits at start.
		if(before < 1) {
			if (TextUtils.isEmpty(s)) {
				return;
			}
			updatePromptTextContainerState(s.toString(), start, true);
		}
	}

	public void requestFocus(EditText editText) {
		if (editText != null) {
			editText.requestFocus();
		}
	}

	public void setCameraBtnImageBitmap(Bitmap bitmap) {
		mIbPhoto.setImageBitmap(bitmap);
	}

	public void setCameraBtnImageResource() {
		// -1 is not positive, so it selects the default camera drawable.
		setCameraBtnImageResource(-1);
	}

	public void setCameraBtnImageResource(int resId) {
		if (resId > 0) {
			mIbPhoto.setImageResource(resId);
		} else {
			mIbPhoto.setImageResource(R.drawable.ckb_btn_image);
		}
	}

	public void setEditTextFocusState(boolean isFocus) {
		mTextContent.setFocusable(isFocus);
		mTextContent.setFocusableInTouchMode(isFocus);
        // showSoftInput acts on the focused view, so focus is requested first.
        mTextContent.requestFocus();
        InputMethodManager imm = (InputMethodManager) mTextContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mTextContent, 0);
	}

	public void setOnActionListener(OnActionListener onActionListener) {
		this.mOnActionListener = onActionListener;
		// Before onFinishInflate the emoji panel does not exist yet, so only this bar keeps the
		// listener.
		if (mRlEmoji != null) {
			mRlEmoji.setOnActionListener(onActionListener);
		}
	}

	public void setSelectImageButtonVisible(boolean isVisible) {
		if (isVisible) {
			mIbPhoto.setVisibility(View.VISIBLE);
		} else {
			mIbPhoto.setVisibility(View.GONE);
		}
	}

	public void setTextHint(String hint) {
		if (!TextUtils.isEmpty(hint)) {
			mTextContent.setHint(hint);
		} else {
			// A null or empty hint falls back to the default reply label. The field's text is
			// cleared in either case.
			mTextContent.setHint("回复");
		}
		mTextContent.setText("");
	}

	public void showEmojiView() {
		// The panel appears 50 ms after this call. The emoji listener is notified in the same
		// posted step, after the visibility change.
		postDelayed(new Runnable() {
			public void run() {
				mRlEmoji.setVisibility(View.VISIBLE);
				if(mEmojiListener != null) {
					mEmojiListener.onShowEmoji();
				}
			}
		}, 50);
	}

	public void showKeyboard(Context context) {
		if (context != null) {
			try {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				// Exceptions from the input method calls are printed and swallowed, so a failure
				// leaves the keyboard as it was.
				imm.showSoftInputFromInputMethod(this.mTextContent.getWindowToken(), 0);
				imm.toggleSoftInput(0,
						InputMethodManager.SHOW_FORCED);// 强制显示键盘

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Selected marks that text is present. With empty or whitespace-only text the button is made
	 * clickable and unselected whatever isEnable says; otherwise clickability follows isEnable and
	 * the button is selected. Example: "  " trims to empty, giving clickable and unselected; "ok"
	 * with false gives unclickable and selected.
	 */
	public void updateSendButtonClickableState(boolean isEnable) {
		String input = mTextContent.getText().toString().trim();
		if(TextUtils.isEmpty(input)) {
			mBnSend.setClickable(true);
			mBnSend.setSelected(false);
			return;
		}
		if(isEnable != mBnSend.isClickable()) {
			mBnSend.setClickable(isEnable);
		}
		mBnSend.setSelected(true);

	}
}
