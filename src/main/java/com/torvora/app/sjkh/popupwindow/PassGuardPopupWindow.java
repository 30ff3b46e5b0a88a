/*
 * Shows a full-screen popup holding a PassGuardEdit field with its own keypad for entering a 6 to
 * 8 character alphanumeric password in encrypted form. The constructor keeps built-in cipher and
 * public keys unless non-empty ones are passed, then builds the view, which hands those keys to
 * the edit field before its keyboard is initialized. On confirm, the field's two outputs go to the
 * subclass through sureClick and the popup closes; cancel only closes it. The native PassGuard
 * library is loaded once, when the class is initialized.
 */
package com.torvora.app.sjkh.popupwindow;

import android.content.Context;
import android.os.Build;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import cn.landania.passguard.PassGuardEdit;

import com.torvora.app.sjkh.common.MResource;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class PassGuardPopupWindow extends PopupWindow {

	static {
		// Runs in a static initializer, before any instance exists; if the library cannot be
		// found, class initialization fails with UnsatisfiedLinkError.
		System.loadLibrary("PassGuard");
	}

	private String publicKey = "30818702818100B9800F6965ECCDD3621E2DF1974FEDF8B8BFCD5ECF58155DCB279CAA8F8838480B6DFC973752CC678C2A291A799927C08CCD7CB31218DB8B3A5A675C4E83B997F7D0479C3692DD53D52B52C61ECEE4708B1C0F2199001DD298A52BBF5750EDED9F03CA05B19E295D84CFB1798E084458E972A506F6629C4B22509713B9C72F5F020103";
	private String cipherKey = "CIPHER_KEY_PLACEHOLDER";

	private PassGuardEdit passGuardEdit;
	private View sureBtn, cancelBtn;

	private View mMenuView;

	private Context context;

	public PassGuardPopupWindow(Context context, String cipherKey, String publicKey) {
		super(context);
		this.context = context;
		// A null or empty argument keeps the field's initial value.
		if (null != cipherKey && !"".equals(cipherKey)) {
			this.cipherKey = cipherKey;
		}
		if (null != publicKey && !"".equals(publicKey)) {
			this.publicKey = publicKey;
		}

		// The key overrides above must come first because initView passes cipherKey and publicKey
		// to the edit field, and initView must precede setContentView because it creates
		// mMenuView.
		initView();
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(android.view.ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(android.view.ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(MResource.getIdByName("style", "PopupAnimation"));
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		MResource.setContext(context);
		mMenuView = inflater.inflate(MResource.getIdByName("layout", "pass_guard_window"), null);// pass_guard_window
		sureBtn = mMenuView.findViewById(MResource.getIdByName("id", "passSure"));
		cancelBtn = mMenuView.findViewById(MResource.getIdByName("id", "passCancel"));

		passGuardEdit = (PassGuardEdit) mMenuView.findViewById(MResource.getIdByName("id", "passEdit"));

		removeDefaultKeyboard();
		passGuardEdit.setEncrypt(true);
		passGuardEdit.setButtonPress(true);
		passGuardEdit.setMaxLength(8); // 6为支持的最小长度
		passGuardEdit.setPublicKey(publicKey);
		passGuardEdit.setCipherKey(cipherKey);
		// Each key press must be one ASCII letter or digit; with max length 8 and the match
		// pattern {6,8}, accepted lengths run from 6 to 8.
		passGuardEdit.setInputRegex("[0-9a-zA-Z]");
		passGuardEdit.setMatchRegex("[0-9a-zA-Z]{6,8}");
		passGuardEdit.useNumberPad(true);
		passGuardEdit.initPassGuardKeyBoard(); // 调用接口初始化弹出的键盘

		// 取消按钮
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		// 提交按钮
		sureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Both outputs are read and passed to sureClick before dismiss, so the subclass
				// handles them while the popup is still showing.
				final String rand_num = passGuardEdit.getOutput1();
				final String encrypt_num = passGuardEdit.getOutput2();
				sureClick(rand_num, encrypt_num);
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

	}

	/**
	 * 去除系统的键盘
	 */
	private void removeDefaultKeyboard() {
		String methodName = null;
		// API 16 and up uses setShowSoftInputOnFocus, API 14 and 15 use setSoftInputShownOnFocus;
		// below 14 no name is chosen and the field falls back to TYPE_NULL input.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			methodName = "setShowSoftInputOnFocus";
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			methodName = "setSoftInputShownOnFocus";
		}

		if (methodName == null) {
			passGuardEdit.setInputType(InputType.TYPE_NULL);
		} else {
			Class<EditText> cls = EditText.class;
			Method setSoftInputShownOnFocus;
			try {

				// getMethod finds only public methods, inherited ones included. A failed lookup
				// falls back to TYPE_NULL, while the other reflection errors are only printed and
				// leave the field's input settings unchanged.
				setSoftInputShownOnFocus = cls.getMethod(methodName, boolean.class);
				setSoftInputShownOnFocus.setAccessible(true);
				setSoftInputShownOnFocus.invoke(passGuardEdit, false);

			} catch (NoSuchMethodException e) {
				passGuardEdit.setInputType(InputType.TYPE_NULL);
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * 点击确定后的返回动作执行
	 * @param rand_num
	 * @param encrypt_num
	 */
	protected abstract void sureClick(String rand_num, String encrypt_num);

}
