/*
 * Binds each bid into a list row showing its name, a shortened start time and its start price with
 * a currency suffix, plus one action button whose look and click depend on the bid's status. A tap
 * on an active bid's button sends the bid's URL to LinkRouter, with the activity as context, and
 * then reports the click to analytics. dateFormat turns the server's time string into a shorter
 * month-and-day form for display.
 */
package com.aldator.talicaiclient.ui.brilazo.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.BrilaZoBean;
import com.aldator.talicaiclient.ui.brilazo.activity.BrilaZoActivity;

import app.util.DateUtils2;
import app.util2.LinkRouter;

import java.text.SimpleDateFormat;
import java.util.List;

public class BrilaZoBuyAdapter extends BaseQuickAdapter<BrilaZoBean.Bid,BaseViewHolder> {
    /**
     * Kept only so it can be passed as the context to LinkRouter when an active bid is tapped.
     */
    private BrilaZoActivity activity;

    public BrilaZoBuyAdapter(@Nullable List<BrilaZoBean.Bid> data, BrilaZoActivity activity) {
        super(R.layout.item_she_coin_buy,data);
        this.activity = activity;
    }

    /**
     * Called by the base adapter each time a row is bound. Rows are recycled, so each status
     * branch sets the background, text and listener together. That stops a reused row from keeping
     * a previous bid's button.
     */
    @Override
    public void convert(BaseViewHolder baseViewHolder,final BrilaZoBean.Bid bid) {
        baseViewHolder.setText(R.id.coin_buy_title,bid.getName())
                .setText(R.id.coin_buy_date,dateFormat(bid.getStart_time()))
                .setText(R.id.coin_nuy_price,bid.getStart_price() + "她币");

        // Statuses 0 and 2 restyle the button and clear its click. Only status 1 attaches a click that opens the
        // bid's URL. Other status values change nothing on the button.
        switch (bid.getStatus()){
            case 0:
                baseViewHolder.setBackgroundRes(R.id.buy_goto_finish,R.drawable.bg_dddddd_radius100_shape)
                    .setText(R.id.buy_goto_finish,"已结束")
                    .setOnClickListener(R.id.buy_goto_finish, (View.OnClickListener) null);
                break;
            case 1:
                baseViewHolder.setBackgroundRes(R.id.buy_goto_finish,R.drawable.bg_ffaf4d_radius100_shape)
                        .setText(R.id.buy_goto_finish,"去竞拍")
                        .setOnClickListener(R.id.buy_goto_finish, new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                // bid is final so the anonymous listener can capture it; the URL
                                // is read when the button is tapped, not when the row is bound.
                                LinkRouter.openUri(bid.getUrl(),activity);
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            }
                        });
                break;
            case 2:
                baseViewHolder.setBackgroundRes(R.id.buy_goto_finish,R.drawable.bg_c7c7d8_radius100_shape)
                        .setText(R.id.buy_goto_finish,"未开始")
                        .setOnClickListener(R.id.buy_goto_finish, (View.OnClickListener) null);
                break;
        }
    }

    /**
     * Parses the input with the pattern yyyy-MM-dd HH:mm and reformats it through DateUtils2 as
     * month, day and time, so the year is dropped. A new SimpleDateFormat is built on each call,
     * so no formatter is shared between rows.
     */
    private String dateFormat(String date){
        String creaetTime = "";
        SimpleDateFormat srcFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            creaetTime = DateUtils2.formatDate("MM月dd日 HH:mm", srcFormat.parse(date));
        } catch (Exception e) {
            // If parsing fails, including on null or a string of another shape, the raw input is
            // returned and shown as it came.
            e.printStackTrace();
            creaetTime = date;
        }
        return creaetTime;
    }
}
