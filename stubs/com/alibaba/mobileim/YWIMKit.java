// Stand-in for the Alibaba Baichuan IM kit (not served here): hands out the login and contact services.
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContactService;

public class YWIMKit {

    private final IYWLoginService loginService = new IYWLoginService();
    private final IYWContactService contactService = new IYWContactService();

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }
}
