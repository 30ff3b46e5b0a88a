/*
 * Keeps an Android Context so that, when the overridden callback hook runs, the stored context is
 * passed to em.a_8.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.push.em;
import com.xiaomi.push.service.ba;

final class ContextCallback extends ba.a_2 {
    final Context context;

    /**
     * The id and description go to the parent constructor, and only the context is kept here.
     */
    ContextCallback(int id, String description, Context context) {
        super(id, description);
        this.context = context;
    }

    @Override // com.xiaomi.push.service.ba.a_2
    public void onCallback() {
        em.a_8(this.context);
    }
}
