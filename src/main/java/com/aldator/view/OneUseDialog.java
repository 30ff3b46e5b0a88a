/*
 * A dialog that the constructor shows only once per stored key. The key is built from the stored
 * user id and the layout id, with logType as an optional prefix. The dialog is shown only if that
 * preference flag is unset and the host activity is not finishing, and the flag is then set.
 * setOnDialogClickListener wires the finish and event buttons; their clicks call the listener and
 * dismiss the dialog.
 */
package com.aldator.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.app.AldatorApplication;

public class OneUseDialog extends CustomDialog implements View.OnClickListener{

	public OnDialogListener l;

	public int btnEventId;

	public int btnFinishId;
	public OneUseDialog(Context context, int layoutId, String logType) {
		super(context, layoutId);
		// A context that is not an Activity never shows the dialog from here, since the finishing
		// check needs an Activity.
		if(context instanceof Activity){
			// For example, user id 42 and layout id 7 give "427", or "tip427" with logType "tip".
			String key = ""+AldatorApplication.getSharedPreferencesLong("user_id")+layoutId;
			if (!TextUtils.isEmpty(logType)){
				key = logType+key;
			}
			setWidthPercent(1.0);
			if(!AldatorApplication.getSharedPreferencesBoolean(key)&&!((Activity)context).isFinishing()){
				show();
				// The flag is written as soon as the dialog is shown, so a dialog dismissed
				// without any click is still not shown again for that key.
				AldatorApplication.setSharedPreferences(key,true);
			}
		}
	}



	@Override
	@SensorsDataInstrumented
	public void onClick(View v){
		// l must be set before a click arrives. The event button calls onDialogEventClick and then
		// onDialogFinish, so both callbacks run for it.
		if(v.getId()==btnFinishId){
			l.onDialogFinish();
			this.dismiss();
		}else if(v.getId()==btnEventId){

			l.onDialogEventClick();
			l.onDialogFinish();
			this.dismiss();
		}
		// Click tracking runs after the dialog handling, for every click routed to this listener.
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}



	public void setOnDialogClickListener(int btnFinishId, int btnEventId, OnDialogListener l){
		// Ids of 0 or less get no click listener but are still stored, so no click ever matches
		// them in onClick.
		if(btnFinishId>0){
			setOnClickListener(btnFinishId,this);
		}

		if(btnEventId>0){
			setOnClickListener(btnEventId,this);
		}

		this.btnEventId = btnEventId;
		this.btnFinishId = btnFinishId;
		this.l = l;
	}

	public interface OnDialogListener{
		void onDialogEventClick();

		void onDialogFinish();
	}
}
