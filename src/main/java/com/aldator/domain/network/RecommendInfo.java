/*
 * Empty class: it declares no fields or methods, so instances carry no data.
 */
package com.aldator.domain.network;

public class RecommendInfo {
}
