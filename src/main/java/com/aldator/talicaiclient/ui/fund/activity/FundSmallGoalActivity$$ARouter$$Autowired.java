/*
 * Copies the "code" and "name" intent extras into FundSmallGoalActivity.mProduct_id and
 * mProduct_name. A field keeps its current value when the intent has no extras bundle.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FundSmallGoalActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FundSmallGoalActivity substitute = (FundSmallGoalActivity)target;
    // getString with the field as default also keeps the current value when the bundle lacks that
    // key.
    substitute.mProduct_id = substitute.getIntent().getExtras() == null ? substitute.mProduct_id : substitute.getIntent().getExtras().getString("code", substitute.mProduct_id);
    substitute.mProduct_name = substitute.getIntent().getExtras() == null ? substitute.mProduct_name : substitute.getIntent().getExtras().getString("name", substitute.mProduct_name);
  }
}
