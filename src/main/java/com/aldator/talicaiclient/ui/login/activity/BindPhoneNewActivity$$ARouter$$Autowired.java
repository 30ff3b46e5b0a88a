/*
 * Copies the "next" extra from the launching intent into BindPhoneNewActivity.nextLink when
 * ARouter injects it. The field keeps its current value when the intent has no extras or lacks
 * that key.
 */
package com.aldator.talicaiclient.ui.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindPhoneNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneNewActivity substitute = (BindPhoneNewActivity)target;
    substitute.nextLink = substitute.getIntent().getExtras() == null ? substitute.nextLink : substitute.getIntent().getExtras().getString("next", substitute.nextLink);
  }
}
