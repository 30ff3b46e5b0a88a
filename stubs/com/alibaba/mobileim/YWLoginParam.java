// Stand-in for the Alibaba Baichuan IM login parameters (not served here).
package com.alibaba.mobileim;

import com.alibaba.mobileim.login.YWPwdType;

import java.util.Map;

public class YWLoginParam {

    private final String userId;
    private final String password;
    private YWPwdType pwdType;
    private Map<String, String> attrs;

    private YWLoginParam(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }

    public void setPwdType(YWPwdType pwdType) {
        this.pwdType = pwdType;
    }

    public void setAttrs(Map<String, String> attrs) {
        this.attrs = attrs;
    }
}
