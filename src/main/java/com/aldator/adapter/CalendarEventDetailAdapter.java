/*
 * Binds CalendarDetailInfo items to item_calendar_event_detail rows through BaseQuickAdapter's
 * convert callback. The isOld flag greys the title and selects the divider line. An action button
 * appears only when the item has button text; its link is stored as a tag and its clicks go
 * through the library's child-click listener.
 */
package com.aldator.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.client.R;
import com.aldator.domain.network.CalendarDetailInfo;

import java.util.List;

public class CalendarEventDetailAdapter extends BaseQuickAdapter<CalendarDetailInfo, BaseViewHolder> {
    private boolean isOld;

    public CalendarEventDetailAdapter(List<CalendarDetailInfo> data) {
        super(R.layout.item_calendar_event_detail, data);
    }

    public CalendarEventDetailAdapter(List<CalendarDetailInfo> data, boolean isOld) {
        this(data);
        this.isOld = isOld;
    }

    /**
     * Refreshes nothing, so rows already bound keep their old look until the adapter is notified.
     */
    public void setOld(boolean old) {
        this.isOld = old;
    }

    @Override
    public void convert(BaseViewHolder helper, CalendarDetailInfo item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, item.getContent())
                .setTextColor(R.id.tv_title, isOld ? 0xFFA8A8B7 : 0xFF424251)
                .setSelected(R.id.line, isOld);
        if (!TextUtils.isEmpty(item.getButton())) {
            helper.setText(R.id.tv_action, item.getButton())
                    .setVisible(R.id.tv_action, View.VISIBLE)
                    .setTag(R.id.tv_action,R.id.link,item.getLink())
                    .addOnClickListener(R.id.tv_action);
        } else {
            // Rows without button text hide the action, so a recycled row does not keep a previous
            // item's button.
            helper.setVisible(R.id.tv_action, View.GONE);
        }
    }
}
