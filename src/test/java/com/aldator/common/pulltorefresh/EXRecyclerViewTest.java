/*
 * Tests the pull-to-refresh RecyclerView in BOTH mode with 30 rows of 100 px in a 480×800
 * viewport. Touch events go straight to onTouchEvent to simulate a pull at the top. In the other
 * test, onScrollStateChanged is called directly after scrolling to the end. The reported list
 * records the refresh and load-more callbacks in order, so each test checks exactly which fired
 * and how often.
 */
package com.aldator.common.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EXRecyclerViewTest {

    private EXRecyclerView_ list;
    /**
     * Starts empty for every test, since JUnit creates a new instance for each test method.
     */
    private final List<String> reported = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new EXRecyclerView_(activity);
        list.setMode(EXRecyclerView.Mode.BOTH);
        list.setOnRefreshListener(new EXRecyclerView_.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reported.add("refresh");
            }

            @Override
            public void onLoadMore() {
                reported.add("loadMore");
            }
        });
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView view = new TextView(parent.getContext());
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + position);
            }

            @Override
            public int getItemCount() {
                return 30;
            }
        });
        activity.setContentView(list);
        // Lays the view out at once so rows are attached before any test event.
        layout();
    }

    /**
     * An exact 480×800 measure and layout; 800 px holds eight of the 100 px rows.
     */
    private void layout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private void touch(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Builds one event at x 100, with down time and event time both set to now and no meta
        // state. It is recycled after use because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
        list.onTouchEvent(event);
        event.recycle();
    }

    @Test
    public void pullingDownAtTheTopAndReleasingReportsRefresh() {
        // Starting from y 10, the finger moves 690 px down in two steps before it is released at
        // 700.
        touch(MotionEvent.ACTION_DOWN, 10);
        touch(MotionEvent.ACTION_MOVE, 400);
        touch(MotionEvent.ACTION_MOVE, 700);
        touch(MotionEvent.ACTION_UP, 700);

        assertEquals("[refresh]", reported.toString());
    }

    @Test
    public void stoppingNearTheEndReportsLoadMoreOnce() {
        // Scrolls to the end of the list; the fresh layout applies the scroll.
        list.scrollToPosition(31);
        layout();

        // Two idle reports in a row must still produce a single load-more.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);

        assertEquals("[loadMore]", reported.toString());
    }
}
