/*
 * Runs when ARouter injects a ChannelIntroActivity and copies its title, intro and risk label
 * string extras into the matching fields. An extra that is missing sets its field to null.
 * ChannelDetailActivity sends these when its "详情" link is tapped.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelIntroActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelIntroActivity substitute = (ChannelIntroActivity)target;
    substitute.ch_title = substitute.getIntent().getStringExtra("ch_title");
    substitute.ch_intro = substitute.getIntent().getStringExtra("ch_intro");
    substitute.ch_risk = substitute.getIntent().getStringExtra("ch_risk");
  }
}
