/*
 * Names two media kinds, with a case-insensitive lookup from their text form.
 */
package com.aldator.richeditor;

public enum MediaType {
    IMAGE, VIDEO;
    
    /**
     * Returns null for null or unmatched text; "video" gives VIDEO.
     */
    public static MediaType fromString(String string) {
        if (string != null) {
            for (MediaType mediaType : MediaType.values()) {
                if (string.equalsIgnoreCase(mediaType.toString())) {
                    return mediaType;
                }
            }
        }
        return null;
    }
}
