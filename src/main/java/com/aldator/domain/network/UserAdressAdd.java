/*
 * An empty Serializable type with no fields, methods or state.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class UserAdressAdd implements Serializable {
}
