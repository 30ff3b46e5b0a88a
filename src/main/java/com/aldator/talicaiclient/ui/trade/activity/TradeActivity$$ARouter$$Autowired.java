/*
 * Fills a TradeActivity's id and link fields from its launch intent when ARouter injection runs,
 * keeping each field's current value when the extra is absent. The getExtras null check stops the
 * link lookup from failing when the intent has no extras.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TradeActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TradeActivity substitute = (TradeActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.link = substitute.getIntent().getExtras() == null ? substitute.link : substitute.getIntent().getExtras().getString("link", substitute.link);
  }
}
