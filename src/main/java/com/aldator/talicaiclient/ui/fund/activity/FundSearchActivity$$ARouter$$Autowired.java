/*
 * Copies the "is_selected" boolean extra into FundSearchActivity.is_selected, keeping the field's
 * current value, false by default, when the intent has no such extra.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FundSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FundSearchActivity substitute = (FundSearchActivity)target;
    substitute.is_selected = substitute.getIntent().getBooleanExtra("is_selected", substitute.is_selected);
  }
}
