// Stand-in for the GrowingIO SDK's marker annotation (not served here): marks methods the agent hooks; it does nothing.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
