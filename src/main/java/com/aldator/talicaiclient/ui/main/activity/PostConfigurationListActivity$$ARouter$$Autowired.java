/*
 * Copies the "id" extra of the activity's launch intent into config_id when inject runs. It also
 * fetches a SerializationService from the router.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PostConfigurationListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PostConfigurationListActivity substitute = (PostConfigurationListActivity)target;
    // With no extras, or extras without "id", config_id keeps its current value, which is null
    // unless set beforehand.
    substitute.config_id = substitute.getIntent().getExtras() == null ? substitute.config_id : substitute.getIntent().getExtras().getString("id", substitute.config_id);
  }
}
