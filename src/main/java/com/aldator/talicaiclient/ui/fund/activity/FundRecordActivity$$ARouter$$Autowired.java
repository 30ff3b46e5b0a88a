/*
 * Copies the "plan_id" and "isFund52" int extras into FundRecordActivity when ARouter injects it.
 * Each field's current value is the default when its key is absent.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FundRecordActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FundRecordActivity substitute = (FundRecordActivity)target;
    substitute.plan_id = substitute.getIntent().getIntExtra("plan_id", substitute.plan_id);
    substitute.isFund52 = substitute.getIntent().getIntExtra("isFund52", substitute.isFund52);
  }
}
