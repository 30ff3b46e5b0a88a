/*
 * Copies the optional "source" string extra from the launching intent into a MyFundsActivity. The
 * field keeps its existing value when the intent has no extras or no "source" key.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyFundsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on every injection, but this injector only reads a
    // plain string.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyFundsActivity substitute = (MyFundsActivity) target;
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
