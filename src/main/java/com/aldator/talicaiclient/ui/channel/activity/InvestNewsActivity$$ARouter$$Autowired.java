/*
 * Reads the optional string extra "source" from the launching intent into
 * InvestNewsActivity.source.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class InvestNewsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    InvestNewsActivity substitute = (InvestNewsActivity)target;
    // getExtras() is checked first because an intent may carry no bundle at all. getString then
    // falls back to the field's current value when the key is missing.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
