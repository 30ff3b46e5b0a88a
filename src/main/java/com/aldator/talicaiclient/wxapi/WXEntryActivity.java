/*
 * Receives WeChat SDK callbacks and routes any text they carry: messages from WeChat with an app
 * extend object and mini program launch responses both yield a string that dispatch either shows
 * as a toast or opens as a link. Links open through LinkRouter when a recent task has
 * MainTabActivity at its root, otherwise as a deep-link intent stacked above a new
 * MainTabActivity. Auth responses are re-posted on RxBus. Each intent reaches the shared WeChat
 * API before the superclass sees it.
 */
package com.aldator.talicaiclient.wxapi;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.aldator.app.AldatorApplication;
import com.aldator.talicaiclient.ui.main.activity.MainTabActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.util.DeepLinkRouter;
import app.util2.LinkRouter;

import java.util.List;
import app.events.RxBus;

public class WXEntryActivity extends com.aldator.client.wxapi.WXEntryActivity implements IWXAPIEventHandler {
	private void dispatch(String data) {
		if (!data.contains("://")) {
			Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
			return;
		}

		if (isExsitMainActivity(this)) {
			LinkRouter.openLink(this, data);
		} else {
			boolean handled = false;
			Intent intent = DeepLinkRouter.buildIntentForUrl(this, data);
			if (intent != null) {
				// Only an intent resolved to a concrete component counts as handled; otherwise the
				// launcher activity opens instead.
				if (intent.getComponent() != null) {
					handled = true;
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Intent backIntent = new Intent(this, MainTabActivity.class);
					backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// MainTabActivity comes first in the array so it sits below the target and
					// Back returns to it.
					startActivities(new Intent[]{backIntent, intent});
				}
			}
			if (!handled) {
				startLunchActivity();
			}
		}
	}

	private void handleIntent(Intent intent) {
		try {
			// SDK failures are printed and swallowed so the activity still goes on to create.
			AldatorApplication.mWxApi.handleIntent(intent, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Checks only the three most recent tasks and returns false when MainTabActivity does not
	 * resolve or no task list is given.
	 */
	public static boolean isExsitMainActivity(Context context) {
		boolean exist = false;
		ComponentName componetName = new Intent(context, MainTabActivity.class)
				.resolveActivity(context.getPackageManager());
		if (componetName != null) {
			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(3);
			if (list == null) {
				return false;
			}
			for (ActivityManager.RunningTaskInfo info : list) {
				if (info.baseActivity.equals(componetName)) {
					exist = true;
					break;
				}
			}
		}
		return exist;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		handleIntent(getIntent());
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onNewIntent(Intent intent) {
		handleIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage message) {
		if (message != null) {
			WXMediaMessage.IMediaObject mediaObject = message.mediaObject;
			// Only WXAppExtendObject payloads are routed; any other media object is ignored.
			if (mediaObject != null && mediaObject instanceof WXAppExtendObject) {
				WXAppExtendObject extendObject = (WXAppExtendObject) mediaObject;
				String data = extendObject.extInfo;
				if (TextUtils.isEmpty(data)) {
					startLunchActivity();
				} else {
					dispatch(data);
				}
			}
		}

	}

	@Override
	public void onResp(BaseResp resp) {
		// Auth responses go on the bus for any subscriber, and the type check below still runs for
		// them.
		if (resp instanceof SendAuth.Resp) {
			RxBus.getInstance().post(resp);
		}

		if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
			try {
				// A failed cast or dispatch error is caught and printed rather than crashing the
				// callback.
				WXLaunchMiniProgram.Resp launchMiniResp = (WXLaunchMiniProgram.Resp) resp;
				String data = launchMiniResp.extMsg;
				if (TextUtils.isEmpty(data)) {
					startLunchActivity();
				} else {
					dispatch(data);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
