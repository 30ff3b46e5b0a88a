/*
 * Fills GroupDetailActivity's mGroupId from the long "id" extra, tab from the int "tab" extra and
 * source from the "source" string extra. Each keeps its current value when its key is absent. Only
 * the string read checks for missing extras, because the primitive getters already fall back to
 * the given default.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupDetailActivity substitute = (GroupDetailActivity)target;
    substitute.mGroupId = substitute.getIntent().getLongExtra("id", substitute.mGroupId);
    substitute.tab = substitute.getIntent().getIntExtra("tab", substitute.tab);
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
