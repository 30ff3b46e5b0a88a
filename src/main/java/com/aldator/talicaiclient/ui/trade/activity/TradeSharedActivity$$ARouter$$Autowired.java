/*
 * Copies the launching intent's extras into the route fields of TradeSharedActivity when inject is
 * called. String fields read the Bundle only if the intent has extras, and each read passes the
 * field's current value as the default, so a missing key leaves it as it was. The int fields use
 * getIntExtra with the same keep-current default. The extra key "id" fills activity_id; the other
 * keys match the field names.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TradeSharedActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TradeSharedActivity substitute = (TradeSharedActivity)target;
    // Without this null check, reading from a null extras Bundle would throw before the default
    // could apply.
    substitute.activity_id = substitute.getIntent().getExtras() == null ? substitute.activity_id : substitute.getIntent().getExtras().getString("id", substitute.activity_id);
    substitute.img_path = substitute.getIntent().getExtras() == null ? substitute.img_path : substitute.getIntent().getExtras().getString("img_path", substitute.img_path);
    substitute.share_desc = substitute.getIntent().getExtras() == null ? substitute.share_desc : substitute.getIntent().getExtras().getString("share_desc", substitute.share_desc);
    substitute.ac_type = substitute.getIntent().getIntExtra("ac_type", substitute.ac_type);
    substitute.continue_stages = substitute.getIntent().getIntExtra("continue_stages", substitute.continue_stages);
  }
}
