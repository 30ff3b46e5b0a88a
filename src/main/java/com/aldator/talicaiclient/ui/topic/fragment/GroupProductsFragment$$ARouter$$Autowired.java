/*
 * Fills a GroupProductsFragment's group_id, type and target_id from its argument bundle by key,
 * keeping each field's current value when its key is absent. The fragment must have arguments set,
 * and the cast requires target to be a GroupProductsFragment.
 */
package com.aldator.talicaiclient.ui.topic.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupProductsFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupProductsFragment substitute = (GroupProductsFragment)target;
    substitute.group_id = substitute.getArguments().getLong("group_id", substitute.group_id);
    substitute.type = substitute.getArguments().getInt("type", substitute.type);
    substitute.target_id = substitute.getArguments().getString("target_id", substitute.target_id);
  }
}
