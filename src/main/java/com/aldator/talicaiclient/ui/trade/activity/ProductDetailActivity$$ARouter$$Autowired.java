/*
 * Copies launch extras from the activity's intent into ProductDetailActivity's autowired fields
 * when inject is given that activity. mActivityId and product_id keep their current values when
 * the extras bundle is absent or lacks the key. mProduct becomes the serializable stored under
 * "mProduct", or null. The two flags keep their current values when their keys are missing.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.domain.temporary.NewProductsBean;

public class ProductDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if inject receives any other object.
    ProductDetailActivity substitute = (ProductDetailActivity)target;
    substitute.mActivityId = substitute.getIntent().getExtras() == null ? substitute.mActivityId : substitute.getIntent().getExtras().getString("activityId", substitute.mActivityId);
    substitute.product_id = substitute.getIntent().getExtras() == null ? substitute.product_id : substitute.getIntent().getExtras().getString("id", substitute.product_id);
    substitute.mProduct = (NewProductsBean) substitute.getIntent().getSerializableExtra("mProduct");
    substitute.isShowXMView = substitute.getIntent().getBooleanExtra("isShowXMView", substitute.isShowXMView);
    substitute.isFromTwelve = substitute.getIntent().getBooleanExtra("isFromTwelve", substitute.isFromTwelve);
  }
}
