/*
 * Sets plan_id on Fund52FinishWeekActivity from the "plan_id" int intent extra. It also looks up
 * the serialization service through ARouter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Fund52FinishWeekActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Fund52FinishWeekActivity substitute = (Fund52FinishWeekActivity)target;
    // The field's current value is the default, so a missing extra leaves plan_id unchanged.
    substitute.plan_id = substitute.getIntent().getIntExtra("plan_id", substitute.plan_id);
  }
}
