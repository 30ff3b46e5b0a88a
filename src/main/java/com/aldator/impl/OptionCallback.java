/*
 * Abstract callback that receives an integer value with its name; values starts null.
 */
package com.aldator.impl;

import java.util.Map;

public abstract class OptionCallback {
    public Map<String, Integer> values = null;

    public abstract void onValue(Integer value, String name);
}
