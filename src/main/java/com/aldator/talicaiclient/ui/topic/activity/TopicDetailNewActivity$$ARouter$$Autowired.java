/*
 * Copies launch extras from the activity's Intent into TopicDetailNewActivity's topicId, source
 * and mType when inject is called with that activity. Each field's current value is the default,
 * so a missing extra leaves it unchanged.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicDetailNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TopicDetailNewActivity substitute = (TopicDetailNewActivity)target;
    substitute.topicId = substitute.getIntent().getLongExtra("id", substitute.topicId);
    // getExtras can be null when the intent has no extras, so source then keeps its current value.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
    substitute.mType = substitute.getIntent().getIntExtra("order", substitute.mType);
  }
}
