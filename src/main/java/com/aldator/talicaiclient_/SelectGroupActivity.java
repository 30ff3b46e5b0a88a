/*
 * Shows WriteRecommendGroupFragment in R.id.container with the title, content and position from
 * the intent, and closes when a SelectGroupView.GroupChangedEvent arrives on the EventBus.
 * Registering in onCreate and unregistering in onDestroy bound when that event can finish the
 * activity.
 */
package com.aldator.talicaiclient_;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        setTitle(getString(R.string.title_publish_to_group));
        setContentView(R.layout.activity_select_group);
        initSubViews();

        mTitle = getIntent().getStringExtra("title");
        mContent = getIntent().getStringExtra("content");
        // position is -1 when the extra is absent; the extras must be read before addFragment
        // passes them on.
        mPosition = getIntent().getIntExtra("position", -1);
        addFragment();
    }

    public static void invoke(Context context, String title, String content, int position) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace drops any fragment already in the container, so a recreated activity still ends
        // with one fresh instance.
        fragmentTransaction.replace(R.id.container,
                WriteRecommendGroupFragment.newInstance(mTitle, mContent, mPosition, false));
        fragmentTransaction.commit();
    }

    /**
     * EventBus calls methods named onEventMainThread on the main thread, so finish runs there
     * whichever thread posted the event.
     */
    public void onEventMainThread(SelectGroupView.GroupChangedEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
