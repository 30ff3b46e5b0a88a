/*
 * Declares a key-based store for string, numeric and boolean values: each setter returns a
 * boolean, each getter looks a value up by key, and one getBoolean overload takes an extra
 * boolean.
 */
package com.aldator.common.util;

public interface SharedPreferencesHelper {
    public boolean setString(String key, String value);

    public String getString(String key);

    public boolean setInt(String key, int value);

    public int getInt(String key);

    public boolean setLong(String key, long value);

    public long getLong(String key);

    public boolean setFloat(String key, float value);

    public float getFloat(String key);

    public boolean setDouble(String key, double value);

    public double getDouble(String key);

    public boolean setBoolean(String key, boolean value);

    public boolean getBoolean(String key, boolean value);

    public boolean getBoolean(String key);

    public void removeString(String key);

}
