/*
 * Tab page contract that can also switch nested scrolling on or off.
 */
package com.aldator.impl;

public interface TabFragmentNestedImpl extends TabFragmentImpl {

    void setNestedScrollingEnabled(boolean enabled);
}
