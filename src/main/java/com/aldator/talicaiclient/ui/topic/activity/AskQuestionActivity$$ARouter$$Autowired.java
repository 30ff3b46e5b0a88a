/*
 * Fills AskQuestionActivity's groupId and topic_id from the launch intent's long extras "id" and
 * "topic_id" when ARouter injects the activity. When an extra is absent, the field keeps its
 * current value.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AskQuestionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast requires ARouter to pass an AskQuestionActivity as target.
    AskQuestionActivity substitute = (AskQuestionActivity)target;
    substitute.groupId = substitute.getIntent().getLongExtra("id", substitute.groupId);
    substitute.topic_id = substitute.getIntent().getLongExtra("topic_id", substitute.topic_id);
  }
}
