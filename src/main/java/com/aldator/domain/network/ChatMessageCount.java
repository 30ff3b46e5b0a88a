/*
 * Declares no fields, so an instance carries no data beyond its type.
 */
package com.aldator.domain.network;

import java.io.Serializable;

public class ChatMessageCount implements Serializable {
}
