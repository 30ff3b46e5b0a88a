/*
 * Copies the intent extras "note_dealer" and "is_edit" into a NoteAutomaticActivity's fields
 * whenever ARouter runs injection for it.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.model.bean.NoteDealerBean;

public class NoteAutomaticActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoteAutomaticActivity substitute = (NoteAutomaticActivity)target;
    substitute.mDealer = (NoteDealerBean) substitute.getIntent().getSerializableExtra("note_dealer");
    // If "is_edit" is absent, isEdit keeps the value it already holds.
    substitute.isEdit = substitute.getIntent().getBooleanExtra("is_edit", substitute.isEdit);
  }
}
