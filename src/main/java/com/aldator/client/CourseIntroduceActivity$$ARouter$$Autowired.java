/*
 * Used by ARouter to inject CourseIntroduceActivity: it copies the launching intent's "id" long
 * extra into courseId, and when that extra is absent the field keeps its current value as the
 * default.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CourseIntroduceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;


  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CourseIntroduceActivity substitute = (CourseIntroduceActivity)target;
    substitute.courseId = substitute.getIntent().getLongExtra("id", substitute.courseId);
  }
}
