/*
 * Fills a ChannelDetailActivity's routed fields from its launching intent. Each field passes its
 * current value as the default, so a missing extra leaves the value unchanged.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelDetailActivity substitute = (ChannelDetailActivity)target;
    substitute.channel_id = substitute.getIntent().getIntExtra("channel_id", substitute.channel_id);
    substitute.prePosition = substitute.getIntent().getIntExtra("position", substitute.prePosition);
    // getExtras() is checked first because the string lookup goes through the Bundle; with no
    // extras at all, source keeps its value.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
