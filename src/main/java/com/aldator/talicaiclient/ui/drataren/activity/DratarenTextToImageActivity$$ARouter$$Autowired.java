/*
 * Copies the launch intent's extras into the matching fields of a DratarenTextToImageActivity when
 * ARouter calls inject on it.
 */
package com.aldator.talicaiclient.ui.drataren.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.talicaiclient.model.bean.ShareDratarenSavedBean;
import com.aldator.talicaiclient.model.bean.DratarenTopicBean;

import java.util.ArrayList;

public class DratarenTextToImageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    DratarenTextToImageActivity substitute = (DratarenTextToImageActivity)target;
    // Content keeps its current value when the intent has no extras or no "content" key; the other
    // three fields are assigned straight from getSerializableExtra, so a missing extra leaves them
    // null.
    substitute.mContent = substitute.getIntent().getExtras() == null ? substitute.mContent : substitute.getIntent().getExtras().getString("content", substitute.mContent);
    substitute.dratarenDraft = (ShareDratarenSavedBean) substitute.getIntent().getSerializableExtra("drataren_draft");
    substitute.imagePaths = (ArrayList<String>) substitute.getIntent().getSerializableExtra("image_paths");
    substitute.dratarenTopicBean = (DratarenTopicBean) substitute.getIntent().getSerializableExtra("topic_info");
  }
}
