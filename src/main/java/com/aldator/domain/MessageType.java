package com.aldator.domain;

/**
 * Bus messages about new content and the red dots that mark it.
 */
public enum MessageType {
    NEW_NOTICE,
    NEW_STATUS,
    SHOW_REDDOT,
    DISPEAR_REDDOT,
    REFRESH
}
