/*
 * Fills the activity's @Autowired fields from the Intent that launched it. The target list and
 * dealer are read as serializable extras under "note_targets" and "note_dealer", and the open row
 * index is read as the int extra "current_index".
 */
package com.aldator.talicaiclient.ui.notes.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.network.NoteEditInfo;
import com.aldator.talicaiclient.model.bean.NoteDealerBean;

import java.util.ArrayList;

public class NoteEditListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoteEditListActivity substitute = (NoteEditListActivity)target;
    substitute.mNoteTargets = (ArrayList<NoteEditInfo>)substitute.getIntent().getSerializableExtra("note_targets");
    substitute.mDealer = (NoteDealerBean)substitute.getIntent().getSerializableExtra("note_dealer");
    // The field's current value is the default, so without the extra currentInputPos keeps its
    // initializer of -1, which the activity treats as no open row.
    substitute.currentInputPos = substitute.getIntent().getIntExtra("current_index", substitute.currentInputPos);
  }
}
