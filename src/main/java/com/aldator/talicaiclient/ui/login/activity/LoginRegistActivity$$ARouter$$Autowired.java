/*
 * Fills LoginRegistActivity's routed fields from its launching Intent. inject looks up a
 * SerializationService through ARouter, then copies the "quick" int and the "next" and "source"
 * strings onto the activity. Each field keeps its current value when the extra is absent or the
 * Intent has no extras bundle.
 */
package com.aldator.talicaiclient.ui.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoginRegistActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LoginRegistActivity substitute = (LoginRegistActivity)target;
    substitute.quick = substitute.getIntent().getIntExtra("quick", substitute.quick);
    substitute.nextLink = substitute.getIntent().getExtras() == null ? substitute.nextLink : substitute.getIntent().getExtras().getString("next", substitute.nextLink);
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
