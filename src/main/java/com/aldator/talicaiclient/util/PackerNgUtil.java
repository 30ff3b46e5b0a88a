/*
 * Defines two checked IOException subclasses, signalling a market that was not found or one that
 * already exists; each can be built with or without a message.
 */
package com.aldator.talicaiclient.util;

import java.io.IOException;

@Deprecated
public final class PackerNgUtil {

	private static final String TAG = "PackerNgUtil";

	public static class MarketNotFoundException extends IOException {
		public MarketNotFoundException() {
			super();
		}
		public MarketNotFoundException(final String message) {
			super(message);
		}
	};

	public static class MarketExistsException extends IOException {
		public MarketExistsException() {
			super();
		}
		public MarketExistsException(final String message) {
			super(message);
		}
	};
}
