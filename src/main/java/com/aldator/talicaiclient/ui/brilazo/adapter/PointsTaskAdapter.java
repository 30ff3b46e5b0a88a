/*
 * Renders a mixed list of point tasks; each item's type picks one of five layouts registered in
 * the constructor. Type 1 is a group header, and types 2 to 5 are task rows. convert branches on
 * the holder's view type. Headers read their fields from the task's group object. Task rows show
 * title, deadline, button text, points reward and an optional description, and types 4 and 5 also
 * load an icon.
 */
package com.aldator.talicaiclient.ui.brilazo.adapter;

import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.TaskBean;

import app.image.ImageLoader2;
import app.util.DateUtils2;

import java.util.List;

public class PointsTaskAdapter extends BaseMultiItemQuickAdapter<TaskBean.Task, BaseViewHolder> {
    public PointsTaskAdapter(@Nullable List<TaskBean.Task> data) {
        super(data);
        // These type numbers are the values convert switches on, so adding a layout needs both a
        // mapping here and a case below.
        addItemType(1, R.layout.item_points_task_group);
        addItemType(2, R.layout.item_points_task_m);
        addItemType(3, R.layout.item_points_task_b);
        addItemType(4, R.layout.item_points_task_m2);
        addItemType(5, R.layout.item_points_task_b2);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, TaskBean.Task task) {
        switch (baseViewHolder.getItemViewType()){
            case 1:
                TaskBean.TaskArea group = task.getTaskGroup();
                baseViewHolder.setText(R.id.tv_group, group.getTitle())
                        .setText(R.id.tv_desc, Html.fromHtml(group.getDesc()));
                // Each group icon is loaded only when its URL is non-empty; otherwise that image
                // view is left unchanged.
                if(!TextUtils.isEmpty(group.getIcon1())){
                    ImageLoader2.loadImageFromContext(mContext, group.getIcon1(), (ImageView) baseViewHolder.getView(R.id.iv_icon1));
                }
                if(!TextUtils.isEmpty(group.getIcon2())){
                    ImageLoader2.loadImageFromContext(mContext, group.getIcon2(), (ImageView) baseViewHolder.getView(R.id.iv_icon2));
                }
                break;
            case 2:
            case 3:
            case 4:
            case 5:
                // Only the type 4 and 5 layouts load a per-task icon; types 2 and 3 skip it.
                if (baseViewHolder.getItemViewType() == 4 || baseViewHolder.getItemViewType() == 5) {
                    ImageLoader2.loadImageFromContext(mContext, task.getIcon(), (ImageView)baseViewHolder.getView(R.id.iv_icon));
                }
                // A stop time of 0 shows the fixed long-term label, and any other value is
                // formatted as a date through DateUtils2. The button and reward are marked
                // selected according to isFinish. The description view is hidden when the
                // description is empty.
                baseViewHolder.setText(R.id.tv_name, task.getTitle())
                        .setText(R.id.tv_time, task.getStop_time() == 0 ? "长期有效" : String.format("截止日期：%s", DateUtils2.formatTimestamp("yyyy-MM-dd", task.getStop_time())))
                        .setText(R.id.btn_action, task.getButton())
                        .setText(R.id.tv_points_add, String.format("她币+%s", task.getPoints()))
                        .setSelected(R.id.btn_action, task.isFinish())
                        .setSelected(R.id.tv_points_add, task.isFinish())
                        .setText(R.id.tv_topic, task.getDescription())
                        .setVisible(R.id.tv_topic, !TextUtils.isEmpty(task.getDescription()));
                break;
        }
    }
}
