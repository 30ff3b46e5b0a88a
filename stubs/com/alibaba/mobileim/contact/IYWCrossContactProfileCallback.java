// Stand-in for the Alibaba Baichuan IM contact-profile provider (not served here): the app answers who a user is.
package com.alibaba.mobileim.contact;

public interface IYWCrossContactProfileCallback {

    IYWContact onFetchContactInfo(String userId, String appKey);
}
