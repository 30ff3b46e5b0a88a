/*
 * Fills an IPOScheduleFragment's title field from the "title" entry of its arguments Bundle when
 * ARouter calls inject, after looking up ARouter's SerializationService; the fragment must already
 * have arguments set.
 */
package com.aldator.talicaiclient.ui.fund.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class IPOScheduleFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    IPOScheduleFragment substitute = (IPOScheduleFragment)target;
    substitute.title = substitute.getArguments().getString("title");
  }
}
