/*
 * Builds a bottom sheet with two separate rounded boxes: an upper block holding an optional title
 * and the list of actions, and a cancel button below it. An 8dp gap separates them, and 8dp of
 * padding sits under the button. The constructor fixes the sheet at the bottom, nearly full width,
 * and creates the list adapter so item setters can edit it before any view exists. onCreateView
 * assembles the views once. setUiBeforShow then pushes every stored setting into them and
 * refreshes the adapter, so it must run after onCreateView. A tap on an action or on cancel
 * dismisses the sheet before calling the matching listener, and either listener may be null.
 */
package com.aldator.common.dialog.popup;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.aldator.common.dialog.BaseDialog;
import com.aldator.common.dialog.ListDialogAdapter;

/**
 * Bottom sheet with an optional title, a list of actions and a cancel button below them. A chosen
 * action closes the sheet and is reported with its position; the cancel button closes it and is
 * reported to the {@link OnCancelClickListener}.
 */
public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    /**
     * Created in the constructor. The item setters and specialItemTextColor write into it, and
     * notifyDataSetChanged in setUiBeforShow makes those changes visible.
     */
    private final ListDialogAdapter mAdapter;
    private CharSequence mTitle = "提示";
    private boolean mIsTitleShow = true;
    private int mTitleTextColor = Color.parseColor("#8F8F8F");
    private float mTitleTextSize = 14f;
    private int mTitleBgColor = Color.parseColor("#F7F7F7");
    private int mLvBgColor = Color.parseColor("#F7F7F7");
    private CharSequence mCancelText = "取消";
    private int mCancelTextColor = Color.parseColor("#44A2FF");
    private float mCancelTextSize = 17f;
    private float mCornerRadius = 5f;
    /**
     * Uses the platform listener type and receives the list's own click arguments unchanged.
     */
    private AdapterView.OnItemClickListener mOnItemClickListener;
    private OnCancelClickListener mOnCancelClickListener;

    private LinearLayout mSheet;
    private TextView mTvTitle;
    private ListView mListView;
    private TextView mTvCancel;

    public ActionSheetDialog(Context context, CharSequence[] items, View animateView) {
        super(context);
        mWidthScale = 0.95f;
        // Anchors the sheet to the bottom edge with no offset.
        setGravityAndOffset(Gravity.BOTTOM, 0, 0);
        mAdapter = new ListDialogAdapter(context, items, Color.parseColor("#44A2FF"), 17f, Gravity.CENTER);
    }

    @Override
    public View onCreateView() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        // Space below the cancel button, so the button does not touch the bottom edge of the
        // dialog's area.
        root.setPadding(0, 0, 0, dp2px(8));

        // Title and list share one container, so a single rounded background covers both.
        mSheet = new LinearLayout(mContext);
        mSheet.setOrientation(LinearLayout.VERTICAL);
        mTvTitle = new TextView(mContext);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setPadding(dp2px(10), dp2px(10), dp2px(10), dp2px(10));
        mSheet.addView(mTvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mListView = new ListView(mContext);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener runs with the sheet already closing; with no listener set, a tap
                // just closes it.
                dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(parent, view, position, id);
                }
            }
        });
        mSheet.addView(mListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(mSheet, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mTvCancel = new TextView(mContext);
        mTvCancel.setGravity(Gravity.CENTER);
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onCancelClick();
                }
            }
        });
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dp2px(48));
        // Gap that separates the cancel box from the actions box.
        cancelParams.topMargin = dp2px(8);
        root.addView(mTvCancel, cancelParams);
        return root;
    }

    @Override
    public void setUiBeforShow() {
        float radius = dp2px(mCornerRadius);
        // The whole actions block gets the list background colour. The title draws its own rounded
        // background over the top of that block, with the same radius.
        mSheet.setBackgroundDrawable(roundRect(mLvBgColor, radius));
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setTextSize(mTitleTextSize);
        mTvTitle.setBackgroundDrawable(roundRect(mTitleBgColor, radius));
        mTvCancel.setText(mCancelText);
        mTvCancel.setTextColor(mCancelTextColor);
        mTvCancel.setTextSize(mCancelTextSize);
        // The cancel background is always white; only its text, colour and size can be set.
        mTvCancel.setBackgroundDrawable(roundRect(Color.WHITE, radius));
        mAdapter.notifyDataSetChanged();
    }

    public ActionSheetDialog setTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public ActionSheetDialog titleTextSize(float sp) {
        mTitleTextSize = sp;
        return this;
    }

    public ActionSheetDialog titleBgColor(int color) {
        mTitleBgColor = color;
        return this;
    }

    public ActionSheetDialog lvBgColor(int color) {
        mLvBgColor = color;
        return this;
    }

    public ActionSheetDialog itemTextColor(int color) {
        mAdapter.textColor = color;
        return this;
    }

    public ActionSheetDialog itemTextSize(float sp) {
        mAdapter.textSize = sp;
        return this;
    }

    /** Colour of one item, e.g. a destructive action. */
    public ActionSheetDialog specialItemTextColor(int position, int color) {
        // Stored in the adapter by list position, so it belongs to that position rather than to a
        // particular text; rows are redrawn in setUiBeforShow.
        mAdapter.specialColors.put(position, color);
        return this;
    }

    public ActionSheetDialog cancelText(String text) {
        mCancelText = text;
        return this;
    }

    public ActionSheetDialog cancelTextColor(int color) {
        mCancelTextColor = color;
        return this;
    }

    public ActionSheetDialog cancelTextSize(float sp) {
        mCancelTextSize = sp;
        return this;
    }

    /** Corner radius in dp. */
    public ActionSheetDialog cornerRadius(float dp) {
        mCornerRadius = dp;
        return this;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The only caller of this listener is the cancel button's click handler, so closing the sheet
     * any other way does not notify it.
     */
    public void setOnCancelClickListener(OnCancelClickListener listener) {
        mOnCancelClickListener = listener;
    }

    public interface OnCancelClickListener {
        void onCancelClick();
    }
}
