/*
 * Shows a list of choices in a rounded box under an optional title, either centred or, in bottom
 * style, at the foot of the screen. The constructor creates the list adapter up front, so the item
 * setters can change its text colour, size and gravity before any view exists. onCreateView builds
 * the title and list once. setUiBeforShow then applies the title settings and asks the adapter to
 * redraw, which is when item changes take effect. Tapping a row dismisses the dialog first and
 * then passes the row to the listener, if one is set.
 */
package com.aldator.common.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Dialog with an optional title above a list of choices; a chosen item closes the dialog and is
 * reported with its position.
 */
public class NormalListDialog extends BaseDialog<NormalListDialog> {

    private CharSequence mTitle = "提示";
    private boolean mIsTitleShow = true;
    private int mTitleTextColor = Color.parseColor("#303030");
    private float mTitleTextSize = 16.5f;
    private int mTitleBgColor = Color.WHITE;
    private boolean mTitleSingleLine = true;
    private int mTitleGravity = Gravity.CENTER;
    private float mCornerRadius = 5f;
    /**
     * Created once in the constructor and shared with the list; the item setters write its fields
     * directly.
     */
    private final ListDialogAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;

    private LinearLayout mRoot;
    private TextView mTvTitle;
    private ListView mListView;

    public NormalListDialog(Context context, String[] items) {
        this(context, items, false);
    }

    /** With bottomStyle the dialog sits at the bottom of the screen. */
    public NormalListDialog(Context context, String[] items, boolean bottomStyle) {
        super(context);
        // Width share for the base dialog: 0.95 in bottom style, 0.8 when centred.
        mWidthScale = bottomStyle ? 0.95f : 0.8f;
        if (bottomStyle) {
            setGravityAndOffset(Gravity.BOTTOM, 0, 0);
        }
        mAdapter = new ListDialogAdapter(context, items, Color.parseColor("#303030"), 15f,
                Gravity.CENTER_VERTICAL | Gravity.START);
    }

    @Override
    public View onCreateView() {
        mRoot = new LinearLayout(mContext);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setPadding(dp2px(18), dp2px(12), dp2px(18), dp2px(12));
        mRoot.addView(mTvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mListView = new ListView(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissal is requested before the listener runs, so the dialog closes even when
                // no listener is set or the listener fails.
                dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.OnItemClick(parent, view, position, id);
                }
            }
        });
        mRoot.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return mRoot;
    }

    @Override
    public void setUiBeforShow() {
        // The dp radius is converted once and used for both the box and the title background, so
        // their corners match.
        float radius = dp2px(mCornerRadius);
        mRoot.setBackgroundDrawable(roundRect(Color.WHITE, radius));
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(mTitleTextSize);
        mTvTitle.setGravity(mTitleGravity);
        mTvTitle.setSingleLine(mTitleSingleLine);
        // Ellipsis applies only in single-line mode; with null, a multi-line title wraps instead
        // of being cut off.
        mTvTitle.setEllipsize(mTitleSingleLine ? TextUtils.TruncateAt.END : null);
        mTvTitle.setBackgroundDrawable(roundRect(mTitleBgColor, radius));
        // Rebinds the rows so that colour, size or gravity set through the item setters since the
        // last show are applied.
        mAdapter.notifyDataSetChanged();
    }

    public NormalListDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalListDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public NormalListDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public NormalListDialog titleTextSize(float sp) {
        mTitleTextSize = sp;
        return this;
    }

    public NormalListDialog titleBgColor(int color) {
        mTitleBgColor = color;
        return this;
    }

    public NormalListDialog titleSingleLine(boolean singleLine) {
        mTitleSingleLine = singleLine;
        return this;
    }

    public NormalListDialog titleContentGravity(int gravity) {
        mTitleGravity = gravity;
        return this;
    }

    /**
     * The item setters change the shared adapter; the change appears on screen at the next
     * setUiBeforShow.
     */
    public NormalListDialog itemTextColor(int color) {
        mAdapter.textColor = color;
        return this;
    }

    public NormalListDialog itemTextSize(float sp) {
        mAdapter.textSize = sp;
        return this;
    }

    public NormalListDialog itemContentGravity(int gravity) {
        mAdapter.gravity = gravity;
        return this;
    }

    /** Corner radius in dp. */
    public NormalListDialog cornerRadius(float dp) {
        mCornerRadius = dp;
        return this;
    }

    /**
     * Null is allowed; a tap then only closes the dialog.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
