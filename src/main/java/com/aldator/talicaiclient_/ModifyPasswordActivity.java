/*
 * Collects the current password and a new one typed twice, checks them on the device, then asks
 * the server to change the password. On success it logs in again with the new password to refresh
 * the stored tokens. Results reach the screen through EventBus: the activity registers in onCreate
 * and unregisters in onDestroy, and its onEventMainThread handlers show toasts and close the
 * screen on success. The loading dialog opened before the request is closed either in the change
 * request's error path or in the re-login's onFinish.
 */
package com.aldator.talicaiclient_;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.EventType;
import com.aldator.domain.network.ErrorInfo;
import com.aldator.domain.network.TokenInfo;
import com.aldator.domain.network.UserBean;
import com.aldator.network.ResponseCallback;
import com.aldator.network.service.UserService;
import app.util2.AppLogger;
import com.aldator.utils.PromptManager;

import de.greenrobot.event.EventBus;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener{
	
	private EditText current_psw,new_psw,confirm_psw;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_psw);
		// Registration is needed for the two onEventMainThread handlers to receive what the
		// network callbacks post.
		EventBus.getDefault().register(this);
		initView();
	}

	private void initView() {
		current_psw=(EditText) findViewById(R.id.current_psw);
		new_psw=(EditText) findViewById(R.id.new_psw);
		confirm_psw=(EditText) findViewById(R.id.confirm_psw);
		findViewById(R.id.leftButton).setOnClickListener(this);
		((TextView)(findViewById(R.id.tv_title))).setText(R.string.modify_psw);
		TextView finish=(TextView) findViewById(R.id.finish);
		finish.setVisibility(View.VISIBLE);
		finish.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.finish:
			modifyPsw();
			break;
		case R.id.leftButton:
			finish();
			break;
		}
		
	}
	/**
	 * 修改密码
	 */
	private void modifyPsw() {
		// Values are trimmed, so input made only of spaces counts as empty.
		String old_psw=current_psw.getText().toString().trim();
		final String new_psw_str=new_psw.getText().toString().trim();
		String confirm_psw_str=confirm_psw.getText().toString().trim();
		 // Checks run in order and only the first failure shows a toast: for example "abc12"
		 // entered twice passes the match check but fails the length check, while "abc123" reaches
		 // requestModify.
		 if (TextUtils.isEmpty(old_psw)) {
		        PromptManager.showAppToast(this, "请输入旧密码");
		       
		      }else if (TextUtils.isEmpty(new_psw_str)) {
			        PromptManager.showAppToast(this,"请输入新密码");
			      
			      }else if (TextUtils.isEmpty(confirm_psw_str))  {
				        PromptManager.showAppToast(this, "请再次输入新密码");
				       
				      }else if(!new_psw_str.equals(confirm_psw_str)){
				    	  PromptManager.showAppToast(this, "新密码两次输入不一致");
				      }else if (new_psw_str.length()<6||confirm_psw_str.length()<6) {
					         PromptManager.showAppToast(this, "新密码长度要在6位以上");
					       
					      }	else {
				      requestModify(old_psw, new_psw_str);
					      }
	}
	/**
	 * 设置密码请求
	 */
	private void requestModify(String old_psw,final String new_psw_str) {
		PromptManager.showLoadingDialog(this, false);
		UserService.modifyPassword(old_psw, new_psw_str, new ResponseCallback<UserBean>() {

			@Override
			public void onSuccess(int code, UserBean bean) {
				// The stored token is blanked and replaced only once the re-login with the new
				// password succeeds, so a failed re-login keeps the existing one.
				login(AldatorApplication.getSharedPreferences("usernickname"), new_psw_str);		
			}

			@Override
			public void onError(int errorCode, ErrorInfo error) {
				PromptManager.cancelLoadingDialog();
		    	// A null error is replaced with a default failure message, so the ErrorInfo
		    	// handler always has text to show.
		    	if (error==null) {
		    		error=new ErrorInfo();
					error.setMessage("修改失败");
		    	}
				// The error is posted rather than shown here; onEventMainThread(ErrorInfo) toasts
				// its message on the main thread.
				EventBus.getDefault().post(error);	
			}

			@Override
			public void onFinish() {
				
			}
			
			
		});
	}

	/**
	 * Called only after the server accepted the change; the user name is read from the preference
	 * stored under "usernickname".
	 */
	private void login(String phone, String psw) {

		UserService.login(phone, psw, new ResponseCallback<TokenInfo>() {
			@Override
			public void onSuccess(int code, TokenInfo info) {
				initUserInfo();
				updateAuthInfo(info);
				// Posting success lets onEventMainThread show the toast and close the screen.
				EventBus.getDefault().post(EventType.modify_psd_success);
			}

			@Override
			public void onError(int errorCode, ErrorInfo error) {
				// The password change itself already succeeded on the server.
				EventBus.getDefault().post(EventType.modify_psd_success);
			}

			@Override
			public void onFinish() {
		    	// Runs after either login outcome, so the dialog opened in requestModify is always
		    	// closed on this path.
		    	PromptManager.cancelLoadingDialog();
			}
		});
	}
	/**
	 * 初始化用户登录信息
	 */
	private void initUserInfo() {
		
		AldatorApplication.setSharedPreferences("token", "");
	}
	/**
	 * 保存验证信息登录成功后的信息
	 */
	private void updateAuthInfo(TokenInfo info){
		// With a null info only a log line is written, so the token stays blank as initUserInfo
		// left it.
		if(info != null){
			AldatorApplication.setSharedPreferences("token_type", info.getToken_type());
			AldatorApplication.setSharedPreferences("token", info.getAccess_token());
			AldatorApplication.setSharedPreferences("refresh_token", info.getRefresh_token());
		}else{
			AppLogger.logForClass(LoadingActivity.class, "TokenInfo is null!");
		}
	}
	  /**
	   * Success closes the activity after the toast; the failure branch only shows a toast and
	   * keeps the form open.
	   */
	  public void onEventMainThread(EventType event) {
			if (event==EventType.modify_psd_success) {
				PromptManager.showAppToast(this, "密码修改成功");
				finish();
			} else if (event==EventType.modify_psd_fail) {
		    	PromptManager.showAppToast(this, "密码修改失败");
		    	
				
			}
	      
	    }

	  public void onEventMainThread(ErrorInfo event) {
			PromptManager.showAppToast(this, event.getMessage());
	    }
	  @Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
}
