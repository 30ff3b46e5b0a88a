/*
 * Minimal screen that shows the test layout and the title bar, leaving data setup entirely to the
 * base class.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;

public class TestActivity extends BaseActivity {


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_test);
        initTitleBar();

    }
}
