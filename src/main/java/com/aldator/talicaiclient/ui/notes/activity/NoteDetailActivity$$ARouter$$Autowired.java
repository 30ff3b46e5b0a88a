/*
 * Copies the routed launch extras into a NoteDetailActivity. The "id" extra fills note_id and the
 * "pre" extra fills pre, and each keeps the field's current value when the intent lacks that
 * extra.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoteDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
	public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoteDetailActivity substitute = (NoteDetailActivity)target;
    // A missing "id" leaves note_id at 0, which the activity treats as a note that does not exist.
    substitute.note_id = substitute.getIntent().getLongExtra("id", substitute.note_id);
    substitute.pre = substitute.getIntent().getIntExtra("pre", substitute.pre);
	}
}
