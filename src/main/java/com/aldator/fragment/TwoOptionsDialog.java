/*
 * Shows a title-less dialog with up to three tappable text options. Their texts come from the
 * arguments written by newInstance and are read in onCreateView. Tapping an option calls the
 * matching TwoOptionsListener method, if one is set, and then closes the dialog. A blank third
 * option hides its row, while blank first or second options keep the text from the layout.
 */
package com.aldator.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;

import app.util2.AppUtils;

public class TwoOptionsDialog extends DialogFragment {
	
	private String option1;
	private String option2;
	private String option3;

	private TextView op1Tv;
	private TextView op2Tv;
	private TextView op3Tv;
	
	/**
	 * Stores the three option texts under the keys that onCreateView reads back.
	 */
	public static TwoOptionsDialog newInstance(String option1, String option2, String option3) {
		TwoOptionsDialog dialog = new TwoOptionsDialog();
		Bundle args = new Bundle();
		args.putString("option1", option1);
		args.putString("option2", option2);
		args.putString("option3", option3);
		dialog.setArguments(args);
		return dialog;
	}
	
	/**
	 * Sets the single listener for all three rows; a later call replaces the earlier one.
	 */
	public void addTwoOptionsListener(TwoOptionsListener twoOptionsListener) {
		this.twoOptionsListener = twoOptionsListener;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The title feature is requested before the view is returned, that is, before the dialog's
		// content is set.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		option1 = getArguments().getString("option1");
		option2 = getArguments().getString("option2");
		option3 = getArguments().getString("option3");
		View view = inflater.inflate(R.layout.dialog_two_options, null);
		op1Tv = (TextView) view.findViewById(R.id.tv_two_options_option1);
		op2Tv = (TextView) view.findViewById(R.id.tv_two_options_option2);
		op3Tv = (TextView) view.findViewById(R.id.tv_two_options_option3);
		
		// A blank first or second option leaves whatever text the layout gives that row.
		if (!AppUtils.isBlank(option1)) {
			op1Tv.setText(option1);
		}
		
		if (!AppUtils.isBlank(option2)) {
			op2Tv.setText(option2);
		}
		
		// Passing a blank third option turns this into a two-option dialog by removing the row
		// from the layout.
		if (!AppUtils.isBlank(option3)) {
			op3Tv.setText(option3);
		} else {
			op3Tv.setVisibility(View.GONE);
		}
		
		op1Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The callback runs before dismiss, and the dialog closes even when no listener is
				// set.
				if (twoOptionsListener != null) {
					twoOptionsListener.onClickOption1();
				}
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		op2Tv.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (twoOptionsListener != null) {
					twoOptionsListener.onClickOption2();
				}
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		op3Tv.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if (twoOptionsListener != null) {
					twoOptionsListener.onClickOption3();
				}
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		return view;
	}

	private TwoOptionsListener twoOptionsListener;
	/**
	 * One callback per row; onClickOption3 can only fire while the third row is shown.
	 */
	public static interface TwoOptionsListener {
		public void onClickOption1();
		public void onClickOption2();
		public void onClickOption3();
	}

	/**
	 * This and the following lifecycle overrides call super first and then report the event to the
	 * analytics tracking helper.
	 */
	@Override
	@SensorsDataInstrumented
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
	}

	@Override
	@SensorsDataInstrumented
	public void onPause() {
		super.onPause();
		FragmentTrackHelper.trackFragmentPause(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onResume() {
		super.onResume();
		FragmentTrackHelper.trackFragmentResume(this);
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
	}

	@Override
	@SensorsDataInstrumented
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
	}
}
