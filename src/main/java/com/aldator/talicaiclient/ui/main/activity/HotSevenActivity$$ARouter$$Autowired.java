/*
 * Fills HotSevenActivity.type from the launching intent's "type" int extra, keeping the field's
 * current value when that extra is absent; it also looks up ARouter's SerializationService first.
 */
package com.aldator.talicaiclient.ui.main.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class HotSevenActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        HotSevenActivity substitute = (HotSevenActivity) target;
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    }
}
