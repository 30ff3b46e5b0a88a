/*
 * A confirm dialog with title, content, OK and cancel, inflated from prompt_tlc_dialog and themed
 * custom_window_dialog. Constructors that take a NavClickListener store the resource ids and build
 * the views. The other constructors only pass through to Dialog and build nothing. Either button
 * notifies the listener, if one is set, and then cancels the dialog. The text setters change
 * labels after construction.
 */
package com.aldator.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;

public class TLCDialog extends Dialog {

	private Context mContext;
	private TextView mTv_title;
	private TextView mTv_content;
	private Button mBtOk;
	private NavClickListener listener;
	/**
	 * String resource ids, where 0 or below keeps the text from the layout. TLCDialog(context,
	 * listener) passes 0 for all three.
	 */
	private int resTitle;
	private int resContent;
	private int resBtnOk;
	/**
	 * 
	 * @param context
	 * @param resTitle
	 *            提示标题
	 * @param resContent
	 *            提示内容
	 * @param resBtnOk
	 *            确定按钮
	 * @param listener
	 */
	public TLCDialog(Context context,int resTitle, int resContent,int resBtnOk,NavClickListener listener) {
		this(context, R.style.custom_window_dialog);
		this.mContext = context;
		this.resTitle = resTitle;
		this.resContent = resContent;
		this.resBtnOk = resBtnOk;
		this.listener = listener;
		// Runs after the fields above are assigned, because initView reads them.
		initView(mContext);
	}
	
	public TLCDialog(Context context) {
		super(context);
	}

	public TLCDialog(Context context, int theme) {
		super(context, theme);
	}

	public TLCDialog(Context context,int resTitle, int resContent,NavClickListener listener){
		this(context, resTitle, resContent, 0, listener);
	}
	public TLCDialog(Context context, NavClickListener listener){
		this(context, 0, 0, 0, listener);
	}

	public TLCDialog(Context context, boolean cancelable,DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}
	
	private void initView(Context context) {
		View view = View.inflate(context, R.layout.prompt_tlc_dialog, null);
		mTv_title = (TextView) view.findViewById(R.id.tv_title);
		if(resTitle>0){
			mTv_title.setText(context.getString(resTitle));
		}
		mTv_content = (TextView) view.findViewById(R.id.tv_content);
		if(resContent>0){
			mTv_content.setText(context.getString(resContent));
		}
		mBtOk = (Button) view.findViewById(R.id.bt_ok);
		if(resBtnOk>0){
			mBtOk.setText(context.getString(resBtnOk));
		}
		mBtOk.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The listener is called before cancel(), so onOk runs while the dialog is still
				// showing.
				if(listener != null){
					listener.onOk();
				}
				cancel();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		View button2 = view.findViewById(R.id.bt_cancle);
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				if(listener != null){
					listener.onCancle();
				}
				cancel();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// Adds the view to the dialog's content area at full width and wrapped height.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.addContentView(view, params);
	}
	
	/**
	 * Overrides Dialog.setTitle(int) to write into the layout's title TextView instead. It needs
	 * initView to have run, and ids of 0 or below are ignored.
	 */
	@Override
	public void setTitle(int resTitle) {
		if(resTitle>0){
			mTv_title.setText(mContext.getString(resTitle));
		}
	}
	
	public void setContent(int resContent) {
		if(resContent>0){
			mTv_content.setText(mContext.getString(resContent));
		}
	}
	
	public void setBtOk(int resBtnOk) {
		if(resBtnOk>0){
			mBtOk.setText(mContext.getString(resBtnOk));
		}
	}
	
	/**
	 * Each label is applied on its own, so passing 0 for one leaves that label as it was.
	 */
	public void setPromptText(int resTitle, int resContent,int resBtnOk){
		setTitle(resTitle);
		setContent(resContent);
		setBtOk(resBtnOk);
	}
	
	public interface NavClickListener {
		void onOk();
		void onCancle();
	}
	
	public void setListener(NavClickListener listener) {
		// Replaces the listener that both buttons read when clicked.
		this.listener = listener;
	}
}
