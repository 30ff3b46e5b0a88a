/*
 * Fills MainTabActivity's index and child_tab fields from the launching intent's extras of the
 * same names, keeping each field's current value when an extra is absent; it also looks up a
 * SerializationService from ARouter before casting the target.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainTabActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MainTabActivity substitute = (MainTabActivity)target;
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
    substitute.child_tab = substitute.getIntent().getIntExtra("child_tab", substitute.child_tab);
  }
}
