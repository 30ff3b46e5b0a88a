/*
 * Copies the launching Intent's extras "id", "type", "groupId" and "source" into a
 * PostDetailActivity's postId, type, groupId and source fields. Each field keeps its current value
 * when its extra is absent.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostDetailActivity substitute = (PostDetailActivity)target;
    substitute.postId = substitute.getIntent().getLongExtra("id", substitute.postId);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.groupId = substitute.getIntent().getLongExtra("groupId", substitute.groupId);
    // Strings are read from the extras Bundle, which can be null, so in that case source keeps its
    // current value.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
