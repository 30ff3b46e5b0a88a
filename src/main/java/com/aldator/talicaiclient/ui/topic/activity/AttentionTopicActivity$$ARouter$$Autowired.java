/*
 * Fills AttentionTopicActivity's status_id and title from the launch intent's String extras "id"
 * and "title". When the intent has no extras bundle, or a key is absent, the field keeps its
 * current value.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AttentionTopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AttentionTopicActivity substitute = (AttentionTopicActivity)target;
    substitute.status_id = substitute.getIntent().getExtras() == null ? substitute.status_id : substitute.getIntent().getExtras().getString("id", substitute.status_id);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
