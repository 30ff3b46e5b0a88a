/*
 * Shows at most three posts, each row inflated from group_top_item and showing the post title.
 * Lists given to the constructor or to setItemList first pass through duplicateData, so the stored
 * list holds no repeated posts. getView reuses recycled rows through a GroupTopPostHolder kept in
 * the view tag.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldator.client.R;
import com.aldator.domain.gen.PostInfoExt;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GroupTopPostAdapter extends MyBaseAdapter<PostInfoExt> {

    private List<PostInfoExt> itemList;
    private Context context;
    private LayoutInflater inflater;

    public GroupTopPostAdapter(Activity activity, List<PostInfoExt> itemList) {
        this.itemList = duplicateData(itemList);
        this.inflater = activity.getLayoutInflater();
    }

    /**
     * 去除重复数据
     */
    private List<PostInfoExt> duplicateData(List<PostInfoExt> itemList) {
        // A LinkedHashSet drops repeated posts, as judged by PostInfoExt's equals and hashCode,
        // and keeps first-seen order, so [A, B, A, C] becomes [A, B, C]. The result is a new
        // ArrayList, and the caller's list is not modified.
        Set<PostInfoExt> set = new LinkedHashSet<PostInfoExt>();
        List<PostInfoExt> list = new ArrayList<>();
        set.addAll(itemList);
        list.addAll(set);
        return list;
    }

    private View initHolder(GroupTopPostHolder holder) {
        View convertView = inflater.inflate(R.layout.group_top_item, null);
        holder.groupTopImage = (TextView) convertView.findViewById(R.id.group_top_image);
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
        return convertView;
    }

    private void setData(GroupTopPostHolder holder, int position) {
        PostInfoExt item = itemList.get(position);
        holder.titleView.setText(item.getTitle());
    }

    public static class GroupTopPostHolder {

        public TextView groupTopImage;
        public TextView titleView;

    }

    @Override
    public int getCount() {
        // Caps the row count at three whatever the list size: five posts give 3 and two posts give
        // 2. getItem and getView index the full list, so only the first three posts are ever
        // drawn.
        return itemList != null ?(itemList.size() > 3 ? 3:itemList.size()) : 0;
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupTopPostHolder holder = null;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // is stored in the tag. Otherwise the holder saved by an earlier call is read back.
        if (convertView == null) {
            holder = new GroupTopPostHolder();
            convertView = initHolder(holder);
            convertView.setTag(holder);
        } else {
            holder = (GroupTopPostHolder) convertView.getTag();
        }
        setData(holder, position);
        return convertView;
    }

    @Override
    public List<PostInfoExt> getItemList() {
        return itemList;
    }

    @Override
    public void setItemList(List<PostInfoExt> itemList) {
        this.itemList = duplicateData(itemList);
    }
}
