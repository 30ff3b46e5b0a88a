/*
 * Exercises the topic page's post adapter and sort dialog directly on bare activities. Posts are
 * built from JSON with fastjson and rendered through TopicDetailAdapter.getView, covering a post
 * with no author and a recycled row. The sort dialog test checks that a choice tapped just before
 * the host activity pauses, saves state and stops still reaches the listener.
 */
package com.aldator.client;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aldator.adapter.TopicDetailAdapter;
import com.aldator.domain.network.PostInfo;
import com.aldator.fragment.TopicSortDialogFragment;
import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import testing.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The topic page's post list and sort dialog. */
@RunWith(RobolectricTestRunner.class)
public class TopicPageJobsTest extends AppTest {

    @Test
    public void aPostWithoutAnAuthorIsShownAndOpensWhenTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The JSON has no author field, so the row must render and respond to a tap with that part
        // empty.
        PostInfo post = JSON.parseObject("{\"postId\":5,\"type\":2,\"desc\":\"没有作者的帖子\",\"status\":1}", PostInfo.class);
        TopicDetailAdapter adapter = new TopicDetailAdapter(activity);
        adapter.setItemList(new ArrayList<>(Collections.singletonList(post)));

        // A null convertView makes the adapter build a fresh row.
        View row = adapter.getView(0, null, new ListView(activity));
        assertEquals("没有作者的帖子", ((TextView) row.findViewById(R.id.tv_hot_content)).getText().toString());
        row.findViewById(R.id.ll).performClick();
        // The started intent, written out as a URI string, must carry the post id 5.
        assertTrue(nextStarted().toUri(0).contains("5"));
    }

    @Test
    public void aRecycledTitledRowDropsTheLastPostsDescription() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PostInfo described = JSON.parseObject("{\"postId\":5,\"type\":1,\"title\":\"定投\",\"desc\":\"每月扣款\",\"status\":1}", PostInfo.class);
        PostInfo bare = JSON.parseObject("{\"postId\":6,\"type\":1,\"title\":\"止盈\",\"desc\":\"\",\"status\":1}", PostInfo.class);
        TopicDetailAdapter adapter = new TopicDetailAdapter(activity);
        adapter.setItemList(new ArrayList<>(Arrays.asList(described, bare)));
        ListView list = new ListView(activity);

        // Item 0's row is passed back as convertView for item 1, as a ListView does when
        // recycling. Item 1's empty description must replace item 0's text rather than keep it.
        View row = adapter.getView(1, adapter.getView(0, null, list), list);
        String shown = texts(row);
        assertTrue(shown, shown.contains("止盈") && !shown.contains("每月扣款"));
    }

    @Test
    public void aSortPickedJustBeforeTheScreenGoesAwayIsStillApplied() {
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        TopicSortDialogFragment dialog = TopicSortDialogFragment.newInstance(1);
        // One-element array so the anonymous listener can write the chosen sort; 0 means nothing
        // has been chosen yet.
        final int[] picked = {0};
        dialog.setSortChangeListener(new TopicSortDialogFragment.SortChangeListener() {
            @Override
            public void onSelectSort(int sort) {
                picked[0] = sort;
            }
        });
        dialog.show(screen.get().getSupportFragmentManager(), null);
        // Runs the main looper for 100 ms so the dialog's view exists before it is tapped.
        idle(100);

        dialog.getView().findViewById(R.id.ll_hot).performClick();
        // The screen pauses, saves its state and stops before the looper runs. Any listener call
        // posted after the tap has to survive that teardown, and the hot row is expected to
        // deliver sort 3.
        screen.pause().saveInstanceState(new Bundle()).stop();
        idle(300);
        assertEquals(3, picked[0]);
    }
}
