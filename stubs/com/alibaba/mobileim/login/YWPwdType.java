// Stand-in for the Alibaba Baichuan IM password kinds (not served here): only the one the code names.
package com.alibaba.mobileim.login;

public enum YWPwdType {
    annoy
}
