// Stand-in for the Alibaba Baichuan IM anonymous-account store (not served here): keeps the account in memory.
package com.alibaba.mobileim.utility;

public class AccountInfoTools {

    private static String[] annoyAccount;

    /** The saved anonymous account as {userId, password}, or null when none is saved. */
    public static synchronized String[] getAnnoyAccount() {
        return annoyAccount == null ? null : annoyAccount.clone();
    }

    public static synchronized void saveAnnoyAccount(String userId, String password) {
        annoyAccount = new String[]{userId, password};
    }

    /** The account prefix of an app key. */
    public static String getPrefix(String appKey) {
        return appKey == null ? "" : appKey;
    }
}
