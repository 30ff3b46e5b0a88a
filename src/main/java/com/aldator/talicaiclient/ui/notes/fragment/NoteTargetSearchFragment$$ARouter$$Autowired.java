/*
 * Copies the "isFromEdit" boolean from the fragment's arguments bundle into its field, and keeps
 * the field's current value when the key is absent.
 */
package com.aldator.talicaiclient.ui.notes.fragment;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NoteTargetSearchFragment$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    
    NoteTargetSearchFragment substitute = (NoteTargetSearchFragment)target;
    // The fragment's arguments must already be set when inject runs, because getBoolean is called
    // on them directly.
    substitute.isFromEdit = substitute.getArguments().getBoolean("isFromEdit", substitute.isFromEdit);
    }
}
