package com.aldator.talicaiclient.ui.trade;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import testing.AppTest;

import static org.junit.Assert.assertNotNull;

/** Helpers of the trade and points-mall job tests. */
public abstract class TradeJobTest extends AppTest {

    /** The view with this id in row position of the list (the row itself for id 0). */
    protected static View row(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return id == 0 ? holder.itemView : holder.itemView.findViewById(id);
    }
}
