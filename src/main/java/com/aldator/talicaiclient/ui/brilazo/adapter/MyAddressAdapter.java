/*
 * Binds saved addresses into rows showing name, phone and address, a checkbox that marks the
 * address in use, and an edit link. Two flags fixed at construction decide what tapping the row
 * does. isSuccess sends the address to choiceAddress; otherwise hasSuccess sends it to
 * choiceAddress1; with both false, the row gets no click listener here. Checking a box passes the
 * address and its row position to the activity's setUsed.
 */
package com.aldator.talicaiclient.ui.brilazo.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.EditAddressActivity;
import com.aldator.domain.network.UserAdress;
import com.aldator.talicaiclient.R;
import com.aldator.talicaiclient.ui.brilazo.activity.MyAddressActivity;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<UserAdress, BaseViewHolder>{
    public MyAddressActivity activity;
    public boolean isSuccess;
    public boolean hasSuccess;

    public MyAddressAdapter(@Nullable List<UserAdress> data,MyAddressActivity activity,boolean isSuccess,boolean hasSuccess) {
        super(R.layout.item_my_address,data);
        this.activity = activity;
        this.isSuccess = isSuccess;
        this.hasSuccess = hasSuccess;
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, final UserAdress userAdress) {
        // The checkbox listener is cleared before setChecked. Restoring a recycled row's checked
        // state therefore cannot fire the listener left from the previous row.
        baseViewHolder.setText(R.id.tv_name,userAdress.getName())
                .setText(R.id.tv_phone,userAdress.getMobile())
                .setText(R.id.tv_address,userAdress.getAddress())
                .setOnCheckedChangeListener(R.id.cb_address,(CompoundButton.OnCheckedChangeListener) null)
                .setChecked(R.id.cb_address,userAdress.is_used());

        // Read once at bind time and captured by the listener below, so it holds the row index as
        // of this bind.
        int position = baseViewHolder.getPosition();
        if(isSuccess){
            baseViewHolder.setOnClickListener(R.id.ll_my_address, new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    activity.choiceAddress(userAdress);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }else{
            if(hasSuccess){
                baseViewHolder.setOnClickListener(R.id.ll_my_address, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        activity.choiceAddress1(userAdress);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
            }
        }

        baseViewHolder.setOnCheckedChangeListener(R.id.cb_address, new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only a change to checked updates the model and notifies the activity. An uncheck
                // is undone by checking the box again, so the box cannot be cleared from the row
                // itself.
                if(b){
                    userAdress.setIs_used(b);
                    activity.setUsed(userAdress,position);
                }else{
                    // Checking again fires this same listener with true, so setIs_used and the
                    // activity's setUsed also run for this address.
                    baseViewHolder.setChecked(R.id.cb_address,true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
            }
        });

        baseViewHolder.setOnClickListener(R.id.tv_edit, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // Passes the activity, not mContext, as the context that opens the edit screen for
                // this address.
                EditAddressActivity.invoke(activity,0L,1L,userAdress,false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
