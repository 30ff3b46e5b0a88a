/*
 * Shows a course's lessons as a numbered list with learned or not-learned markers, and opens a
 * lesson's detail screen on tap. Data arrives by appending or replacing a batch. Each change
 * refreshes the adapter and then resizes the bound ListView to the summed height of all its rows.
 * Each bind stores the lesson on its row view, and the row's click listener reads it back from
 * there.
 */
package com.aldator.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.client.CourseLessonDetailActivity;
import com.aldator.client.R;
import com.aldator.domain.gen.LessonInfoExt;

import java.util.List;

public class CourseCatalogAdapter extends BaseAdapter {
    public List<LessonInfoExt> data;
    public Context context;
    public LayoutInflater inflater;
    public long courseId;

    public ListView bindListView;

    public CourseCatalogAdapter(Context context, long courseId, ListView bindListView){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.courseId = courseId;
        this.bindListView = bindListView;
    }

    /**
     * The first non-null batch becomes the list itself, and later batches are added to that same
     * list object. A null batch changes nothing.
     */
    public void addDataAndNotify(List<LessonInfoExt> data){
        if (null != data) {
            if(this.data == null){
                this.data = data;
            }else{
                this.data.addAll(data);
            }
            notifyDataSetChanged();
            setListViewHeightBasedOnChildren();
        }
    }

    public void replaceDataAndNotify(List<LessonInfoExt> data){
        if (null != data) {
            this.data = data;
            notifyDataSetChanged();
            setListViewHeightBasedOnChildren();
        }
    }

    /**
     * Builds a fresh view for every row, measures it unconstrained and sums the heights, then adds
     * one divider between each pair of rows. With 3 rows of 100 px and 2 px dividers, the height
     * becomes 300 + 2 × 2 = 304.
     */
    public void setListViewHeightBasedOnChildren() {
        int totalHeight = 0;
        for (int i = 0; i < getCount(); i++) {
            View listItem = getView(i, null, bindListView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = bindListView.getLayoutParams();
        // Math.max keeps the divider count at zero for an empty list instead of letting it go
        // negative.
        params.height = totalHeight + (bindListView.getDividerHeight() * Math.max(0, bindListView.getCount() - 1));
        bindListView.setLayoutParams(params);
    }

    @Override
    public int getCount() {
        return null == data ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return null == data ? null : data.get(position);
    }

    @Override
    public long getItemId(int id) {
        // The position doubles as the id.
        return id;
    }

    @Override
    public View getView(final int id, View convertView, ViewGroup parent) {
        CatalogViewHolder holder = null;
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.course_catalog_item, null, false);
            holder = new CatalogViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.course_catalog_item_name);
            holder.statusView = (ImageView) convertView.findViewById(R.id.course_catalog_item_status);

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The lesson is read from the tag at click time, so a recycled row opens the
                    // lesson it currently shows. The shared preference flag is set before the
                    // detail screen starts.
                    LessonInfoExt item = (LessonInfoExt) (v.getTag(R.id.course_catalog_item_name));
                    if (null != item) {
                        AldatorApplication.setSharedPreferences("isCourseTopic", true);
                        CourseLessonDetailActivity.invoke(
                                context
                                , courseId
                                , item.getLessonId());

                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }



            });

            convertView.setTag(holder);

        }else{
            holder = (CatalogViewHolder) convertView.getTag();
        }

        LessonInfoExt item = (LessonInfoExt)getItem(id);
        // Retagged on every bind, recycled views included, so the click handler stays in step with
        // the position.
        convertView.setTag(R.id.course_catalog_item_name, item);

        initView(holder, id);
        return convertView;
    }

    public void initView(CatalogViewHolder holder, int id) {
        LessonInfoExt item = (LessonInfoExt)getItem(id);
        if (null == item) {
            return;
        }

        // Rows are numbered from one, so position 0 shows "1.  " followed by the lesson name.
        holder.nameView.setText(Integer.toString(id+1) + ".  " + item.getName());
        if (item.getHasLearned()) {
            holder.statusView.setBackgroundResource(R.drawable.lesson_complete);
        }
        else {
            holder.statusView.setBackgroundResource(R.drawable.lesson_no_complete);
        }
    }

    public class CatalogViewHolder {
        public TextView nameView;
        public ImageView statusView;
    }

}
