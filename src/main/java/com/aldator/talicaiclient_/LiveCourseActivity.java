/*
 * Hosts the live course fragment under a title; other screens start it through invoke.
 */
package com.aldator.talicaiclient_;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.aldator.fragment.LiveCourseFragment;

public class LiveCourseActivity extends BaseActivity {

    public static void invoke(Context context) {
        Intent intent = new Intent(context, LiveCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.text_line_course);
        setContentView(R.layout.activity_live_course);
        super.onCreate(savedInstanceState);
        initSubViews();
        // After recreation the fragment manager restores the fragment it already holds, so adding
        // only on a fresh start avoids a second copy.
        if (savedInstanceState == null) {
            addFragment();
        }
    }

    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.container, LiveCourseFragment.newInstance(true));
        transaction.commit();
    }

}
