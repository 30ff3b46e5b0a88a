/*
 * A bottom action sheet built on PopupWindow, with take-photo, pick-photo and cancel buttons from
 * popwindow_new. The constructor inflates the layout and starts an appear animation. It wires the
 * photo buttons to the caller's listener, the cancel button to dismiss, and sets full width,
 * wrap-content height and focus. While the sheet is shown, the host Activity's window is dimmed to
 * half alpha, and dismiss restores full alpha. A touch released above pop_layout closes the sheet.
 */
package com.aldator.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.aldator.client.R;

/**
 * 自定义弹出对话框类
 */
@SuppressLint("ResourceAsColor")
public class SelectPicPopupWindow extends PopupWindow {

	private View mMenuView;
	private Button btn_take_photo, btn_pick_photo, btn_cancel;
	private ImageButton ib_collection;
	private TextView ib_collection_tv;
	private Activity mContext;
	/**
	 * tag is not read here. With isReport true, the take-photo button is hidden and the pick-photo
	 * button becomes a red report action that still goes to itemsOnClick.
	 */
	public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick,
			int tag, boolean isReport) {
		super(context);
		mContext = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_new, null);
		Animation anim;
		anim = AnimationUtils.loadAnimation(context,
				R.anim.footer_appear);
		mMenuView.startAnimation(anim);
		btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_take_photo);
		btn_pick_photo = (Button) mMenuView.findViewById(R.id.btn_pick_photo);
		btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);

		if(isReport){
			btn_take_photo.setVisibility(View.GONE);
			btn_pick_photo.setTextColor(context.getResources().getColor(R.color.red));
			btn_pick_photo.setText("举报");
		}
		
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// 设置按钮监听
		btn_pick_photo.setOnClickListener(itemsOnClick);
		// Both photo buttons share one listener, so the caller tells them apart by view id.
		btn_take_photo.setOnClickListener(itemsOnClick);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.popwin_anim_style);

		// A non-null background lets the popup handle touches outside it. Color.TRANSPARENT keeps that
		// background fully transparent.
		this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Lets the popup take soft-keyboard input, and the resize mode lets the window shrink when
		// the keyboard opens.
		this.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// pop_layout's top is measured within mMenuView, the same coordinates as
				// event.getY(). For example, with a top of 600, a release at y 200 dismisses the
				// sheet and a release at y 700 does not.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true claims the gesture, so the later ACTION_UP that decides dismissal
				// is delivered here.
				return true;
			}
		});

	}

	/**
	 * 控制popwindow 背景
	 * @param bgAlpha
	 */
	public void backgroundAlpha(float bgAlpha)
	{
		// Changes the alpha of the whole Activity window, expected in the range 0.0 to 1.0.
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha; //0.0-1.0
		mContext.getWindow().setAttributes(lp);
	}
	@Override
	public void dismiss() {
		// Because alpha is restored before super.dismiss, every close path undims the Activity,
		// including the cancel button and outside touches.
		backgroundAlpha(1f);
		super.dismiss();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
			backgroundAlpha(0.5f);
		super.showAtLocation(parent, gravity, x, y);
	}

}
