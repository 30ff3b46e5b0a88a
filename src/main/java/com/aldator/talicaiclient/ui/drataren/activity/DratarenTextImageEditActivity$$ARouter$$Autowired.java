/*
 * Copies intent extras into the edit activity's @Autowired fields when inject is called with that
 * activity as target. The content string keeps its current value when the intent has no extras or
 * no "content" key. The image list, draft and topic are read with getSerializableExtra and cast,
 * so each becomes null when its key is absent.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class DratarenTextImageEditActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DratarenTextImageEditActivity substitute = (DratarenTextImageEditActivity)target;
    substitute.mContent = substitute.getIntent().getExtras() == null ? substitute.mContent : substitute.getIntent().getExtras().getString("content", substitute.mContent);
    substitute.imagePaths = (java.util.ArrayList<java.lang.String>) substitute.getIntent().getSerializableExtra("image_paths");
    substitute.dratarenDraft = (com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean) substitute.getIntent().getSerializableExtra("drataren_draft");
    substitute.dratarenTopicBean = (com.aldator.talicaiclient.model.bean.DratarenTopicBean) substitute.getIntent().getSerializableExtra("topic_info");
  }
}
