/*
 * Fills FollowedsActivity's route-injected fields from its launch intent. inject must run before
 * those fields are read, and every field falls back to its current value when the extra is absent.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FollowedsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FollowedsActivity substitute = (FollowedsActivity)target;
    // getLongExtra uses the current notice_id as default, so a missing extra leaves it unchanged,
    // 0 for a fresh activity.
    substitute.notice_id = substitute.getIntent().getLongExtra("notice_id", substitute.notice_id);
    // Extras may be null when the intent carries none; then status_id keeps its value. Note the
    // extra key is "id", not the field name.
    substitute.status_id = substitute.getIntent().getExtras() == null ? substitute.status_id : substitute.getIntent().getExtras().getString("id", substitute.status_id);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
