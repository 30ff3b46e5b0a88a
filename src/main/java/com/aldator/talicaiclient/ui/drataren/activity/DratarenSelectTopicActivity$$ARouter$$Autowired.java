/*
 * Copies the "category" and "category_id" intent extras into the matching fields of a
 * DratarenSelectTopicActivity. Each field keeps its current value when its extra is absent.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DratarenSelectTopicActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DratarenSelectTopicActivity substitute = (DratarenSelectTopicActivity)target;
    substitute.category = substitute.getIntent().getIntExtra("category", substitute.category);
    // The extras bundle is checked for null before getString is called on it. With no bundle,
    // category_id keeps its prior value.
    substitute.category_id = substitute.getIntent().getExtras() == null ? substitute.category_id : substitute.getIntent().getExtras().getString("category_id", substitute.category_id);
  }
}
