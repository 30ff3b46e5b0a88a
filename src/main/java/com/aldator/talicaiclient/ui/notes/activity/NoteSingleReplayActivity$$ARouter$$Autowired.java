/*
 * Fills the reply screen's routed fields from its launching intent. Each field's current value is
 * used as the fallback when its extra is absent.
 */
package com.aldator.talicaiclient.ui.notes.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoteSingleReplayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NoteSingleReplayActivity substitute = (NoteSingleReplayActivity)target;
    // The author name is read from the extras bundle only when a bundle exists; otherwise the
    // field keeps its value.
    substitute.authorName = substitute.getIntent().getExtras() == null ? substitute.authorName : substitute.getIntent().getExtras().getString("author_name", substitute.authorName);
    substitute.mNoteId = substitute.getIntent().getLongExtra("note_id", substitute.mNoteId);
    substitute.mCommentId = substitute.getIntent().getLongExtra("id", substitute.mCommentId);
    // This field's annotation gives no name, so its extra key is the field name itself.
    substitute.author_id = substitute.getIntent().getLongExtra("author_id", substitute.author_id);
    substitute.category = substitute.getIntent().getIntExtra("category", substitute.category);
  }
}
