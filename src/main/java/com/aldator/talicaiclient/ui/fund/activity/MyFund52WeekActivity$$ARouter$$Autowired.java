/*
 * Copies the launching intent's int extra "plan_id" into MyFund52WeekActivity.plan_id. When the
 * extra is absent, the field's current value is passed as the default, so plan_id keeps that
 * value.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyFund52WeekActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyFund52WeekActivity substitute = (MyFund52WeekActivity)target;
    substitute.plan_id = substitute.getIntent().getIntExtra("plan_id", substitute.plan_id);
  }
}
