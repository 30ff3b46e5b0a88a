package com.torvora.app.sjkh.sdk.listener;

/**
 * Registered by the host app through CRHInterfaceManager to open the module's links itself.
 */
public interface OnOpenSDUrlListener {
}
