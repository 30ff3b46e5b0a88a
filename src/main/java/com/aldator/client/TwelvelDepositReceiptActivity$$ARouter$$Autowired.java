/*
 * Copies launch extras into the matching activity: "id" into activity_id and "link" into link,
 * each left unchanged when the extras bundle is null or lacks the key, and "round_no" into
 * roundNo.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TwelvelDepositReceiptActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    TwelvelDepositReceiptActivity substitute = (TwelvelDepositReceiptActivity)target;
    substitute.activity_id = substitute.getIntent().getExtras() == null ? substitute.activity_id : substitute.getIntent().getExtras().getString("id", substitute.activity_id);
    substitute.link = substitute.getIntent().getExtras() == null ? substitute.link : substitute.getIntent().getExtras().getString("link", substitute.link);
    // getIntExtra falls back to the current roundNo by itself when extras are absent, so no null
    // check is needed here.
    substitute.roundNo = substitute.getIntent().getIntExtra("round_no", substitute.roundNo);
  }
}
