/*
 * Event with a final redirect URL. Unlike events that call super(busEvent), this one assigns the
 * inherited busEvent field directly.
 */
package com.aldator.talicaiclient.model.bean.event;

import com.aldator.talicaiclient.model.bean.Entity;

/**
 * 根据mRedirectUrl跳转到相应的页面
 */
public class RedirectType extends Entity {
    public final String mRedirectUrl;

    public RedirectType(String busEvent, String redirectUrl) {
        this.busEvent = busEvent;
        this.mRedirectUrl = redirectUrl;
    }
}
