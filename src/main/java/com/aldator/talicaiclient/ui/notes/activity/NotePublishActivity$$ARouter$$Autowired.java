/*
 * Fills NotePublishActivity's initList and mDealer from the "note_targets" and "note_dealer"
 * intent extras. It runs before the activity reads either field.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.model.bean.NoteDealerBean;

import java.util.ArrayList;

public class NotePublishActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.aldator.talicaiclient.ui.notes.activity.NotePublishActivity substitute = (com.aldator.talicaiclient.ui.notes.activity.NotePublishActivity)target;
    // The list cast is unchecked, so element types are not verified here; an absent extra gives
    // null, which initView checks before building any cards.
    substitute.initList = (ArrayList<com.aldator.domain.network.NoteEditInfo>) substitute.getIntent().getSerializableExtra("note_targets");
    substitute.mDealer = (NoteDealerBean) substitute.getIntent().getSerializableExtra("note_dealer");
  }
}
