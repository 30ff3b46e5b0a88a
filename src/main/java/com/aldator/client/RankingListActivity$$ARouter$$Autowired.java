/*
 * Sets the target activity's rankType from the string extra "rankType"; when the intent has no
 * extras bundle, or the bundle lacks that key, the field keeps its current value.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RankingListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RankingListActivity substitute = (RankingListActivity)target;
    substitute.rankType = substitute.getIntent().getExtras() == null ? substitute.rankType : substitute.getIntent().getExtras().getString("rankType", substitute.rankType);
  }
}
