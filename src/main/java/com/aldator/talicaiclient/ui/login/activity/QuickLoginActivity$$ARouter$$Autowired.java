/*
 * Copies the routing extras of a QuickLoginActivity intent into that activity's fields when inject
 * is called with it.
 */
package com.aldator.talicaiclient.ui.login.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuickLoginActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target is cast without a check, so inject only accepts a QuickLoginActivity.
    QuickLoginActivity substitute = (QuickLoginActivity)target;
    // The field's current value is the default, so a missing is_bind_mobile extra leaves it
    // unchanged.
    substitute.is_bind_mobile = substitute.getIntent().getBooleanExtra("is_bind_mobile", substitute.is_bind_mobile);

    String s;
    // next is read only when extras exist, and a null result keeps nextLink as it was instead of
    // clearing it.
    s = substitute.getIntent().getExtras() == null ? null : substitute.getIntent().getExtras().getString("next");
    if (s != null){
      substitute.nextLink = s;
    }
  }
}
