/*
 * Shows the status screen: sets its title and layout, then places a StatusFragment into the footer
 * container.
 */
package com.aldator.talicaiclient;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.aldator.client.BaseActivity;
import com.aldator.fragment.StatusFragment;

public class StatusActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Title and content view are set before super.onCreate, so both are in place while the
        // base class's onCreate runs.
        setTitle(getString(R.string.title_status));
        setContentView(R.layout.activity_status);

        super.onCreate(savedInstanceState);
        initSubViews();
        setupWindowInsets();
    }

	private void setupWindowInsets() {
     // A fresh StatusFragment is added and committed on each call.
     FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
     transaction.add(R.id.footer, new StatusFragment());
     transaction.commit();
	}

}
