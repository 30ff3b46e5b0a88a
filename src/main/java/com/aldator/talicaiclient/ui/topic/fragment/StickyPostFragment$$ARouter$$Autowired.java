/*
 * Copies the topic_id and source arguments from a StickyPostFragment's argument Bundle into its
 * fields when ARouter injects it.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class StickyPostFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    StickyPostFragment substitute = (StickyPostFragment)target;
    // Passing the current field as the default leaves it unchanged when the Bundle lacks that key.
    substitute.topic_id = substitute.getArguments().getLong("topic_id", substitute.topic_id);
    substitute.source = substitute.getArguments().getString("source", substitute.source);
  }
}
