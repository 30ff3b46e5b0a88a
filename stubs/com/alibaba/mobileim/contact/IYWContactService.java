// Stand-in for the Alibaba Baichuan IM contact service (not served here): keeps the app's profile provider.
package com.alibaba.mobileim.contact;

public class IYWContactService {

    private IYWCrossContactProfileCallback crossContactProfileCallback;

    public void setCrossContactProfileCallback(IYWCrossContactProfileCallback callback) {
        this.crossContactProfileCallback = callback;
    }
}
