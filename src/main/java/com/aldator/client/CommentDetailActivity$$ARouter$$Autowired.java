/*
 * Copies the long intent extras "post_id", "postId" and "id" into the matching public fields of
 * the CommentDetailActivity passed to inject, keeping each field's current value when its extra is
 * absent; a non-CommentDetailActivity target fails at the cast.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CommentDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CommentDetailActivity substitute = (CommentDetailActivity)target;
    substitute.postId = substitute.getIntent().getLongExtra("post_id", substitute.postId);
    substitute.postIdOld = substitute.getIntent().getLongExtra("postId", substitute.postIdOld);
    substitute.commentId = substitute.getIntent().getLongExtra("id", substitute.commentId);
  }
}
