package com.torvora.app.sjkh.interf;

/**
 * Registered by the host app through CRHInterfaceManager to take payments for the module.
 */
public interface Pay<A, B, C, D> {
}
