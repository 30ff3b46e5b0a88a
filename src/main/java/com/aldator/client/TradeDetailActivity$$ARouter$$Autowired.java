/*
 * Fills the activity's mPid field from the intent extra named "id" whenever the router injects a
 * TradeDetailActivity target.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TradeDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TradeDetailActivity substitute = (TradeDetailActivity)target;
    // When the extra is missing, the field keeps its current value as the default.
    substitute.mPid = substitute.getIntent().getIntExtra("id", substitute.mPid);
  }
}
