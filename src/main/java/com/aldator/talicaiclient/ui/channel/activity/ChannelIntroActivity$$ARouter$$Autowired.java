/*
 * Fills ChannelIntroActivity's ch_title, ch_intro and ch_risk from the intent's string extras of
 * the same names when injected. If the intent has no extras bundle, or a key is absent, the
 * matching field keeps its current value. That value is null, since these fields have no
 * initializer.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChannelIntroActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChannelIntroActivity substitute = (ChannelIntroActivity)target;
    substitute.ch_title = substitute.getIntent().getExtras() == null ? substitute.ch_title : substitute.getIntent().getExtras().getString("ch_title", substitute.ch_title);
    substitute.ch_intro = substitute.getIntent().getExtras() == null ? substitute.ch_intro : substitute.getIntent().getExtras().getString("ch_intro", substitute.ch_intro);
    substitute.ch_risk = substitute.getIntent().getExtras() == null ? substitute.ch_risk : substitute.getIntent().getExtras().getString("ch_risk", substitute.ch_risk);
  }
}
