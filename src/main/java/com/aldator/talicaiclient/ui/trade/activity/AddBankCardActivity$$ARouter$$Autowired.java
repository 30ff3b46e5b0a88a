/*
 * Fills AddBankCardActivity.partner from the launching intent's "partner" extra when the activity
 * is injected.
 */
package com.aldator.talicaiclient.ui.trade.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddBankCardActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddBankCardActivity substitute = (AddBankCardActivity)target;
        // If extras are absent, or the key is missing, the field keeps its current value because
        // that value is passed as the default.
        substitute.partner = substitute.getIntent().getExtras() == null ? substitute.partner : substitute.getIntent().getExtras().getString("partner", substitute.partner);
    }
}
