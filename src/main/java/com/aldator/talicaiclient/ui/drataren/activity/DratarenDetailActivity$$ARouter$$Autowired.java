/*
 * Injects routing extras into a DratarenDetailActivity: inject casts its target, looks up
 * ARouter's SerializationService, then reads the id, drataren_falls, recommend and source extras
 * into the activity's public fields.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.model.bean.DratarenFallsBean;

/**
 * Fills the routed fields from the intent. Each field keeps its current value when its extra is
 * absent, except dratarenFallsBean.
 */
public class DratarenDetailActivity$$ARouter$$Autowired implements ISyringe {
  /**
   * Reassigned from ARouter's service lookup on every inject call.
   */
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject is given any other object.
    DratarenDetailActivity substitute = (DratarenDetailActivity)target;
    substitute.postId = substitute.getIntent().getLongExtra("id", substitute.postId);
    substitute.dratarenFallsBean = (DratarenFallsBean) substitute.getIntent().getSerializableExtra("drataren_falls");
    substitute.recommend = substitute.getIntent().getIntExtra("recommend", substitute.recommend);
    // Extras are null-checked first because getExtras returns null when the intent carries none,
    // whereas getLongExtra and getIntExtra above fall back to their defaults on their own.
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
  }
}
