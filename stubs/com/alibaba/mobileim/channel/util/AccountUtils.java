// Stand-in for the Alibaba Baichuan IM account helper (not served here): ids are used as given.
package com.alibaba.mobileim.channel.util;

public class AccountUtils {

    public static String getShortUserID(String userId) {
        return userId;
    }
}
