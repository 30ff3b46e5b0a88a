/*
 * Ends the stored login session, prompts the user to bind a mobile number, and gates an action on
 * a bound phone and a gender other than 1. State lives in AldatorApplication shared preferences:
 * logout resets tokens, ids and flags and clears WebView cookies. checkBindPhoneAndGender reads
 * bind_phone and gender from the same store and shows the bind dialog when no phone is stored.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import app.util2.CookieUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.OnItemClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.utils.PromptManager;

public class UserSessionUtils {


    /**
     * Values are overwritten with empty strings, 0 and false rather than removed, so the
     * bind_phone check below sees an empty value after logout.
     */
    public static void logout() {
        AldatorApplication.setSharedPreferences("louout_login", true);
        AldatorApplication.setSharedPreferences("isLogout", true);
        AldatorApplication.setSharedPreferences("token", "");
        AldatorApplication.setSharedPreferences("token_type", "");
        AldatorApplication.setSharedPreferences("refresh_token", "");
        AldatorApplication.setSharedPreferencesLong("user_id", 0L);
        AldatorApplication.setSharedPreferencesLong("userId", 0L);
        AldatorApplication.setSharedPreferences("bind_phone", "");
        AldatorApplication.setSharedPreferences("login_others", false);
        AldatorApplication.setSharedPreferences("user_avatar", "");
        AldatorApplication.setSharedPreferences("is_support", false);
        AldatorApplication.setSharedPreferences("isThreeLogin", false);
        CookieUtils.clearWebViewCookies();
    }


    public static void showUnbindPhoneDialog(final Context context) {
        final NormalListDialog dialog = new NormalListDialog(context, new String[]{"去绑定手机号", "取消"});
        dialog.title("为确保您的账户安全，并依《网络安全法》的要求，绑定手机号后方可继续操作")
                .titleTextSize(15)
                .titleBgColor(Color.parseColor("#ffffff"))
                .titleSingleLine(false)
                .titleTextColor(context.getResources().getColor(R.color.color_030303))
                .itemTextColor(context.getResources().getColor(R.color.color_007AFF))
                .itemContentGravity(Gravity.CENTER)
                .itemTextSize(16)
                .cornerRadius(3f)       //表示圆角大小
                .widthScale(0.7f)       //表示dialog宽度缩进大小
                .show();
        // The listener is set after show(). Item 0 opens the /path/bindmobile route with
        // from_guihua false, item 1 only closes, and both dismiss the dialog.
        dialog.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ARouter
                            .getInstance()
                            .build("/path/bindmobile")
                            .withBoolean("from_guihua", false)
                            .navigation();
                }
                dialog.dismiss();
            }
        });
    }

    public static boolean checkBindPhoneAndGender(Activity context) {
        // An empty bind_phone returns false at once and shows the dialog on the passed activity;
        // gender is then not read.
        if (TextUtils.isEmpty(AldatorApplication.getSharedPreferences("bind_phone"))) {
            showUnbindPhoneDialog(context);
            return false;
        }
        // Gender 1 gets a toast on the application context and returns false; any other stored
        // value passes.
        if (1 == AldatorApplication.getSharedPreferencesInt("gender")) {
            PromptManager.showAppToast(context.getApplicationContext(), "您的账号为男性用户，不能发言哦~");
            return false;
        }
        return true;
    }
}
