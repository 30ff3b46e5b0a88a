/*
 * Fills MyPostTagFragment.mPost_type from the "type" int in the fragment arguments, keeping the
 * field's current value when that key is absent; getArguments() must be non-null when inject runs.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MyPostTagFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MyPostTagFragment substitute = (MyPostTagFragment)target;
    substitute.mPost_type = substitute.getArguments().getInt("type", substitute.mPost_type);
  }
}
