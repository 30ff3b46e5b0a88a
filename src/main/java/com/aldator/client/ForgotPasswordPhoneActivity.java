/*
 * Resets a forgotten password for the phone number passed in the "telephone" extra. Tapping the
 * code button loads a local HTML verification page into a WebView. The page's script reports back
 * through VerifyJsInterface with JSON whose "data" token goes out with an SMS code request, and
 * handleVerify passes that request's outcome to the page's named callback. An SMS receiver
 * registered in onStart fills the code field, and VerifyCodeTimer locks the button for a minute.
 * login_again checks the code and the new password, then sends the reset; results arrive as
 * EventBus events that the onEventMainThread handlers turn into toasts, clearing the activity
 * stack on success.
 */
package com.aldator.client;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.utils.PromptManager;
import com.aldator.utils.SMSBroadcastReceiver;

import de.greenrobot.event.EventBus;

import app.network.TypedCallback;
import app.api.UserApi;
import app.util2.ActivityStack;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgotPasswordPhoneActivity extends BaseActivity {
	private String phone;
	private TextView tv_none_verficode;
	private Button findpsd_phone_yanzheng;
	private EditText find_psd_verification_codes, et_reset_psd,et_reset_psd_confirm;
	private SMSBroadcastReceiver mSMSBroadcastReceiver;
	public RelativeLayout rl_verfiycode, rl_psd_find,rl_psdconfirm;
	public ImageView iv_modfiypsd,iv_psdconfirm;
	//定义一个计时器
	private VerifyCodeTimer timer;
	/**
	 * Broadcast action the SMS receiver is registered for in onStart.
	 */
	private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
	private WebView verifyWebView;
	/**
	 * Token taken from the "data" field the verification page reports; it is sent as the
	 * verifyToken of scene 1 code requests and stays empty until the page reports.
	 */
	private String mCaptcha="";
	/**
	 * Last JSON reported by the page; handleVerify reads its "callback" name and does nothing
	 * while this is null.
	 */
	private JSONObject mVerifyJsonObject;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("重置密码");
		// Registration lets the onEventMainThread handlers receive what the network callbacks
		// post; onDestroy undoes it.
		EventBus.getDefault().register(this);
		// 60000 ms total with 1000 ms ticks, so the code button counts down about sixty seconds in
		// one-second steps.
		timer = new VerifyCodeTimer(60000, 1000);
		setContentView(R.layout.find_psd_phone);
		// The shared foreground flag decides the outcome: if it is already set, this instance
		// finishes and clears it, otherwise it sets it. finish() only marks the activity to close,
		// so the rest of onCreate still runs.
		if (ActivityStack.getInstance().getForeground()) {
			finish();
			ActivityStack.getInstance().setForeground(false);
		} else {
			ActivityStack.getInstance().setForeground(true);
		}
		initSubViews();
		// Null when the extra is absent; onClick checks for that before loading the verification
		// page.
		phone = getIntent().getStringExtra("telephone");
		initView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops onTick and onFinish from touching the button after destroy.
		timer.cancel();
		// unregisterReceiver throws for a receiver that is not registered; catching it keeps
		// onDestroy from crashing in that case.
		try {
			unregisterReceiver(mSMSBroadcastReceiver);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		EventBus.getDefault().unregister(this);
	}

    private void initVerifyWebView() {
        WebSettings settings = verifyWebView.getSettings();

        // 设置支持javascript的
        settings.setDomStorageEnabled(true); // 设置适应Html5的一些方法
        // JavaScript must be on for the page script to reach the testInterface bridge.
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setBlockNetworkImage(false); // 允许加载网络图片
        // 将图片调整到适合webView的大小
        settings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        settings.setLoadWithOverviewMode(true);
        verifyWebView.setOverScrollMode(View.OVER_SCROLL_NEVER); // 取消WebView中滚动或拖动到顶部、底部时的阴影。

        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        settings.setLoadWithOverviewMode(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        verifyWebView.setHorizontalScrollBarEnabled(false);// 水平不显示
        verifyWebView.setVerticalScrollBarEnabled(false); // 垂直不显示

		// 注册本地js方法，用于后续过程中，js可以调用本地此方法
		verifyWebView.addJavascriptInterface(new VerifyJsInterface(this), "testInterface");
		
		verifyWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
					// Returning false leaves touch handling to the WebView itself.
					return false;
			}
		});
		
		verifyWebView.setWebChromeClient(new WebChromeClient() {
        });
		
		verifyWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
		
				// The page is made visible once it has loaded; closeWebView hides it again, so
				// every new load shows it anew.
				if (verifyWebView.getVisibility() != View.VISIBLE) {
					verifyWebView.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// Remote debugging of page content is turned on only in debuggable builds.
		if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
			WebView.setWebContentsDebuggingEnabled(true);
		}
	}
	
	/**
	 * Disables the code button while counting, showing the seconds left, and restores its look and
	 * text when time runs out.
	 */
	public class VerifyCodeTimer extends CountDownTimer {
		/**
		 * @param millisInFuture
		 *            总计时时间
		 * @param countDownInterval
		 *            间隔时间
		 */
		public VerifyCodeTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() { // 计时完毕时触发
			findpsd_phone_yanzheng.setClickable(true);
			findpsd_phone_yanzheng.setBackgroundResource(R.drawable.verfiycode);
			findpsd_phone_yanzheng.setText("验证码");
		}

		@Override
		@SuppressLint("ResourceAsColor")
		public void onTick(long millisUntilFinished) { // 计时过程显示
			findpsd_phone_yanzheng.setClickable(false);
			findpsd_phone_yanzheng.setBackgroundColor(getResources().getColor(R.color.color_DDDDDD));
			// Integer division truncates, e.g. 42500 ms left shows "42s".
			findpsd_phone_yanzheng.setText(millisUntilFinished / 1000 + "s");
		}
	}
	
	/**
	 * initChange must run before initFocus, because the focus listeners use the layouts and icons
	 * it looks up. initVerifyWebView needs verifyWebView, which is found here first.
	 */
	private void initView() {
		et_reset_psd = (EditText) findViewById(R.id.et_reset_psd);
		find_psd_verification_codes = (EditText) findViewById(R.id.find_psd_verification_code);
		et_reset_psd_confirm = (EditText) findViewById(R.id.et_reset_psd_confirm);
		findpsd_phone_yanzheng = (Button) findViewById(R.id.findpsd_phone_yanzheng);
		tv_none_verficode = (TextView) findViewById(R.id.tv_none_verficode);
		verifyWebView = (WebView) findViewById(R.id.verify_webView);
		tv_none_verficode.setOnClickListener(this);
		findpsd_phone_yanzheng.setOnClickListener(this);
		findViewById(R.id.login_again).setOnClickListener(this);
		initChange();
		initFocus();
		initVerifyWebView();
	}
	
    private void loadVerifyWebView () {
		String url = "file:///android_asset/verify/index.html";

		// The URL goes to the analytics library's JSHookAop before the WebView itself loads it.
		JSHookAop.loadUrl(verifyWebView, url);
		verifyWebView.loadUrl(url);
    }
    
    /**
     * Backslash-escapes quotes and line breaks so the text fits in the single-quoted JS literal
     * built by handleVerify; e.g. {"captchaResult":true} becomes {\"captchaResult\":true}, which
     * JS reads back as the same JSON.
     */
    private String escapeJavaScriptString(String str) {
    	return str.replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r").replace("\"", "\\\"");
    }
	
	   /**
	    * The WebView calls bridge methods on a background thread, so every view change here is
	    * posted with runOnUiThread.
	    */
	   public class VerifyJsInterface {
	        public Activity activity;
	      
	        public VerifyJsInterface(Activity activity){
	            this.activity = activity;
	        }

	        //1: use JavascriptInterface,must add annotation
	        @JavascriptInterface	 
	        public void getVerifyResult(String getVerifyResultJsonString) throws JSONException{
	        	String logMessage = "getVerifyResultJsonString:" + getVerifyResultJsonString;

				try {
					// The object is stored before "data" is read, so JSON without "data" is kept
					// for handleVerify, but the exception is caught and no code request is made.
					mVerifyJsonObject = new JSONObject(getVerifyResultJsonString);
					mCaptcha = mVerifyJsonObject.getString("data");
					
		            activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
					    	// Scene 1 starts the countdown and requests an SMS code using the
					    	// page's token.
					    	requestPhoneVerficode(1,phone,mCaptcha);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
	        }
	        
	        @JavascriptInterface	 
	        public void closeWebView(){
	        	
	            activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Hides the verification page at the script's request.
						verifyWebView.setVisibility(View.GONE);
					}
				});
	        }
	    }
	   
	   /**
	    * Sends the code request's outcome to the page by calling the function named in "callback"
	    * with a JSON string. E.g. callback "onVerify" and false run
	    * javascript:onVerify('{\"captchaResult\":false}'). A missing "callback" throws to the
	    * caller, and the request callbacks catch it.
	    */
	   public void handleVerify(final boolean captchaResult) throws JSONException {
		    // 未经过网页验证时没有可回调的页面
		    if (mVerifyJsonObject == null) {
		    	return;
		    }
		    String callback = mVerifyJsonObject.getString("callback");
		    JSONObject resultJSON = new JSONObject();

		    resultJSON.put("captchaResult", captchaResult);

		    final String resultString = resultJSON.toString();
		    String logMessage= "resultString:" + resultString;
		   
		    // evaluateJavascript must run on the UI thread, so the call is posted to the WebView.
		    verifyWebView.post(new Runnable() {
		    	@Override
		    	public void run() {
		    		verifyWebView.evaluateJavascript("javascript:" + callback + "('" + escapeJavaScriptString(resultString) + "')", null);
		    	}
		    });
	   }	   
	
	/**
	 * Each field's frame shows the bordered look while focused or when it holds text, and the
	 * plain look when it is empty and unfocused. The clear icons appear only on gaining focus with
	 * text and hide on losing focus, so typing alone does not change them.
	 */
	private void initFocus(){
		find_psd_verification_codes.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String findpsd_yanzhengma = find_psd_verification_codes.getText().toString();
				if(hasFocus == true){
					rl_verfiycode.setBackgroundResource(R.drawable.all_bordered);
					if(TextUtils.isEmpty(findpsd_yanzhengma)){
					}
				}else{
					if(!TextUtils.isEmpty(findpsd_yanzhengma)){
						rl_verfiycode.setBackgroundResource(R.drawable.all_bordered);
					}else{
						rl_verfiycode.setBackgroundResource(R.drawable.all_border);
					}
				}				
			}		
		});
		
		et_reset_psd.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String findpsd_psd = et_reset_psd.getText().toString();
				if(hasFocus == true){
					rl_psd_find.setBackgroundResource(R.drawable.all_bordered);
					if(!TextUtils.isEmpty(findpsd_psd)){
						iv_modfiypsd.setVisibility(View.VISIBLE);
					}
				}else{
					iv_modfiypsd.setVisibility(View.GONE);
					if(!TextUtils.isEmpty(findpsd_psd)){
						rl_psd_find.setBackgroundResource(R.drawable.all_bordered);
					}else{
						rl_psd_find.setBackgroundResource(R.drawable.all_border);
					}
				}				
			}		
		});
		
		et_reset_psd_confirm.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				String psdconfirm = et_reset_psd_confirm.getText().toString();
				if(hasFocus == true){
					rl_psdconfirm.setBackgroundResource(R.drawable.all_bordered);
					if(!TextUtils.isEmpty(psdconfirm)){
						iv_psdconfirm.setVisibility(View.VISIBLE);
					}
				}else{
					iv_psdconfirm.setVisibility(View.GONE);
					if(!TextUtils.isEmpty(psdconfirm)){
						rl_psdconfirm.setBackgroundResource(R.drawable.all_bordered);
					}else{
						rl_psdconfirm.setBackgroundResource(R.drawable.all_border);
					}
				}				
			}		
		});
	}
	
	private void initChange(){
		rl_verfiycode = (RelativeLayout) findViewById(R.id.rl_verfiycode);
		rl_psd_find = (RelativeLayout) findViewById(R.id.rl_psd_find);
		rl_psdconfirm = (RelativeLayout) findViewById(R.id.rl_psdconfirm);
		iv_modfiypsd = (ImageView) findViewById(R.id.iv_modfiypsd);
		iv_psdconfirm = (ImageView) findViewById(R.id.iv_psdconfirm);
		// The icons clear their fields; see onClick.
		iv_modfiypsd.setOnClickListener(this);
		iv_psdconfirm.setOnClickListener(this);		
	}
	
	/**
	 * 拨打电话
	 */
	private void callToUser() {
		View view = View.inflate(this, R.layout.logout_suggest, null);
		Button bt_ok = (Button) view.findViewById(R.id.bt_ok);
		bt_ok.setText("确定");
		bt_ok.setTextColor(getResources().getColor(R.color.color_blue));
		TextView tv_input = (TextView) view.findViewById(R.id.tv_input);
		tv_input.setTextSize(14);

		// Any button dismisses the dialog, but only bt_ok requests a code. It uses scene 2 with an
		// empty token, which starts no countdown.
		PromptManager.showSimplePromptDialog(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				PromptManager.cancelPromptDialog();
				if (v.getId() == R.id.bt_ok) {
					requestPhoneVerficode(2, phone, "");
				}
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		}, this, view, "语音电话验证", "你将收到来自示例平台(010-55500000)的电话，请接听后，输入其中的验证码");
	}

	@Override
	public void onStart() {
		super.onStart();

		String ver = find_psd_verification_codes.getText().toString().trim();
		// Unregistering the previous receiver first keeps restarts from stacking registrations.
		if (mSMSBroadcastReceiver != null) {
			unregisterReceiver(mSMSBroadcastReceiver);
		}
		// The receiver is built with the code field's current trimmed text.
		mSMSBroadcastReceiver = new SMSBroadcastReceiver(ver);

		IntentFilter intentFilter = new IntentFilter(ACTION);
		intentFilter.setPriority(Integer.MAX_VALUE);// 设置优先级 必须是最大
		registerReceiver(mSMSBroadcastReceiver, intentFilter);

		mSMSBroadcastReceiver.setMessageListener(new SMSBroadcastReceiver.MessageListener() {
			@Override
			public void onReceived(String messageText) {
				// Text the receiver passes on replaces whatever is in the code field.
				find_psd_verification_codes.setText(messageText);
			}
		});
	}
	
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_none_verficode://收不到验证码
			callToUser();
			break;
			
		// A missing phone only shows a toast; otherwise the verification page loads, and its
		// result drives the code request.
		case R.id.findpsd_phone_yanzheng:
			if (TextUtils.isEmpty(phone)) {
				PromptManager.showAppToast(this, "手机号不存在");
			} else {
				loadVerifyWebView();
			}
			break;
			
		case R.id.login_again:
			login_again();
			break;
		case R.id.iv_modfiypsd:
			et_reset_psd.setText("");
			break;
		case R.id.iv_psdconfirm:
			et_reset_psd_confirm.setText("");
			break;
		}
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}
	/**
	 * Checks run in order and the first failure shows its toast. The pattern wants 8 to 16 letters
	 * and digits that are not all digits or all letters. E.g. "abc12345" passes, while "12345678"
	 * and "abcdefgh" fail, as does any 17-character value.
	 */
	private void login_again() {
		String login_again_code = find_psd_verification_codes.getText().toString().trim();
		String psd_again = et_reset_psd.getText().toString().trim();
		String psd_confirm = et_reset_psd_confirm.getText().toString().trim();
		if (TextUtils.isEmpty(login_again_code)) {
			PromptManager.showAppToast(this, "请先获取验证码");
		} else if (TextUtils.isEmpty(psd_again)) {
			PromptManager.showAppToast(this, "请输入新密码");
		} else if(psd_again.length() < 8){
			PromptManager.showAppToast(this, "密码不符合规则");
		} else if(!psd_again.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")){
			PromptManager.showAppToast(this, "密码不符合规则");
		} else if(TextUtils.isEmpty(psd_confirm)){
			PromptManager.showAppToast(this, "请重复输入密码");
		} else if(!psd_again.equals(psd_confirm)){
			PromptManager.showAppToast(this, "新密码两次输入不一致");
		} else {
			requestPhoneNetwork(login_again_code, psd_again);
		}
	}

	//验证码申请
	private void requestPhoneVerficode(int scene, String phone, String verifyToken) {
		// Only scene 1 starts the timer, before any reply. Both outcomes go to handleVerify, which
		// returns at once if the page never reported. A failure also posts ErrorInfo, which
		// onEventMainThread shows as a toast.
		if(scene == 1){
			timer.start();//调用 获得验证码之后，进行倒计时
		}
		UserApi.sendSmsCode(2, scene, phone, verifyToken,
				new TypedCallback<UserBean>() {
					@Override
					public void onFailure(int code, ErrorInfo error) {
						EventBus.getDefault().post(error);
						try {
							handleVerify(false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onSuccess(int code, UserBean user) {
						try {
							handleVerify(true);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});

	}

//重置密码申请
	private void requestPhoneNetwork(String verify_code, String psd) {
		// onFinish hides the loading prompt after either outcome.
		PromptManager.showCenterPrompt(this, R.string.prompt_loading_no_dot);
		UserApi.resetPasswordByMobile(verify_code, phone, psd, new TypedCallback<UserBean>() {
			@Override
			public void onFailure(int code, ErrorInfo error) {
				EventBus.getDefault().post(error);
			}

			@Override
			public void onSuccess(int code, UserBean user) {
				// Success goes through EventBus, so onEventMainThread handles it on the main
				// thread.
				EventBus.getDefault().post(EventType.phone_verficode_success);
			}

			@Override
			public void onFinish() {
				PromptManager.hideLoadingDialog();
			}
		});

	}

	/**
	 * Shows the message of any ErrorInfo posted by either request.
	 */
	public void onEventMainThread(ErrorInfo errorInfo) {
		PromptManager.showAppToast(this, errorInfo.getMessage());
	}

	public void onEventMainThread(EventType eventType) {
		// Success clears the whole activity stack and closes this screen. phone_verficode_failed
		// only shows a toast.
		if (eventType == EventType.phone_verficode_success) {
			PromptManager.showAppToast(this, "密码重置成功");
			ActivityStack.getInstance().clearAll();
			finish();
		} else if (eventType == EventType.phone_verficode_failed) {
			PromptManager.showAppToast(this, "密码重置失败");
		}
	}

	/**
	 * Clears the stack and finishes before starting LoginActivity.
	 */
	public void login() {
		Intent intent = new Intent(this, LoginActivity.class);
		ActivityStack.getInstance().clearAll();
		finish();
		startActivityForResult(intent, 0);
	}

}
