/*
 * Fills a FundDiscussionActivity's fund_id and fund_name from the string extras of its launching
 * intent under those same keys. If the intent has no extras bundle or lacks a key, the field keeps
 * the value it already held, so that value acts as the default.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FundDiscussionActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FundDiscussionActivity substitute = (FundDiscussionActivity)target;
    substitute.fund_id = substitute.getIntent().getExtras() == null ? substitute.fund_id : substitute.getIntent().getExtras().getString("fund_id", substitute.fund_id);
    substitute.fund_name = substitute.getIntent().getExtras() == null ? substitute.fund_name : substitute.getIntent().getExtras().getString("fund_name", substitute.fund_name);
  }
}
