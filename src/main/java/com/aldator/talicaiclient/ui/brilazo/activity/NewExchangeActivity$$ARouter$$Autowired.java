/*
 * When ARouter injects NewExchangeActivity, this fills its id field from the launch intent's "id"
 * int extra. If the extra is absent, the field's current value is kept.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewExchangeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NewExchangeActivity substitute = (NewExchangeActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
