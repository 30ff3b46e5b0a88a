/*
 * Static check that takes a Context and always returns false, ignoring its argument.
 */
package com.squareup.leakcanary;

import android.content.Context;

public final class a_2 {
  public static boolean a(Context context) {
    return false;
  }
}
