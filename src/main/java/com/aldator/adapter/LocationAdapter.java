/*
 * Lists locations by name, with one text view per row, and reuses recycled rows through a holder
 * kept in the view tag. A null list counts as empty, and the list can be read back or replaced.
 */
package com.aldator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aldator.client.R;

import app.dao.session.Location;

import java.util.List;

public class LocationAdapter extends BaseAdapter {

    private List<Location> itemList;
    private LayoutInflater inflater;

    public LocationAdapter(List<Location> itemList, Context context) {
        this.itemList = itemList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The location id is narrowed to an int before it is widened back to the long id.
        return itemList.get(position).getLocationId().intValue();
    }

    public List<Location> getItemList() {
        return itemList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        RegionItemHolder itemHolder;
        // Only a fresh row is inflated and searched for its text view; a recycled row reuses the
        // holder from its tag.
        if (convertView == null) {
            itemHolder = new RegionItemHolder();
            view = inflater.inflate(R.layout.item_region, null);
            itemHolder.regionText = (TextView) view.findViewById(R.id.tv_region);
            view.setTag(itemHolder);
        } else {
            view = convertView;
            itemHolder = (RegionItemHolder) view.getTag();
        }
        itemHolder.regionText.setText(itemList.get(position).getName());
        return view;
    }

    public void setItemList(List<Location> itemList) {
        this.itemList = itemList;
    }

    public static class RegionItemHolder {
        public TextView regionText;
    }
}
