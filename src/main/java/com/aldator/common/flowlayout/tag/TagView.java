/*
 * A checkable label whose rounded background and text colour are redrawn each time its checked
 * state changes.
 */
package com.aldator.common.flowlayout.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * One tag of a {@link TagListView}: a rounded label that shows whether it is selected.
 */
public class TagView extends CheckedTextView {

    public TagView(Context context) {
        super(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        // The horizontal padding is twice the vertical: 16dp across, 8dp up and down.
        setPadding(2 * padding, padding, 2 * padding, padding);
        setGravity(Gravity.CENTER);
        // Gives the tag its unchecked look at creation, before any setChecked call.
        updateLook();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateLook();
    }

    private void updateLook() {
        GradientDrawable background = new GradientDrawable();
        // The radius is three times the vertical padding, which gives 24dp here.
        background.setCornerRadius(getPaddingTop() * 3);
        background.setStroke(2, Color.parseColor("#DE5881"));
        // When checked, the fill takes the border colour and the text turns white; when unchecked,
        // the fill is white and the text takes that colour.
        background.setColor(isChecked() ? Color.parseColor("#DE5881") : Color.WHITE);
        setBackgroundDrawable(background);
        setTextColor(isChecked() ? Color.WHITE : Color.parseColor("#DE5881"));
    }
}
