/*
 * Supplies one TextView per item to a list. Every row uses the shared colour, size and gravity,
 * except rows whose position is in specialColors, which get that colour instead.
 */
package com.aldator.common.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Adapter of the list dialogs: one text row per item, with a shared text style and optional
 * per-row colours.
 */
public class ListDialogAdapter extends BaseAdapter {

    private final CharSequence[] items;
    public int textColor;
    public float textSize;
    public int gravity;
    /**
     * Maps a position to a colour; any position not in it uses textColor.
     */
    public final android.util.SparseIntArray specialColors = new android.util.SparseIntArray();
    private final Context context;

    public ListDialogAdapter(Context context, CharSequence[] items, int textColor, float textSize, int gravity) {
        this.context = context;
        // A null array is treated as an empty list.
        this.items = items == null ? new CharSequence[0] : items;
        this.textColor = textColor;
        this.textSize = textSize;
        this.gravity = gravity;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused and only restyled. A new row is 48 dp tall, with side padding a
        // third of that: at density 3 that is 144 px tall with 48 px padding.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(context);
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48,
                    context.getResources().getDisplayMetrics());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            int padding = height / 3;
            view.setPadding(padding, 0, padding, 0);
        }
        view.setText(items[position]);
        // The colour is set on every bind, so a recycled row does not keep another position's
        // colour.
        view.setTextColor(specialColors.get(position, textColor));
        view.setTextSize(textSize);
        view.setGravity(gravity);
        return view;
    }
}
