/*
 * Takes URI-scheme launches and starts the app's launcher activity with the incoming intent's
 * flags, then finishes itself as soon as it resumes.
 */
package com.aldator.client;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.orhanobut.logger.Logger;

public class UriSchemeProcessActivity extends AppCompatActivity{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent mainIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        mainIntent.setFlags(getIntent().getFlags());
        startActivity(mainIntent);
        Logger.d("UriSchemeProcessActivity:", "start main!");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Keeps getIntent() pointing at the newest intent.
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        finish();
    }
}
