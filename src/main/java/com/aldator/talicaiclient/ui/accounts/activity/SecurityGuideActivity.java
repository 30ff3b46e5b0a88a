package com.aldator.talicaiclient.ui.accounts.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/path/tpyzq_open")
public class SecurityGuideActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The activity closes in onCreate right after open(), so this route never shows its own
        // screen.
        open();

        finish();
    }

    private void open() {

    }
}
