/*
 * Sets IPOScheduleActivity.ipo_type from the "ipo_type" Intent extra when inject runs on that
 * activity, after looking up a SerializationService through ARouter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IPOScheduleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.aldator.talicaiclient.ui.fund.activity.IPOScheduleActivity substitute = (com.aldator.talicaiclient.ui.fund.activity.IPOScheduleActivity)target;
    // The field's initializer, 1, is kept when the extra is missing.
    substitute.ipo_type = substitute.getIntent().getIntExtra("ipo_type", substitute.ipo_type);
  }
}
