package com.torvora.app.sjkh.sdk.listener;

/**
 * Registered by the host app through CRHInterfaceManager to be asked for its client id.
 */
public interface FindClientIdListener {
}
