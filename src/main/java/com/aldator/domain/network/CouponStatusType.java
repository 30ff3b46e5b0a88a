/*
 * Three-constant enum; Java serializes enum constants by name, so renaming one changes their
 * stored form.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public enum CouponStatusType implements Serializable {

    W, S, M
}
