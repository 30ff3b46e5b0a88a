/*
 * Copies seven intent extras into fields of a DratarenSingleReplayActivity, and each field keeps
 * its current value when its extra is absent. Two keys, "postId" and "post_id", feed separate
 * fields. The activity's initParamsAndView then re-reads post_id, postId and id directly, so the
 * values that field injection set for those three are replaced.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DratarenSingleReplayActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DratarenSingleReplayActivity substitute = (DratarenSingleReplayActivity)target;
    substitute.mPostidOld = substitute.getIntent().getLongExtra("postId", substitute.mPostidOld);
    substitute.mPostid = substitute.getIntent().getLongExtra("post_id", substitute.mPostid);
    substitute.mPostType = substitute.getIntent().getIntExtra("post_type", substitute.mPostType);
    substitute.mCommentId = substitute.getIntent().getLongExtra("id", substitute.mCommentId);
    // Both parent_id and author_id feed the reply target. A positive parent_id makes the activity
    // reply under that parent with author id -1.
    substitute.parent_id = substitute.getIntent().getLongExtra("parent_id", substitute.parent_id);
    substitute.author_id = substitute.getIntent().getLongExtra("author_id", substitute.author_id);
    substitute.category = substitute.getIntent().getIntExtra("category", substitute.category);
  }
}
