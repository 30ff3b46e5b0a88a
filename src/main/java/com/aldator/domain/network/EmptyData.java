/*
 * Declares no fields or methods, so an instance carries nothing beyond its type.
 */
package com.aldator.domain.network;

public class EmptyData {
}
