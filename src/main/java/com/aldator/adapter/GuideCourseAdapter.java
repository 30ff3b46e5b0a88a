/*
 * Lists courses in guide_licai_course rows showing the name, a level label and the enrolled count,
 * with the header block shown only above the first row. getView recycles rows through a
 * GuideCourseHolder kept in the view tag, then setData fills it from itemList. setItemList stores
 * the given list as it is.
 */
package com.aldator.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldator.client.R;
import com.aldator.domain.gen.CourseInfoExt;

import java.util.List;

public class GuideCourseAdapter extends MyBaseAdapter<CourseInfoExt> {

    private List<CourseInfoExt> itemList;
    private Activity context;

    public GuideCourseAdapter(Activity context, List<CourseInfoExt> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    private View initHolder(GuideCourseHolder holder) {
        View convertView = context.getLayoutInflater().inflate(R.layout.guide_licai_course, null);
        holder.headLayout = convertView.findViewById(R.id.ll_head);
        holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
        holder.levelView = (TextView) convertView.findViewById(R.id.tv_leve);
        holder.studyNumView = (TextView) convertView.findViewById(R.id.tv_study_num);
        return convertView;
    }

    private void setData(GuideCourseHolder holder, int position) {
        CourseInfoExt item = itemList.get(position);
        holder.titleView.setText(item.getName());
        // Level 0 maps to the beginner label and 1 to the intermediate label. Every other value,
        // negatives included, maps to the advanced label.
        String level = item.getLevel() == 0 ? "初级" : (item.getLevel() == 1 ? "中级" : "高级");
        holder.levelView.setText(level);
        // The count is turned into text explicitly, because an int passed to setText would be read
        // as a string resource id.
        holder.studyNumView.setText(String.valueOf(item.getEnrolledCount()));
    }

    public static class GuideCourseHolder {
        public TextView titleView;
        public TextView levelView;
        public TextView studyNumView;
        public View headLayout;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return itemList == null ? 0 : itemList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GuideCourseHolder holder = null;
        if (convertView == null) {
            holder = new GuideCourseHolder();
            convertView = initHolder(holder);
            convertView.setTag(holder);
        } else {
            holder = (GuideCourseHolder) convertView.getTag();
        }
        // Both branches are needed because a recycled row keeps its earlier visibility. A row
        // first built for position 0 and reused at position 3 must have its header hidden again.
        if(position > 0){
            holder.headLayout.setVisibility(View.GONE);
        }else{
            holder.headLayout.setVisibility(View.VISIBLE);
        }
        setData(holder, position);
        return convertView;
    }

    @Override
    public List<CourseInfoExt> getItemList() {
        return itemList;
    }

    @Override
    public void setItemList(List<CourseInfoExt> itemList) {
        this.itemList = itemList;
    }
}
