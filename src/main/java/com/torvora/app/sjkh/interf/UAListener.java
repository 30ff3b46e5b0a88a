package com.torvora.app.sjkh.interf;

/**
 * Registered by the host app through CRHInterfaceManager to supply its user agent.
 */
public interface UAListener {
}
