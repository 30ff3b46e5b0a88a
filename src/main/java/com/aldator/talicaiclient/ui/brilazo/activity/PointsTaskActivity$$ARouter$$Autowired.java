/*
 * During ARouter injection this sets PointsTaskActivity's id from the "id" int extra; without the
 * extra, the field keeps its initial 1.
 */
package com.aldator.talicaiclient.ui.brilazo.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PointsTaskActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PointsTaskActivity substitute = (PointsTaskActivity)target;
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
  }
}
