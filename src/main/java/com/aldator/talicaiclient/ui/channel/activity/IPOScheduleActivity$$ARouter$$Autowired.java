/*
 * Copies the optional int extra "ipo_type" from the launching intent into
 * IPOScheduleActivity.ipo_type, keeping the field's current value when the extra is absent.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IPOScheduleActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IPOScheduleActivity substitute = (IPOScheduleActivity)target;
    // getIntExtra falls back to the field itself, so the default of 1 survives when no ipo_type
    // was passed.
    substitute.ipo_type = substitute.getIntent().getIntExtra("ipo_type", substitute.ipo_type);
  }
}
