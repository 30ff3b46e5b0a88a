/*
 * Supplies expression images by turning each string in the list into a drawable resource id by
 * name and setting that drawable as an item's background. getView reuses recycled rows through the
 * ExpressionViewHolder kept in the view's tag.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.aldator.client.R;

import java.util.List;

/**
 * 表情的适配器类
 */
public class ExpressionAdapter extends BaseAdapter {
    private List<String> itemList;
    private LayoutInflater inflater;
    private Activity context;

    public ExpressionAdapter(List<String> itemList, Activity context) {
        this.itemList = itemList;
        this.context = context;
        this.inflater = context.getLayoutInflater();
    }

    public int getCount() {
        // A null list counts as empty; getItem and getItemId have no such guard.
        return itemList != null ? itemList.size() : 0;

    }

    public Object getItem(int position) {
        return itemList.get(position);

    }

    public long getItemId(int position) {
        // The item id is the drawable's resource id looked up by name in the given package, or 0
        // if no drawable with that name exists there.
        return context.getResources().getIdentifier(itemList.get(position), "drawable", "com.aldator.talicaiclient");

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ExpressionViewHolder itemHolder = null;
        if (convertView == null) {
            // Inflated with no parent, so the root's XML layout params are not applied.
            convertView = inflater.inflate(R.layout.expression_item, null);
            itemHolder = new ExpressionViewHolder();
            itemHolder.image = (ImageView) convertView.findViewById(R.id.expression_item);
            convertView.setTag(itemHolder);

        } else {

            itemHolder = (ExpressionViewHolder) convertView.getTag();

        }
        // An unknown name yields 0, and setBackgroundResource(0) clears the background instead of
        // failing.
        int imageId = context.getResources().getIdentifier(itemList.get(position), "drawable", context.getPackageName());

        itemHolder.image.setBackgroundResource(imageId);

        return convertView;

    }

    public static class ExpressionViewHolder {
        public ImageView image;

    }
}
