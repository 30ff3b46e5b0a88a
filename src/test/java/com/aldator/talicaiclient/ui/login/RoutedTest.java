package com.aldator.talicaiclient.ui.login;

import android.app.Activity;
import android.widget.EditText;

import testing.AppTest;

/** Base of the login part's job tests: screens open from the intents that their callers start. */
public abstract class RoutedTest extends AppTest {

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
