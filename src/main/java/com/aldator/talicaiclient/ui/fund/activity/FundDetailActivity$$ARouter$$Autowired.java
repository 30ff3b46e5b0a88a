/*
 * Copies route extras onto a FundDetailActivity's fields when inject is called with that activity:
 * "code" goes into fund_id, and is_fund_52 and source go into the fields of the same name. Each
 * field keeps its current value when its extra is missing.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FundDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FundDetailActivity substitute = (FundDetailActivity)target;
    // When there are no extras at all, fund_id is left unchanged. Otherwise getString's default
    // keeps the prior value if the "code" key is absent.
    substitute.fund_id = substitute.getIntent().getExtras() == null ? substitute.fund_id : substitute.getIntent().getExtras().getString("code", substitute.fund_id);
    substitute.is_fund_52 = substitute.getIntent().getBooleanExtra("is_fund_52", substitute.is_fund_52);
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
