/*
 * Gives callers of SharedPreferencesHelper typed get and set access to the app's settings, all
 * through one SharedPreferences handle opened in the constructor.
 */
package com.aldator.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * All values live in the private "aldator" file and every write uses synchronous commit(). A null
 * key never touches storage: getters return the type's zero and setters return false.
 */
public class AppSharedPreferences implements SharedPreferencesHelper {
	private Context context = null;
	private SharedPreferences preferences;
	public AppSharedPreferences(Context context){
		super();
		this.context = context;
		// MODE_PRIVATE keeps the file readable only by this app; every instance opens the same
		// named store.
		this.preferences = this.context.getSharedPreferences("aldator",Context.MODE_PRIVATE);
	}

	@Override
	public String getString(String key) {
		if(null==key){
			return null;
		}
		// Returns null both for a null key and for an absent key.
		return this.preferences.getString(key, null);
	}

	@Override
	public void removeString(String key){
		if(null != key){
			Editor editor = this.preferences.edit();
			editor.remove(key);
			editor.commit();
		}
	}

	@Override
	public boolean getBoolean(String key) {
		return getBoolean(key, false);
	}

	@Override
	public boolean getBoolean(String key, boolean defaultValue) {
		// A null key yields false even when defaultValue is true, so the default applies only to
		// missing keys.
		if(null == key){
			return false;
		}
		return this.preferences.getBoolean(key, defaultValue);
	}

	@Override
	public int getInt(String key) {
		if(null == key){
			return 0;
		}
		return this.preferences.getInt(key, 0);
	}

	@Override
	public long getLong(String key) {
		if(null == key){
			return 0L;
		}
		return this.preferences.getLong(key, 0L);
	}

	@Override
	public float getFloat(String key) {
		if(null == key){
			return 0F;
		}
		return this.preferences.getFloat(key, 0F);
	}

	@Override
	public double getDouble(String key) {
		// SharedPreferences has no double type, so doubles are kept as strings: setDouble(k, 2.5)
		// stores "2.5" and this parses it back, while a missing key reads "0.0" and gives 0.0. A
		// non-numeric string under the key makes parseDouble throw NumberFormatException.
		if(null == key){
			return 0.0;
		}
		String doubleStr = this.preferences.getString(key, "0.0");
		return Double.parseDouble(doubleStr);
	}

	@Override
	public boolean setString(String key, String value) {
		if(null != key){
			Editor editor = this.preferences.edit();
			editor.putString(key, value);
			editor.commit();
			// true reports only that the key was non-null; the boolean that commit() returns is
			// not consulted, here or in the other setters.
			return true;
		}
		return false;
	}

	@Override
	public boolean setBoolean(String key, boolean value) {
		if(null != key){
			Editor editor = this.preferences.edit();
			editor.putBoolean(key, value);
			editor.commit();
			return true;
		}
		return false;
	}

	@Override
	public boolean setFloat(String key, float value) {
		if(null != key){
			Editor editor = this.preferences.edit();
			editor.putFloat(key, value);
			editor.commit();
			return true;
		}
		return false;
	}

	@Override
	public boolean setDouble(String key, double value) {
		if(null != key){
			Editor editor = this.preferences.edit();
			editor.putString(key, value+"");
			editor.commit();
			return true;
		}
		return false;
	}

	@Override
	public boolean setLong(String key, long value) {
		if(null != key){
			Editor editor = this.preferences.edit();
			editor.putLong(key, value);
			editor.commit();
			return true;
		}
		return false;
	}

	@Override
	public boolean setInt(String key, int value) {
		if(null != key){
			Editor editor = this.preferences.edit();
			editor.putInt(key, value);
			editor.commit();
			return true;
		}
		return false;
	}

}
