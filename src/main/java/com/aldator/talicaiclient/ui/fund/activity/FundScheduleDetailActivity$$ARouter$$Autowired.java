/*
 * Copies the "id" intent extra into FundScheduleDetailActivity.aip_id. When the intent has no
 * extras, or the extras lack that key, the field keeps whatever value it already had.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FundScheduleDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FundScheduleDetailActivity substitute = (FundScheduleDetailActivity)target;
    substitute.aip_id = substitute.getIntent().getExtras() == null ? substitute.aip_id : substitute.getIntent().getExtras().getString("id", substitute.aip_id);
    
  }
}
