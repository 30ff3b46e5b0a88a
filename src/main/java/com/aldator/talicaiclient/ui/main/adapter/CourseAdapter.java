/*
 * Binds course cards in one layout, showing icon, name and level, and either a learned or finished
 * badge for enrolled courses or the learner count for others. The position-aware convert also
 * shows the sort bar only on the first row, checking the tab that matches sortType and registering
 * its tabs for child clicks.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.domain.gen.CourseInfoExt;
import com.aldator.talicaiclient.R;

import app.image.ImageLoader2;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseInfoExt,BaseViewHolder> {

    /**
     * Chosen sort tab: 0 recommended, 1 newest, 2 hottest; any other value checks none.
     */
    private int sortType;
    public CourseAdapter(List<CourseInfoExt> data) {
        super(R.layout.course_item,data);
    }

    public int getDataCount() {
        return getData() == null ? 0 : getData().size();
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    @Override
    public void convert(BaseViewHolder helper, CourseInfoExt item) {
        ImageLoader2.loadImageFromContext(mContext,item.getIcon(),(ImageView) helper.getView(R.id.course_item_iv));
        helper.setText(R.id.course_item_name,item.getName())
                .setText(R.id.course_item_difficult_degree,item.getLevelStr());
        if (item.getHasEnrolled()){
            // Finished only when learned lessons equal total lessons, e.g. 12 of 12; 11 of 12
            // shows the in-progress badge.
            if (item.getLearnedLessonsCount() == item.getLessonsCount()){//学完了
                helper.setImageResource(R.id.course_item_is_learn,R.drawable.is_finsh_learn);
            }else {
                helper.setImageResource(R.id.course_item_is_learn,R.drawable.is_learn);
            }
            helper.setVisible(R.id.course_item_learn_num,View.INVISIBLE)
                    .setVisible(R.id.course_item_is_learn,View.VISIBLE);
        }else {
            // Not enrolled: the badge is hidden and the learner count, e.g. 350人在学, takes its
            // place.
            helper.setText(R.id.course_item_learn_num,String.valueOf(item.getEnrolledCount()) + "人在学")
                    .setVisible(R.id.course_item_is_learn,View.INVISIBLE)
                    .setVisible(R.id.course_item_learn_num,View.VISIBLE);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, CourseInfoExt item, int position) {
        // Binds the card first, then toggles the sort bar, which is part of every row's layout but
        // visible only at position 0.
        super.convert(helper, item, position);
        if (position == 0){
            helper.setVisible(R.id.ll, View.VISIBLE)
                    .addOnClickListener(R.id.tv_title)
                    .addOnClickListener(R.id.tv_recommend)
                    .addOnClickListener(R.id.tv_new)
                    .addOnClickListener(R.id.tv_hot);
            if (sortType == 0){
                helper.setChecked(R.id.tv_recommend, true);
            }else if (sortType == 1){
                helper.setChecked(R.id.tv_new, true);
            }else if (sortType == 2){
                helper.setChecked(R.id.tv_hot, true);
            }
        }else {
            helper.setVisible(R.id.ll, View.GONE);
        }
    }

}
