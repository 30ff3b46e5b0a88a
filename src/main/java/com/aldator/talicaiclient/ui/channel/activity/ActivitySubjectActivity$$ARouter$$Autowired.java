/*
 * Fills ActivitySubjectActivity's routed fields from its launching Intent: int "id" and String
 * "source", each keeping its current value when the extra is absent.
 */
package com.aldator.talicaiclient.ui.channel.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ActivitySubjectActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);

        ActivitySubjectActivity substitute = (ActivitySubjectActivity)target;
        substitute.id = substitute.getIntent().getIntExtra(
                "id", substitute.id);
        // getExtras can be null when the Intent carries no extras, so it is checked before
        // getString; getIntExtra needs no such check.
        substitute.source = substitute.getIntent().getExtras() == null
                ? substitute.source : substitute.getIntent().getExtras().getString("source", substitute.source);
    }
}
