/*
 * Starts the mini program at its index page through ShareHelper. The path carries a source tag
 * and, for a logged-in user, nickname and avatar query values.
 */
package app.util;

import android.text.TextUtils;

import com.aldator.app.AldatorApplication;
import com.aldator.utils.ShareHelper;


/**
 * @description 启动小程序入口类
 */

public class MiniProgramLauncher {

    public static void launchMiniProgram() {
        String path = "pages/index/index";
        if (AldatorApplication.isLogin()) {
            String nickName = AldatorApplication.getSharedPreferences("usernickname");
            long userId = AldatorApplication.getUserId_2();
            String user_avatar = AldatorApplication.getSharedPreferences("user_avatar");
            if (!TextUtils.isEmpty(user_avatar) && user_avatar.startsWith("http")) {
                user_avatar = user_avatar.substring(user_avatar.indexOf(":") + 3);
            }
            // The nickname gets the user id as a suffix, so nick becomes nick_42.
            nickName = nickName + "_" + userId;
            path += "?nickName=" + nickName + "&avatarUrl=" + user_avatar + "&source=" + "DemoAppAndroid";
        } else {
            path += "?source=" + "DemoAppAndroid";
        }
        String originalId = "MINI_PROGRAM_ORIGINAL_ID";
        ShareHelper.shareMiniProgramDefault(originalId, path);
    }
}
