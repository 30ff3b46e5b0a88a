/*
 * Copies the "note_product" intent extra into the mProduct field of the NoteProductActivity passed
 * in, so the target must be that activity.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.network.NoteEditInfo;

public class NoteProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.aldator.talicaiclient.ui.notes.activity.NoteProductActivity substitute = (com.aldator.talicaiclient.ui.notes.activity.NoteProductActivity)target;
    // A missing extra leaves mProduct null, which the activity checks before using it; an extra of
    // another type fails this cast with ClassCastException.
    substitute.mProduct = (NoteEditInfo) substitute.getIntent().getSerializableExtra("note_product");
  }
}
