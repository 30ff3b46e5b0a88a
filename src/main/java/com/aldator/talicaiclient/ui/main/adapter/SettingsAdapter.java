/*
 * Binds settings rows that show a title, up to two labels, and either a navigation arrow or a
 * toggle switch. Toggling a switch updates the row's ItemLabelBean and, depending on its action
 * link, stores the recommend or Wi-Fi image preference or changes push alerts. It then reports the
 * tap to Sensors Data auto-tracking.
 */
package com.aldator.talicaiclient.ui.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.model.bean.ItemLabelBean;

import app.util2.AppUtils;
import app.util2.AppLogger;

import java.util.List;

public class SettingsAdapter extends BaseQuickAdapter<ItemLabelBean, BaseViewHolder> {

    public SettingsAdapter(@Nullable List<ItemLabelBean> data) {
        super(R.layout.item_setting, data);
    }

    @Override
    public void convert(final BaseViewHolder helper, final ItemLabelBean item) {
        // Empty labels become INVISIBLE rather than GONE, so they keep their space. The arrow
        // appears only without a switch and without label2. The old listener is cleared before
        // setChecked, so restoring a recycled row's state cannot fire it and write another item's
        // preference.
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_label1, item.getLabel1())
                .setText(R.id.tv_label2, item.getLabel2())
                .setVisible(R.id.tv_label1, !TextUtils.isEmpty(item.getLabel1()) ? View.VISIBLE : View.INVISIBLE)
                .setVisible(R.id.tv_label2, !TextUtils.isEmpty(item.getLabel2()) ? View.VISIBLE : View.INVISIBLE)
                .setVisible(R.id.iv_arrow, !item.isCanChecked() && TextUtils.isEmpty(item.getLabel2()))
                .setVisible(R.id.sb_switch, item.isCanChecked())
                .setOnCheckedChangeListener(R.id.sb_switch, (CompoundButton.OnCheckedChangeListener) null)
                .setChecked(R.id.sb_switch, item.isChecked())
                .setOnCheckedChangeListener(R.id.sb_switch, new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps the bean in step with the switch, so a rebind after recycling shows the
                // new state.
                item.setChecked(isChecked);
                // Links other than the three handled cases only update the bean and the tracking.
                switch (item.getLink()) {
                    case "action://recommend":
                        // The stored recommend flag is the inverse of the switch, so turning the
                        // switch on saves false.
                        AldatorApplication.setSharedPreferences("recommend_alert_state", (!isChecked));
                        break;
                    case "action://push":
                        AppUtils.setPushAlertEnabled(isChecked);
                        break;
                    case "action://wifi_img":
                        AppLogger.log("sb_wifi_state:" + isChecked);
                        AldatorApplication.setSharedPreferences("sb_wifi_state", (isChecked));
                        break;

                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
    }
}
