/*
 * Checks under Robolectric that InsuranceTopicTabAdapter binds two topics into real rows and that
 * a tap reaches an item-click listener. The test hosts a RecyclerView with a linear layout in a
 * plain activity and lets the main looper lay it out. It then reads each row's tv_name and
 * v_indicator to see how the selected and unselected beans differ. Last, it sends a down/up pair
 * to the second row's centre and expects exactly that bean back.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.InsurancePageInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insurance tab's topic row: the adapter binds its beans into a RecyclerView and a tap on an
 * item reaches the screen's OnItemClickListener with that item.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class InsuranceTopicTabAdapterTest {

    @Test
    public void bindsTopicsAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The list is final so the anonymous listener can append to it. The listener reads the
        // bean back through adapter.getItem, so the assertion compares the reported objects with
        // the beans passed to the adapter.
        final List<Object> clicked = new ArrayList<>();
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                clicked.add(adapter.getItem(position));
            }
        });
        InsurancePageInfo.RecomTopic health = topic("健康险", true);
        InsurancePageInfo.RecomTopic travel = topic("旅行险", false);
        recyclerView.setAdapter(new InsuranceTopicTabAdapter(Arrays.asList(health, travel)));
        // The RecyclerView is attached before the looper is idled. That idle runs the pending
        // layout pass, so the two rows exist as children 0 and 1 when they are read.
        activity.setContentView(recyclerView);
        shadowOf(activity.getMainLooper()).idle();

        View first = recyclerView.getChildAt(0);
        View second = recyclerView.getChildAt(1);
        assertEquals("健康险", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(first.findViewById(R.id.tv_name).isSelected());
        assertEquals(View.VISIBLE, first.findViewById(R.id.v_indicator).getVisibility());
        assertEquals("旅行险", ((TextView) second.findViewById(R.id.tv_name)).getText().toString());
        assertFalse(second.findViewById(R.id.tv_name).isSelected());
        assertEquals(View.GONE, second.findViewById(R.id.v_indicator).getVisibility());

        // The tap goes to the unselected row, so a passing test shows the reported item follows
        // the touch position rather than the selection flag.
        tap(recyclerView, second);

        assertEquals(Arrays.<Object>asList(travel), clicked);
    }

    private static InsurancePageInfo.RecomTopic topic(String label, boolean selected) {
        // RecomTopic is an inner, non-static class, so it needs an enclosing InsurancePageInfo
        // instance. A throwaway one is created for each topic.
        InsurancePageInfo.RecomTopic topic = new InsurancePageInfo().new RecomTopic();
        topic.setLabel(label);
        topic.setSelect(selected);
        return topic;
    }

    private static void tap(RecyclerView recyclerView, View item) {
        // getLeft and getTop are relative to the RecyclerView, which is where the events are
        // dispatched. For example, a row at top 100 and height 48 is hit at y 124.
        float x = item.getLeft() + item.getWidth() / 2f;
        float y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Both events share one down time, and the up comes 50 ms later, well under a long press.
        // The listener therefore sees a short single tap.
        recyclerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
