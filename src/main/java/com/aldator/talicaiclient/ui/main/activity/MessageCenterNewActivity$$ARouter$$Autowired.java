/*
 * Copies the "index" int extra from the launching intent into a MessageCenterNewActivity's index
 * field when inject is called with that activity.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MessageCenterNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MessageCenterNewActivity substitute = (MessageCenterNewActivity)target;
    // A missing extra leaves index unchanged, because the field's current value is passed as the
    // default.
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
  }
}
