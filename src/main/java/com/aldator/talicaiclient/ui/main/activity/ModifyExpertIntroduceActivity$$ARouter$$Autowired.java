/*
 * Fills ModifyExpertIntroduceActivity's desc field from the "desc" string extra of its launching
 * intent.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ModifyExpertIntroduceActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ModifyExpertIntroduceActivity substitute = (ModifyExpertIntroduceActivity)target;
    // The null check avoids calling getString on a missing Bundle. With no bundle or no "desc"
    // key, desc keeps its current value.
    substitute.desc = substitute.getIntent().getExtras() == null ? substitute.desc
        : substitute.getIntent().getExtras().getString("desc", substitute.desc);
  }
}
