/*
 * Copies the "type" intent extra into MyPostActivity.mPost_type, and keeps the field's current
 * value when the extra is absent.
 */
package com.aldator.talicaiclient.ui.topic.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPostActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyPostActivity substitute = (MyPostActivity)target;
    // The target must already have its intent when this runs.
    substitute.mPost_type = substitute.getIntent().getIntExtra("type", substitute.mPost_type);
  }
}
