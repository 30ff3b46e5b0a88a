/*
 * ARouter injector that, given a NoteEditActivity, fills its mTarget from the serializable intent
 * extra "target".
 */
package com.aldator.talicaiclient.ui.notes.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.network.NoteTargetInfo;

public class NoteEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoteEditActivity substitute = (NoteEditActivity)target;
    // A missing extra leaves mTarget null, and NoteEditActivity checks for null before drawing the
    // target.
    substitute.mTarget = (NoteTargetInfo)substitute.getIntent().getSerializableExtra("target");
  }
}
