// Stand-in for the PassGuard secure-keyboard SDK (not served here; the real one draws its keys from native code): a plain keyboard in a popup that types the pressed keys into its PassGuardEdit, masked with '*' when encrypting, and hands out the typed text through PassGuardEncrypt.
package cn.landania.passguard;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class PassGuardKeyBoard extends PopupWindow {

    private static final String[] LETTER_ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private static final String[] NUMBER_ROWS = {"123", "456", "789"};

    final EditText editText;
    final PassGuardCallBack callBack;
    final Handler handler = new Handler(Looper.getMainLooper());
    final ImageLoader imageLoader;
    final int maxLength;
    /** Encrypting fields show '*' and keep the typed characters here. */
    final boolean masked;
    final boolean replaceDelayed = false;
    final boolean imageMode = false;
    final boolean tipsDisabled = true;
    volatile boolean longPressing;
    volatile boolean shiftBusy;
    volatile boolean shifted;
    boolean capsLock;
    Thread replaceThread;

    private final Context context;
    private final StringBuilder typed = new StringBuilder();
    private final String inputRegex;
    private final String matchRegex;
    private final boolean useNumberPad;
    private final List<PassGuardButton> keys = new ArrayList<>();
    private final LinearLayout pad;
    private doAction showAction;
    private doAction hideAction;
    private String cipherKey;
    private String publicKey;
    private boolean upperCase;
    private PopupWindow tip;

    public PassGuardKeyBoard(Context context, PassGuardEditAdapter adapter, boolean buttonPress, boolean encrypt,
                             boolean showPassword, int maxLength, String inputRegex, String matchRegex,
                             doAction showAction, doAction hideAction, boolean useNumberPad, String cipherKey,
                             String publicKey, boolean watchOutside) {
        super(context);
        this.context = context;
        this.editText = adapter.getEdit();
        this.callBack = new EditTextCallBack(this);
        this.imageLoader = new ImageLoader(context);
        this.maxLength = maxLength;
        this.masked = encrypt && !showPassword;
        this.inputRegex = inputRegex;
        this.matchRegex = matchRegex;
        this.showAction = showAction;
        this.hideAction = hideAction;
        this.useNumberPad = useNumberPad;
        this.cipherKey = cipherKey;
        this.publicKey = publicKey;
        pad = new LinearLayout(context);
        pad.setOrientation(LinearLayout.VERTICAL);
        pad.setBackgroundColor(0xFFD2D5DB);
        buildKeys(useNumberPad);
        setContentView(pad);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(watchOutside);
    }

    /** Digits only, or letters with a row of digits. */
    private void buildKeys(boolean numbers) {
        pad.removeAllViews();
        keys.clear();
        String[] rows = numbers ? NUMBER_ROWS : LETTER_ROWS;
        for (int r = 0; r < rows.length; r++) {
            LinearLayout row = newRow();
            if (!numbers && r == rows.length - 1) {
                addKey(row, "⇧", "shift");
            }
            for (char c : rows[r].toCharArray()) {
                addKey(row, String.valueOf(c), String.valueOf(c));
            }
            if (!numbers && r == rows.length - 1) {
                addKey(row, "删除", "backspace");
            }
        }
        LinearLayout last = newRow();
        if (numbers) {
            addKey(last, "删除", "backspace");
            addKey(last, "0", "0");
        }
        addKey(last, "完成", "done");
        upperCase = false;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        pad.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * context.getResources().getDisplayMetrics().density)));
        return row;
    }

    private void addKey(LinearLayout row, String label, String tag) {
        PassGuardButton key = new PassGuardButton(context);
        key.setText(label);
        key.setTag(tag);
        key.setAllCaps(false);
        key.setOnClickListener(new KeyClickListener(this));
        if ("backspace".equals(tag)) {
            key.setOnLongClickListener(new BackspaceLongClickListener(this));
            key.setOnTouchListener(new BackspaceTouchListener(this));
        }
        row.addView(key, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        keys.add(key);
    }

    public void show() {
        showAtLocation(editText, Gravity.BOTTOM, 0, 0);
        callBack.showAction();
        if (showAction != null) {
            showAction.doActionFunction();
        }
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        removeTip(null);
        if (wasShowing) {
            callBack.hideAction();
            if (hideAction != null) {
                hideAction.doActionFunction();
            }
        }
    }

    /** The keyboard's height in pixels, measured when it has not been laid out yet. */
    @Override
    public int getHeight() {
        if (pad.getHeight() > 0) {
            return pad.getHeight();
        }
        pad.measure(View.MeasureSpec.makeMeasureSpec(context.getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return pad.getMeasuredHeight();
    }

    public void uninitPassGuardKeyBoard() {
        dismiss();
        typed.setLength(0);
    }

    public void clear() {
        typed.setLength(0);
    }

    /** What the user typed: the kept characters when masked, else the field's text. */
    private String plainText() {
        return masked ? typed.toString() : callBack.getEditText();
    }

    /** Whether the typed text matches the match rule (any text when there is none). */
    public boolean checkMatch() {
        return matchRegex == null || plainText().matches(matchRegex);
    }

    /** The typed text encrypted with the public key; null without a key or when it cannot be encrypted. */
    public String getCiphertext() {
        if (publicKey == null) {
            return null;
        }
        try {
            return PassGuardEncrypt.getInstance().getCipherText(plainText(), cipherKey == null ? "" : cipherKey, publicKey);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The MD5 digest of the typed text, in lower-case hex. */
    public String getMd5() {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(plainText().getBytes("UTF-8"))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** One value: how many kinds of characters (digits, lower case, upper case, others) the text mixes. */
    public int[] getPassLevel() {
        String text = plainText();
        boolean digit = false, lower = false, upper = false, other = false;
        for (char c : text.toCharArray()) {
            if (Character.isDigit(c)) {
                digit = true;
            } else if (Character.isLowerCase(c)) {
                lower = true;
            } else if (Character.isUpperCase(c)) {
                upper = true;
            } else {
                other = true;
            }
        }
        return new int[]{(digit ? 1 : 0) + (lower ? 1 : 0) + (upper ? 1 : 0) + (other ? 1 : 0)};
    }

    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putString("typed", typed.toString());
        return state;
    }

    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            typed.setLength(0);
            typed.append(((Bundle) state).getString("typed", ""));
        }
    }

    public void setKeyBoardShowAction(doAction action) {
        showAction = action;
    }

    public void setKeyBoardHideAction(doAction action) {
        hideAction = action;
    }

    public void setCipherKey(String key) {
        cipherKey = key;
    }

    public void setPublicKey(String key) {
        publicKey = key;
    }

    /** Whether the key may be typed under the input rule (any key when there is none). */
    boolean filter(String key) {
        return inputRegex == null || key.matches(inputRegex);
    }

    /** Keeps the typed character in place of the selection, as the field puts '*' there. */
    void addAsterisk(String key) {
        int start = Math.min(callBack.getStartSelection(), typed.length());
        int end = Math.min(callBack.getEndSelection(), typed.length());
        typed.replace(start, end, key);
    }

    /** Drops the kept characters that the following backspace removes from the field. */
    void removeLastAsterisk() {
        int start = Math.min(callBack.getStartSelection(), typed.length());
        int end = Math.min(callBack.getEndSelection(), typed.length());
        if (start != end) {
            typed.delete(start, end);
        } else if (start > 0) {
            typed.deleteCharAt(start - 1);
        }
    }

    /** Masks a character still shown in plain at once. */
    void stopShow() {
        if (replaceThread != null && replaceThread.isAlive()) {
            replaceThread.interrupt();
            callBack.replaceText();
        }
    }

    /** Switches the letter keys between lower and upper case; shifted follows the keys. */
    void setShfiftState() {
        upperCase = !upperCase;
        shifted = upperCase;
        for (PassGuardButton key : keys) {
            String tag = (String) key.getTag();
            if (tag.length() == 1 && Character.isLetter(tag.charAt(0))) {
                String letter = upperCase ? tag.toUpperCase() : tag.toLowerCase();
                key.setTag(letter);
                key.setText(letter);
            }
        }
    }

    void refreshShiftKey() {
        for (PassGuardButton key : keys) {
            if ("shift".equals(key.getTag())) {
                key.setSelected(upperCase || capsLock);
            }
        }
    }

    void changeKeyBoard(String tag) {
        buildKeys("changenumber".equals(tag) || useNumberPad);
    }

    /** Shows the pressed key enlarged, centred on x above y. */
    void addTip(String key, int x, int y, int width, int height) {
        removeTip(null);
        TextView label = new TextView(context);
        label.setText(key);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(28);
        label.setBackgroundColor(0xFFFFFFFF);
        tip = new PopupWindow(label, width, height);
        tip.showAtLocation(editText, Gravity.NO_GRAVITY, x - width / 2, y - height / 2);
    }

    void removeTip(String key) {
        if (tip != null) {
            tip.dismiss();
            tip = null;
        }
    }

    /** The key under the point given in screen coordinates, other than from; null when none. */
    View findForwardView(Point point, View from) {
        int[] location = new int[2];
        for (PassGuardButton key : keys) {
            key.getLocationOnScreen(location);
            Rect rect = new Rect(location[0], location[1], location[0] + key.getWidth(), location[1] + key.getHeight());
            if (key != from && rect.contains(point.x, point.y)) {
                return key;
            }
        }
        return null;
    }

    /** Key images of the image mode, read from the assets folder "passguard". */
    static final class ImageLoader {
        private final Context context;

        ImageLoader(Context context) {
            this.context = context;
        }

        Drawable LoadScaledImage(String name) {
            try {
                InputStream in = context.getAssets().open("passguard/" + name);
                try {
                    return Drawable.createFromStream(in, name);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                return null;
            }
        }
    }
}
