/*
 * Copies launch-intent extras into a routed activity's fields, keeping each field's current value
 * when its extra is absent.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TDRSettingPlanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TDRSettingPlanActivity substitute = (TDRSettingPlanActivity)target;
    // The bundle is checked for null first because a missing extras bundle cannot be read;
    // getIntExtra already returns the default in that case.
    substitute.activity_id = substitute.getIntent().getExtras() == null ? substitute.activity_id : substitute.getIntent().getExtras().getString("id", substitute.activity_id);
    substitute.round_no = substitute.getIntent().getIntExtra("roundNo", substitute.round_no);
  }
}
