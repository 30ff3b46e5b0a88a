/*
 * Fills the routed fields of a WritePostActivity from the Intent that launched it. `inject` casts
 * the target, then reads each extra under its route key, such as "topicId" for `topic_id`, with
 * the field's current value as the default, so a missing extra leaves the field as it was. String
 * fields are read through the extras Bundle, so that Bundle is checked for null first.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WritePostActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast assumes the target is a WritePostActivity; any other object throws
    // ClassCastException here.
    WritePostActivity substitute = (WritePostActivity)target;
    substitute.isHome = substitute.getIntent().getBooleanExtra("isHome", substitute.isHome);
    substitute.groupId = substitute.getIntent().getLongExtra("groupId", substitute.groupId);
    substitute.topic_id = substitute.getIntent().getLongExtra("topicId", substitute.topic_id);
    // With no extras Bundle, getString is skipped and the field keeps its value; with a Bundle but
    // no such key, the current value comes back as the default.
    substitute.topic_name = substitute.getIntent().getExtras() == null ? substitute.topic_name : substitute.getIntent().getExtras().getString("topicName", substitute.topic_name);
    substitute.voteTitle = substitute.getIntent().getExtras() == null ? substitute.voteTitle : substitute.getIntent().getExtras().getString("voteTitle", substitute.voteTitle);
    substitute.share_pic = substitute.getIntent().getExtras() == null ? substitute.share_pic : substitute.getIntent().getExtras().getString("sharePic", substitute.share_pic);
    substitute.fundCode = substitute.getIntent().getExtras() == null ? substitute.fundCode : substitute.getIntent().getExtras().getString("fundCode", substitute.fundCode);
    substitute.fundName = substitute.getIntent().getExtras() == null ? substitute.fundName : substitute.getIntent().getExtras().getString("fundName", substitute.fundName);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
