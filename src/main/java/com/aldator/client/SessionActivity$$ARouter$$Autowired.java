/*
 * Copies the launching intent's long extra "id" into SessionActivity.receiver_id when ARouter
 * injects a target, and keeps the field's current value when the extra is missing. It also fetches
 * ARouter's SerializationService before the copy.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SessionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SessionActivity substitute = (SessionActivity)target;
    substitute.receiver_id = substitute.getIntent().getLongExtra("id", substitute.receiver_id);
  }
}
