/*
 * Shows a course's learning state as one button and reports taps with that state. setStatus stores
 * the enrollment flag and the next lesson, then picks the background colour and label. The click
 * handler set up in the constructor passes the stored pair to whichever CustomerClickListener was
 * added last, then records the click with the analytics helper.
 */
package com.aldator.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;
import com.aldator.domain.gen.LessonInfoExt;

public class CourseLearnStatusButton extends Button {
    public boolean isAdd = false;//是否是已加入的课程
    public LessonInfoExt nextLesson;//已经加入的课程中下次学习课程信息（为空说明已学完）
    /**
     * Only one listener is held, and each addCustomerClickListener call replaces it; with none
     * set, a tap is only tracked.
     */
    public CustomerClickListener listener;
    private boolean isFinish;

    public CourseLearnStatusButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(isAdd, nextLesson);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void addCustomerClickListener(CustomerClickListener listener) {
        this.listener = listener;
    }

    public interface CustomerClickListener {
        void onClick(boolean isAdd, LessonInfoExt nextLesson);
    }

    /**
     * 设置按钮状态
     */
    public void setStatus(boolean isAdd, LessonInfoExt nextLesson, int progress) {
        // Both values are stored before any branch, so a later tap reports them even when the
        // label ignores them, as in the not-joined case.
        this.isAdd = isAdd;
        this.nextLesson = nextLesson;
        setIsFinish(false);
        if (isAdd) {//已经加入课程的case
            if (nextLesson == null) {//已学完
                setBackgroundColor(getResources().getColor(R.color.color_CCCCCC));
                setText("已学完");
                // Only this branch sets isFinish to true; every other state leaves it cleared.
                setIsFinish(true);
            } else {
                // Progress only separates zero from anything else. With progress 0 the label reads
                // 开始学习：plus the lesson name; with 3 or any other non-zero value it reads 继续学习：plus
                // the name. Both labels use the same colour.
                if (progress == 0) {
                    setBackgroundColor(getResources().getColor(R.color.color_F96B91));
                    setText("开始学习：" + nextLesson.getName());
                } else {
                    setBackgroundColor(getResources().getColor(R.color.color_F96B91));
                    setText("继续学习：" + nextLesson.getName());
                }
            }
        } else {//没有加入课程
            setBackgroundColor(getResources().getColor(R.color.color_F96B91));
            setText("加入课程");

        }


    }

    public boolean isAdd() {
        return isAdd;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public void setIsFinish(boolean isFinish) {
        this.isFinish = isFinish;
    }

}
