/*
 * Copies the launching Intent's "next" string extra into LoginActivity.next_link when ARouter
 * injects the activity. Without extras, or without that key, the field keeps the value it already
 * had.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginActivity substitute = (LoginActivity)target;
    substitute.next_link = substitute.getIntent().getExtras() == null ? substitute.next_link : substitute.getIntent().getExtras().getString("next", substitute.next_link);
  }
}
