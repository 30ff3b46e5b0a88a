package com.aldator.listener;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWCrossContactProfileCallback;
import com.aldator.domain.ALiBaiChuanUserInfos;

/**
 * Tells the IM kit how the app's own user looks (name, avatar) in the feedback chat. Without
 * user info, as after an anonymous login, the kit keeps its defaults.
 */
public class CrossContactProfileListener implements IYWCrossContactProfileCallback {

    private final ALiBaiChuanUserInfos userInfo;

    public CrossContactProfileListener() {
        this(null);
    }

    public CrossContactProfileListener(ALiBaiChuanUserInfos userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public IYWContact onFetchContactInfo(String userId, String appKey) {
        return userInfo;
    }
}
