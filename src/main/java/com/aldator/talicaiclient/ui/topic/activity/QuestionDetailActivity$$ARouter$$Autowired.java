/*
 * Copies launch extras into a QuestionDetailActivity when ARouter injects it: "id" fills postId
 * and "groupId" fills groupId, and each falls back to the field's current value when the extra is
 * absent.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class QuestionDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QuestionDetailActivity substitute = (QuestionDetailActivity)target;
    substitute.postId = substitute.getIntent().getLongExtra("id", substitute.postId);
    substitute.groupId = substitute.getIntent().getLongExtra("groupId", substitute.groupId);
    // getExtras() returns null when the intent carries no extras, so it is checked first; in that
    // case, or when the key is missing, source keeps its current value.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
