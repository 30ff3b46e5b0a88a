/*
 * Fills the @Autowired `title` field of an IPOScheduleFragment from its arguments bundle, keeping
 * the field's current value when the "title" key is absent.
 */
package com.aldator.talicaiclient.ui.channel.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IPOScheduleFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IPOScheduleFragment substitute = (IPOScheduleFragment)target;
    // `getArguments()` must be non-null here, or the call throws.
    substitute.title = substitute.getArguments().getString("title", substitute.title);
  }
}
