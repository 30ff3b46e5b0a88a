/*
 * Closes itself inside onCreate, right after an init step that does nothing, so the activity ends
 * as soon as it is created.
 */
package com.aldator.client;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MiddleActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        finish();
    }

    private void init() {

    }
}
