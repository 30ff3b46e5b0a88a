/*
 * Specializes ChatKeyboard with its own toolbar layout and keeps the send button active while an
 * image is attached. Each camera image setter records whether an image is present and recomputes
 * the send state from that flag and the trimmed text. The parent's updateSendButtonClickableState
 * is ignored while the flag is set. The view hides itself after initKeyboard, shows itself and
 * focuses the text when the soft keyboard opens, and turns invisible when the keyboard closes
 * unless the emoji or photo button is selected.
 */
package com.aldator.common.chatkeyboard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.aldator.common.R;

public class MultipleChatKeyboard extends ChatKeyboard {

    private ImageButton mIbSymbol;
    private ImageButton mIb_emoj;
    private ImageButton mIb_camera;
    private Context mContext;
    private boolean alreadySetImage;//是否已设置图片

    public MultipleChatKeyboard(Context context) {
        this(context, null);
    }

    private void changeButtonState(boolean b) {
        // Example: with no image and text "  " the trimmed text is empty, so send is inactive; an
        // attached image makes it active whatever the text.
        boolean active = b || !TextUtils.isEmpty(mTextContent.getText().toString().trim());
        mBnSend.setClickable(active);
        mBnSend.setSelected(active);
        alreadySetImage = b;
    }

    public void hideActionButton() {
        // INVISIBLE keeps each button's space in the layout, unlike GONE.
        hideEmojButton();
        hideCameraButton();
        hideFundButton();
    }

    public void hideCameraButton() {
        mIb_camera.setVisibility(INVISIBLE);
    }

    public void hideEmojButton() {
        mIb_emoj.setVisibility(INVISIBLE);
    }

    public void hideFundButton() {
        mIbSymbol.setVisibility(INVISIBLE);
    }

    @Override
    public void hideKeyBoardAll() {
        super.hideKeyBoardAll();
    }

    @Override
    public void init(Context context) {
        inflate(context, R.layout.ckb_chat_multiple_tool_bar, this);

    }

    @Override
    public void initKeyboard(String canEditSymbol) {
        // The flag is cleared before the parent runs, so any send-state updates the parent makes
        // during init are not blocked.
        alreadySetImage = false;
        super.initKeyboard(canEditSymbol);
        setVisibility(GONE);
    }

    @Override
    public void initView() {
        super.initView();

        mIbSymbol = (ImageButton) findViewById(R.id.ib_symbol);
        mIb_emoj = (ImageButton) findViewById(R.id.ib_emoj);
        mIb_camera = (ImageButton) findViewById(R.id.ib_camera);
        // Only the symbol button gets a listener here, from the inherited getButtonListener with
        // type 3.
        mIbSymbol.setOnClickListener(getButtonListener(3));
    }

    @Override
    public void insertLink(String href, String emoji) {
        super.insertLink(href,emoji);
    }

    @Override
    public void onSoftKeyboardClosed() {
        // While the emoji or photo button is selected, the toolbar stays visible after the
        // keyboard closes.
        if (!mIbEmoji.isSelected() && !mIbPhoto.isSelected()) {
            setVisibility(INVISIBLE);
        }
    }

    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        super.onSoftKeyboardOpened(keyboardHeightInPx);
        this.setVisibility(View.VISIBLE);
        mTextContent.requestFocus();
    }

    @Override
    public void setCameraBtnImageBitmap(Bitmap bitmap) {
        super.setCameraBtnImageBitmap(bitmap);
        changeButtonState(true);
    }

    @Override
    public void setCameraBtnImageResource(int res) {
        super.setCameraBtnImageResource(res);
        // A positive resource id counts as an attached image; 0 or a negative value clears the
        // flag.
        changeButtonState(res>0);
    }

    @Override
    public void setCameraBtnImageResource() {
        super.setCameraBtnImageResource();
        changeButtonState(false);
    }

    @Override
    public void setTextHint(String hint) {
        // Falls back to the hint_say_what string when hint is null or empty.
        super.setTextHint(TextUtils.isEmpty(hint) ? mContext.getString(R.string.hint_say_what) : hint);
    }

    @Override
    public void updateSendButtonClickableState(boolean isClickable) {
        // While an image is attached the send button stays active, whatever the text-based caller
        // passes.
        if (!alreadySetImage) {
            super.updateSendButtonClickableState(isClickable);
        }
    }

    public MultipleChatKeyboard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleChatKeyboard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

}
