/*
 * Lists group members in a ListView, each row showing a name and an avatar loaded by ImageLoader.
 * Rows reuse inflated views through a tagged LeaderViewHolder. getCount leaves out the last member
 * when there is more than one, and every position lookup goes straight to itemList. The public
 * list, context and inflater are also used by GroupMemberAdapter.
 */
package com.aldator.adapter;
import app.support.ImageLoadListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.aldator.client.R;
import com.aldator.domain.gen.UserInfoExt;

import java.util.List;

public class GroupIntroductionsAdapter extends MyBaseAdapter<UserInfoExt> {
    public List<UserInfoExt> itemList = null;
    public Context context;
    public LayoutInflater inflater;

    public GroupIntroductionsAdapter(List<UserInfoExt> itemList, Context context) {
        super();
        this.itemList = itemList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        itemList.size();
        // Example: one member gives 1 row, five members give 4 rows (the last one is left out),
        // and an empty list gives 0.
        if(itemList.size()==1){
            return itemList.size();
        }
        return itemList != null && itemList.size() > 0 ? itemList.size() - 1 : 0;
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each member's user id rather than from the position.
        return itemList.get(position).getUserId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LeaderViewHolder holder = null;
        // A view is inflated only when there is none to reuse; its holder is stored as the tag so
        // later calls skip findViewById.
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_group_member, null);
            holder = new LeaderViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_leader_name);
            holder.photoView = (ImageView) convertView.findViewById(R.id.iv_leader_photo);
            convertView.setTag(holder);
        }else{
            holder = (LeaderViewHolder) convertView.getTag();
        }
        holder.nameView.setText(itemList.get(position).getName());

        ImageLoader.getInstance().displayImage(itemList.get(position).getAvatar(), holder.photoView, new ImageLoadListener());
        return convertView;
    }


    @Override
    public List<UserInfoExt> getItemList() {
        return itemList;
    }

    @Override
    public void setItemList(List<UserInfoExt> itemList) {
        // Swaps the list reference without notifying; notifyDataSetChanged is needed for the
        // ListView to redraw.
        this.itemList = itemList;
    }

    public static class LeaderViewHolder {
        public ImageView photoView;
        public TextView nameView;
    }
}
