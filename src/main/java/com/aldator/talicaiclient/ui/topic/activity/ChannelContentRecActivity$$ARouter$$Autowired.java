/*
 * Copies the "title" string extra from a ChannelContentRecActivity's launch intent into its title
 * field. The field keeps its current value when the intent has no extras or no "title" key.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelContentRecActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelContentRecActivity substitute = (ChannelContentRecActivity)target;
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
