/*
 * Fills X5WebPageActivity.url from the intent extra "url" when the router injects the activity.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class X5WebPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    X5WebPageActivity substitute = (X5WebPageActivity)target;
    // The second argument of getString is the fallback, so a missing bundle or a missing key
    // leaves url at its current value.
    substitute.url = substitute.getIntent().getExtras() == null ? substitute.url : substitute.getIntent().getExtras().getString("url", substitute.url) ;
  }
}
