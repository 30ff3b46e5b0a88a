package com.aldator.talicaiclient.model.network;

/**
 * Declares no methods and serves only as a type.
 */
public interface HttpHelper {
}
