/*
 * Hosts the live course list: it sets the title and layout, then places a LiveCourseFragment in
 * the container on first creation.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aldator.fragment.LiveCourseFragment;

@Route(path = "/app/audio")
public class LiveCourseActivity extends BaseActivity {

    public static void invoke(Context context) {
        context.startActivity(new Intent(context, LiveCourseActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTitle(R.string.text_line_course);
        setContentView(R.layout.activity_live_course);
        super.onCreate(savedInstanceState);
        initSubViews();
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when there is no saved state.
        if (savedInstanceState == null) {
            addFragment();
        }
    }

    private void addFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Uses add, so calling this again would stack another fragment; it runs only when there is no saved state.
        ft.add(R.id.container, LiveCourseFragment.newInstance(true));
        ft.commit();
    }
}
