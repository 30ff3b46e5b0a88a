/*
 * Copies routed intent extras onto a TopicDetailActivity: the "id" long into topicId, "source"
 * into source and the "order" int into mType. Each extra falls back to the field's current value
 * when absent.
 */
package com.aldator.client;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TopicDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        TopicDetailActivity substitute = (TopicDetailActivity)target;
        substitute.topicId = substitute.getIntent().getLongExtra("id", substitute.topicId);
        // The extras bundle is checked first, so an intent without extras leaves source unchanged.
        substitute.source = substitute.getIntent().getExtras() == null ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
        substitute.mType = substitute.getIntent().getIntExtra("order", substitute.mType);
    }
}
