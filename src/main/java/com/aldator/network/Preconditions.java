/*
 * Two argument checks that throw without a message: checkNotNull returns its argument when it is
 * non-null, and checkArgument rejects a false condition.
 */
package com.aldator.network;

public class Preconditions {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
