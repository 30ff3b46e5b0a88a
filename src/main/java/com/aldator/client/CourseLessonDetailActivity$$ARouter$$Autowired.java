/*
 * Copies the courseId and lessonId long extras from the launching Intent into a
 * CourseLessonDetailActivity's public fields when inject is called; a missing extra leaves the
 * field's current value. It also fetches a SerializationService, which these two long fields do
 * not read.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseLessonDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CourseLessonDetailActivity substitute = (CourseLessonDetailActivity) target;
        substitute.courseId = substitute.getIntent().getLongExtra(CourseLessonDetailActivity.COURSE_ID , substitute.courseId);
        substitute.lessonId = substitute.getIntent().getLongExtra(CourseLessonDetailActivity.LESSON_ID , substitute.lessonId);
    }
}
