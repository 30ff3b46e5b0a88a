/*
 * Copies the "pageSource" string extra from the launching intent into a SearchNewActivity's
 * pageSource field.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchNewActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchNewActivity substitute = (SearchNewActivity)target;
    // If the intent has no extras, or the extras lack "pageSource", the field keeps whatever value
    // it already had.
    substitute.pageSource = substitute.getIntent().getExtras() == null ? substitute.pageSource : substitute.getIntent().getExtras().getString("pageSource", substitute.pageSource);

  }
}
