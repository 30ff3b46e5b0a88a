/*
 * Copies the "fund_id" string extra from the launching intent into FundNetValueActivity when
 * ARouter injects it. The field keeps its current value when the intent has no extras bundle or no
 * such key, because that value is passed as the default.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FundNetValueActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FundNetValueActivity substitute = (FundNetValueActivity)target;
    substitute.fund_id = substitute.getIntent().getExtras() == null ? substitute.fund_id : substitute.getIntent().getExtras().getString("fund_id", substitute.fund_id);
  }
}
