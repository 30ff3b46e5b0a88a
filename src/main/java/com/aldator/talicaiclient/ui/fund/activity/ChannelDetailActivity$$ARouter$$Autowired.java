/*
 * Runs when ARouter injects a ChannelDetailActivity and copies its launch intent extras into the
 * page's fields. If no "channel_id" extra is present, channel_id keeps the value it already had.
 * The source field gets the "source" string, or null if that extra is absent.
 */
package com.aldator.talicaiclient.ui.fund.activity;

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
    substitute.source = substitute.getIntent().getStringExtra("source");
  }
}
