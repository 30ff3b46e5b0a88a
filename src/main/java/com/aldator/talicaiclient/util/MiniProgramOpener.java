/*
 * Opens the mini program's index page through ShareHelper. The page query gets the logged-in
 * user's nickname, id and avatar host path, or only the source parameter when no one is logged in.
 */
package com.aldator.talicaiclient.util;

import android.text.TextUtils;

import com.aldator.talicaiclient.app.TLCApp;
import com.aldator.utils.ShareHelper;

public class MiniProgramOpener {


    /**
     * 打开小程序首页
     */
    public static void openIndexPage() {

        String page = "pages/index/index?source=DemoAppAndroid";

        if(TLCApp.isLogin()) {
            String nickName = TLCApp.getSharedPreferences("usernickname");
            long userId = TLCApp.getCurrentUserId();
            String avatarUrl = TLCApp.getSharedPreferences("user_avatar");
            if(!TextUtils.isEmpty(avatarUrl) && avatarUrl.startsWith("http")) {
                avatarUrl = avatarUrl.substring(avatarUrl.indexOf(":") + 3);
            }
            // The nickname and user id are joined with an underscore into one nickName parameter.
            page = String.format("pages/index/index?nickName=%s_%d&avatarUrl=%s&source=DemoAppAndroid", nickName, userId, avatarUrl);
        }

        ShareHelper.shareMiniProgramDefault("YOUR_MINI_PROGRAM_ID", page);
    }

}
