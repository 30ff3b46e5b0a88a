/*
 * Fills OptionalFundActivity's status_id from the "id" extra and title from the "title" extra.
 * Each field keeps its value when the intent has no extras or lacks that key.
 */
package com.aldator.talicaiclient.ui.fund.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OptionalFundActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OptionalFundActivity substitute = (OptionalFundActivity) target;
    // The key is "id" rather than the field name because the field's @Autowired gives name = "id".
    substitute.status_id = substitute.getIntent().getExtras() == null ? substitute.status_id : substitute.getIntent().getExtras().getString("id", substitute.status_id);
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
  }
}
