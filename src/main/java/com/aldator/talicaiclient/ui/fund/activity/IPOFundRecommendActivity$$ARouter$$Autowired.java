/*
 * Copies launch extras into IPOFundRecommendActivity: inject casts the target to that activity and
 * reads "subject_id" and "title" from its Intent, after fetching a SerializationService from
 * ARouter.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IPOFundRecommendActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    com.aldator.talicaiclient.ui.fund.activity.IPOFundRecommendActivity substitute = (com.aldator.talicaiclient.ui.fund.activity.IPOFundRecommendActivity)target;
    // Passing the current field as the default leaves subject_id unchanged (0 unless already set)
    // when the extra is absent.
    substitute.subject_id = substitute.getIntent().getIntExtra("subject_id", substitute.subject_id);
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
