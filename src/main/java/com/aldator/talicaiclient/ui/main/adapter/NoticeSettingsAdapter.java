/*
 * Lists push settings, each with a description and a toggle that is on when the value is 1. Toggle
 * taps go to the adapter's child click listener. The three-argument convert shows a divider only
 * where the group number changes.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.PushSettingsBean;

import java.util.List;

public class NoticeSettingsAdapter extends BaseQuickAdapter<PushSettingsBean, BaseViewHolder> {
    public NoticeSettingsAdapter(List<PushSettingsBean> data) {
        super(R.layout.item_notice_settings, data);
    }

    @Override
    public void convert(BaseViewHolder helper, PushSettingsBean item) {
        helper.setText(R.id.tv_notice_name, item.getDesc())
                .setChecked(R.id.tb_switch, item.getValue() == 1)
                .addOnClickListener(R.id.tb_switch);
    }

    @Override
    public void convert(BaseViewHolder helper, PushSettingsBean item, int layoutPosition) {
        super.convert(helper, item, layoutPosition);
        // Example with group numbers [1,1,2]: rows 0 and 1 hide the line and row 2 shows it. The
        // first row never shows it.
        if (layoutPosition > 0) {
            helper.setVisible(R.id.line, item.getGroupNo() != getItem(layoutPosition - 1).getGroupNo());
        }else {
            helper.setVisible(R.id.line,false);
        }
    }
}
