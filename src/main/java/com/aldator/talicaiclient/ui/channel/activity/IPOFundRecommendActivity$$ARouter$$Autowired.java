/*
 * Copies the int extra subject_id and the string extra title into IPOFundRecommendActivity when
 * injected. subject_id is read with getIntExtra, which falls back to the current value even
 * without an extras bundle. title is read only when a bundle exists.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IPOFundRecommendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IPOFundRecommendActivity substitute = (IPOFundRecommendActivity)target;
    substitute.subject_id = substitute.getIntent().getIntExtra("subject_id", substitute.subject_id);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
