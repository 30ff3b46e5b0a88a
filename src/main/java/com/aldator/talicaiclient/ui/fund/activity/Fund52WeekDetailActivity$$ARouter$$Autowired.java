/*
 * Copies launch extras into a Fund52WeekDetailActivity. inject casts the target and reads the int
 * extra "plan_id" and the string extra "link". Each field keeps its current value when its extra
 * is missing, and link is also left unchanged when the intent has no extras bundle.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class Fund52WeekDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    Fund52WeekDetailActivity substitute = (Fund52WeekDetailActivity)target;
    substitute.plan_id = substitute.getIntent().getIntExtra("plan_id", substitute.plan_id);
    substitute.link = substitute.getIntent().getExtras() == null ? substitute.link : substitute.getIntent().getExtras().getString("link", substitute.link);
  }
}
