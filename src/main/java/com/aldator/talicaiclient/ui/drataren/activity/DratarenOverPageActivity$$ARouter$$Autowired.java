/*
 * Fills DratarenOverPageActivity's category and position from its launching intent. When an extra
 * is absent, the field keeps its current value.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DratarenOverPageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;
  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DratarenOverPageActivity substitute = (DratarenOverPageActivity)target;
    // getExtras() can return null, hence the check, whereas getIntExtra already copes with missing
    // extras.
    substitute.category = substitute.getIntent().getExtras() == null ? substitute.category : substitute.getIntent().getExtras().getString("category", substitute.category);
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    
  }
}
