/*
 * Customizes the chat SDK's chat screen. It sets a default avatar for heads with no picture and
 * replaces the title bar. That bar's back button and customer-service view share this class as
 * their click listener. Each clickable view carries the hosting fragment as its tag, so onClick
 * can reach the activity. The service view opens a dialog whose right button hands the service
 * number to the phone dialer.
 */
package com.aldator.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.conversation.YWConversation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.aldator.common.dialog.OnClickListenerAdapter;
import com.aldator.common.dialog.NormalDialog;
import com.aldator.talicaiclient_.R;

public class AliBaiChuangChattingPageUI extends IMChattingPageUI implements View.OnClickListener{

	public AliBaiChuangChattingPageUI(Pointcut pointcut) {
		super(pointcut);
	}

	@Override
	public int getDefaultHeadImageResId() {
		return R.drawable.feedback_photo;
	}
	

	/**
	 * 修改聊天页面标题栏
	 */
	@Override
	public View getCustomTitleView(Fragment fragment, Context context, LayoutInflater inflater, YWConversation conversation) {
		// Inflated with a null parent and attach set to false, so the view comes back unattached
		// for the caller to place.
		View view = inflater.inflate(R.layout.nav_top_feedback, null, false);
		ImageView backBtn = (ImageView) view.findViewById(R.id.leftButton);
		View tv_contact = view.findViewById(R.id.tv_contact);
		tv_contact.setOnClickListener(this);
		tv_contact.setTag(fragment);
		// The customer-service view gets its listener and tag but starts invisible, so its dialog
		// path runs only once something makes it visible.
		tv_contact.setVisibility(View.INVISIBLE);
		backBtn.setOnClickListener(this);
		backBtn.setTag(fragment);
		return view;
	}
	
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		Fragment fragment = (Fragment)v.getTag();
		switch (v.getId()) {
		case R.id.leftButton:
			// isAdded guards against a detached fragment, whose getActivity would return null.
			if(fragment!=null && fragment.isAdded())
				fragment.getActivity().finish();
			break;

		case R.id.tv_contact://联系客服

			if(fragment!=null && fragment.isAdded())
				showDialog(fragment.getActivity());
			break;
		}
	}

	private void showDialog(final Context context) {
		if(context!=null){
			NormalDialog dialog = new NormalDialog(context);
			dialog.title("客服电话：010-55501234")
					.content("工作时间：周一至周五 9:00-19:00")
					.titleTextSize(17f)
					.contentTextSize(13f)
					.contentTextColor(Color.parseColor("#757584"))
					.style(1)
					.btnText("取消","拨打")
					.btnTextSize(15f,15f)
					.show();
			// The listener is attached after show(). The left button adds no action. The right one
			// uses ACTION_DIAL, which opens the dialer with the number filled in instead of
			// placing the call.
			dialog.setOnBtnClickListener(new OnClickListenerAdapter() {
				@Override
				public void onLeftBtnClick() {

				}
				@Override
				public void onRightBtnClick() {
					Intent intent = new Intent(Intent.ACTION_DIAL);
					Uri data = Uri.parse("tel:" + "010-55501234");
					intent.setData(data);
					context.startActivity(intent);
				}
			});
		}

	}
}
