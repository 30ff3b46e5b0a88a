/*
 * Unchecked exception for parse failures; its constructors take a message, a cause, or both.
 */
package com.gartavia;

// Exception for parsing error
public class SVGParseException extends RuntimeException {

	public SVGParseException(String msg) {
		super(msg);
	}

	public SVGParseException(String msg, Throwable throwable) {
		super(msg, throwable);
	}

	public SVGParseException(Throwable throwable) {
		super(throwable);
	}
}
