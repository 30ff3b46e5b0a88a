/*
 * ARouter injector that copies the "id" and "roomId" long extras into OnlineCourseActivity's
 * courseId and chatroomId.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OnlineCourseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OnlineCourseActivity substitute = (OnlineCourseActivity)target;
    // The field's current value is used as the default, so a missing extra leaves the field
    // unchanged.
    substitute.courseId = substitute.getIntent().getLongExtra("id", substitute.courseId);
    substitute.chatroomId = substitute.getIntent().getLongExtra("roomId", substitute.chatroomId);
  }
}
