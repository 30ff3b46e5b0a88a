/*
 * Gates an action on account state kept in application shared preferences. checkBindPhone passes
 * only when a bound phone is stored and the stored gender is not 1. Otherwise it tells the user
 * why, either with a toast or with showBindPhoneDialog, which offers a route to the phone-binding
 * screen.
 */
package com.aldator.talicaiclient.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldator.app.AldatorApplication;
import com.aldator.common.dialog.NormalListDialog;
import com.aldator.common.dialog.OnItemClickListener;
import com.aldator.talicaiclient.R;
import com.aldator.utils.DialogUtil;

public class BindPhoneDialogs {
    /**
     * A false result means the dialog or toast has already been shown, so callers should stop
     * their action.
     */
    public static boolean checkBindPhone(Activity activity) {
        String bindPhone = AldatorApplication.getSharedPreferences("bind_phone");

        // TextUtils.isEmpty treats a missing (null) value and an empty stored value the same way.
        if (TextUtils.isEmpty(bindPhone)) {
            showBindPhoneDialog(activity);
            return false;
        } else {
            int gender = AldatorApplication.getSharedPreferencesInt("gender");
            if (gender == 1) {
                DialogUtil.showToast(activity.getApplicationContext(), "您的账号为男性用户，不能发言哦~");
                return false;
            }
        }
        return true;
    }

    public static void showBindPhoneDialog(Context context) {

        final String[] mStringsNoWifi= {"去绑定手机号", "取消"};

        // The item order matters because the listener below treats position 0 as the bind action
        // and every other position as cancel.
        final NormalListDialog dialog = new NormalListDialog(context, mStringsNoWifi);
        dialog.title("为确保您的账户安全，并依《网络安全法》的要求，绑定手机号后方可继续操作")
                .titleTextSize(15)
                .titleBgColor(Color.parseColor("#ffffff"))
                .titleSingleLine(false)
                .titleTextColor(context.getResources().getColor(R.color.color_030303))
                .itemTextColor(context.getResources().getColor(R.color.color_007AFF))
                .itemContentGravity(Gravity.CENTER)
                .itemTextSize(16)
                .cornerRadius(3)
                .widthScale(0.7f)
        ;

        dialog.show();

        dialog.setOnItemClickListener(new OnItemClickListener(){

            @Override
            public void OnItemClick(AdapterView<?> parent, View view, int position, long id) {


                // Only position 0 opens the ARouter route "/path/bindmobile", with from_guihua set
                // to false. Either choice then dismisses the dialog.
                if(position==0) {
                    ARouter.getInstance().build("/path/bindmobile")
                            .withBoolean("from_guihua", false)
                            .navigation();
                }
                dialog.dismiss();
            }

        });
    }
}
