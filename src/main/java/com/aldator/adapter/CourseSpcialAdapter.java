/*
 * Shows CourseTopic items as rows with a rounded icon and a name. getView inflates a
 * special_topic_item row only when no recycled view is given and keeps its views in a
 * SpecialTopicHolder tag. setData then loads the icon through the shared ImageLoader, using the
 * options built in the constructor, and sets the name. setItemList replaces the list without
 * refreshing the view itself.
 */
package com.aldator.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.aldator.client.R;
import com.aldator.domain.network.CourseTopic;

import java.util.List;

public class CourseSpcialAdapter extends MyBaseAdapter<CourseTopic> {
    private List<CourseTopic> itemList;
    private LayoutInflater inflater;
    private CourseTopic courseTopic;
    public DisplayImageOptions options;

    public CourseSpcialAdapter(List<CourseTopic> itemList, LayoutInflater inflater) {
        super();
        // Loading, empty-URI and failed images all show the same default drawable. Bitmaps are
        // drawn with a corner radius of 30 and cached both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.default_image)
                .showImageForEmptyUri(R.drawable.default_image)
                .showImageOnFail(R.drawable.default_image)
                .displayer(new RoundedBitmapDisplayer(30))
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .build();
        this.itemList = itemList;
        this.inflater = inflater;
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
        // Row ids are topic ids rather than positions, so getItemId needs a topic at every index
        // the list view asks for.
        return itemList.get(position).getCourseTopicId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialTopicHolder specialTopicHolder = null;
        if (convertView == null) {
            specialTopicHolder = new SpecialTopicHolder();
            // initHolder fills the new holder's views and returns the inflated row, which then
            // gets the holder as its tag.
            convertView = initHolder(specialTopicHolder);
            convertView.setTag(specialTopicHolder);
        } else {
            specialTopicHolder = (SpecialTopicHolder) convertView.getTag();
        }
        setData(specialTopicHolder, position);
        return convertView;
    }

    /**
     * 首次加载的时候 初始化控件 并且赋值 减轻数据改变的时候 视图的频繁创建
     *
     * @param holder
     */
    private View initHolder(SpecialTopicHolder holder) {
        View view = inflater.inflate(R.layout.special_topic_item, null);
        holder.iconView = (ImageView) view.findViewById(R.id.iv_course_ourse_topic);
        holder.nameView = (TextView) view.findViewById(R.id.tv_course_tab_course_topic_name);
        return view;
    }

    /**
     * 当数据改变的时候 调用的方法  这里可以根据position来取当前的数据 更改界面的内容
     *
     * @param holder
     * @param position
     */
    private void setData(SpecialTopicHolder holder, int position) {
        // courseTopic is a field overwritten on every bind, so it only ever holds the most
        // recently bound topic.
        courseTopic = itemList.get(position);
        ImageLoader.getInstance().displayImage(courseTopic.getIcon_sm(), holder.iconView, options);
        holder.nameView.setText(courseTopic.getName());
    }

    public static class SpecialTopicHolder {
        public ImageView iconView;
        public TextView nameView;
    }


    @Override
    public List<CourseTopic> getItemList() {
        return itemList;
    }

    @Override
    public void setItemList(List<CourseTopic> list) {
        // Only the reference is swapped; the caller has to call notifyDataSetChanged for the rows
        // to redraw.
        this.itemList = list;
    }
}
