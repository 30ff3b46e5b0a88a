/*
 * Fills the title, keyword, product_type and source fields of a SearchProductActivity from intent
 * extras with the same names.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SearchProductActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SearchProductActivity substitute = (SearchProductActivity)target;
    // Each field is handled separately. With no extras, or with a key missing, getString's default
    // argument keeps the field's current value, so a missing extra never overwrites a preset one.
    substitute.title = substitute.getIntent().getExtras() == null ? substitute.title : substitute.getIntent().getExtras().getString("title", substitute.title);
    substitute.keyword = substitute.getIntent().getExtras() == null ? substitute.keyword : substitute.getIntent().getExtras().getString("keyword", substitute.keyword);
    substitute.product_type = substitute.getIntent().getExtras() == null ? substitute.product_type : substitute.getIntent().getExtras().getString("product_type", substitute.product_type);
    substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);

  }
}
