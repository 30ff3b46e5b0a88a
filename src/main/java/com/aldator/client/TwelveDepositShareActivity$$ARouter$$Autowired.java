/*
 * Fills TwelveDepositShareActivity.activity_id from the intent's "id" extra when ARouter injects
 * the activity.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TwelveDepositShareActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TwelveDepositShareActivity substitute = (TwelveDepositShareActivity)target;
    // When the intent has no extras or lacks the key, the field keeps its current value rather
    // than becoming null.
    substitute.activity_id = substitute.getIntent().getExtras() == null ? substitute.activity_id : substitute.getIntent().getExtras().getString("id", substitute.activity_id);
  }
}
