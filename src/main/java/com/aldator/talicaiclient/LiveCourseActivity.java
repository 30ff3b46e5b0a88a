/*
 * Hosts the course center by placing one LiveCourseFragment, created with newInstance(true), in
 * the empty_wrapper container.
 */
package com.aldator.talicaiclient;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.aldator.fragment.LiveCourseFragment;

public class LiveCourseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.course_center);
        setContentView(R.layout.activity_course_center);
        super.onCreate(savedInstanceState);
        initTitleBar();
        // Runs after setContentView, so the container already exists.
        setupWindowInsets();
    }

    public static void launch(Context context) {
        context.startActivity(new Intent(context, LiveCourseActivity.class));
    }

    /**
     * Uses add, not replace, and adds the fragment only when the container does not already hold one.
     */
    private void setupWindowInsets() {
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored the fragment, so adding it
        // again would stack a second copy.
        if (manager.findFragmentById(R.id.empty_wrapper) != null) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.empty_wrapper, LiveCourseFragment.newInstance(true));
        transaction.commit();
    }
}
