/*
 * Copies the route's "type" string extra into ChannelGroundActivity.type when injected. If the
 * intent has no extras bundle, or the bundle lacks the key, the field keeps its current value.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelGroundActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelGroundActivity substitute = (ChannelGroundActivity)target;
    substitute.type = substitute.getIntent().getExtras() == null ? substitute.type : substitute.getIntent().getExtras().getString("type", substitute.type);
  }
}
