/*
 * Copies launch extras into a PersonalHomepageActivity passed to inject: the long extra "id" into
 * mUserId and the string extra "source" into source. Each field keeps its current value when its
 * extra is absent.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PersonalHomepageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    // The serialization service is looked up on each inject call, before the fields are filled.
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PersonalHomepageActivity substitute = (PersonalHomepageActivity)target;
    substitute.mUserId = substitute.getIntent().getLongExtra("id", substitute.mUserId);
    // getExtras() is checked first because an intent with no extras returns null; the current
    // source value is then kept.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
