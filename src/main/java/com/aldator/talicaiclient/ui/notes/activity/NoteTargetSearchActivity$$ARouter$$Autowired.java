/*
 * Fills the activity's isFromEdit field from its launch intent: inject fetches the router's
 * SerializationService, casts the target and reads the boolean extra, keeping the field's current
 * value when the extra is absent.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoteTargetSearchActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoteTargetSearchActivity substitute = (NoteTargetSearchActivity)target;
    substitute.isFromEdit = substitute.getIntent().getBooleanExtra("isFromEdit", substitute.isFromEdit);
  }
}
