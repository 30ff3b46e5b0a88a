/*
 * Shows a group picker screen. The launch extras title, content and position are passed into a
 * WriteRecommendGroupFragment placed in the container. The screen closes when a
 * SelectGroupView.SelectedGroup event arrives on the default EventBus, with registration in
 * onCreate paired with unregistration in onDestroy.
 */
package com.aldator.client;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.aldator.fragment.WriteRecommendGroupFragment;
import com.aldator.view.SelectGroupView;

import de.greenrobot.event.EventBus;

public class SelectGroupActivity extends BaseActivity {

    private String mTitle;
    private String mContent;
    private int mPosition;

    /**
     * onCreate reads these extras back under the same keys.
     */
    public static void invoke(final Context context, String title, String content, int position) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.title_publish_to_group));
        setContentView(R.layout.activity_select_group);
        initSubViews();
        mTitle = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra("content");
        // -1 when the position extra is missing.
        mPosition = getIntent().getIntExtra("position", -1);


        addFragment();
    }
    private void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out any fragment already in the container.
        ft.replace(R.id.container, WriteRecommendGroupFragment.newInstance(mTitle, mContent, mPosition, false));
        ft.commit();
    }


    /**
     * EventBus calls this on the main thread for each posted SelectedGroup, closing the screen.
     */
    public void onEventMainThread(SelectGroupView.SelectedGroup selectedGroup) {
        finish();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
