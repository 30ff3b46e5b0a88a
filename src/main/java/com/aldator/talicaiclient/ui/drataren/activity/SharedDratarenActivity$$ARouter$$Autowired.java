/*
 * Copies launch-intent extras into the public fields of SharedDratarenActivity through
 * inject(target), which receives the activity instance. The long topic id and the three String
 * extras fall back to the field's current value when they are absent.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;

public class SharedDratarenActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SharedDratarenActivity substitute = (SharedDratarenActivity)target;
    substitute.topic_id = substitute.getIntent().getLongExtra("topic_id", substitute.topic_id);
    // If the intent carries no extras bundle, the string fields keep their current values.
    // Otherwise getString uses the current value as the default for a missing key.
    substitute.topic_name = substitute.getIntent().getExtras() == null ? substitute.topic_name : substitute.getIntent().getExtras().getString("topic_name", substitute.topic_name);
    substitute.category_id = substitute.getIntent().getExtras() == null ? substitute.category_id : substitute.getIntent().getExtras().getString("category_id", substitute.category_id);
    substitute.source_page = substitute.getIntent().getExtras() == null ? substitute.source_page : substitute.getIntent().getExtras().getString("source_page", substitute.source_page);
    // This read has no default, so the draft field becomes null when the extra is absent.
    substitute.dratarenDraft = (ShareDratarenSavedBean) substitute.getIntent().getSerializableExtra("drataren_draft");
  }
}
