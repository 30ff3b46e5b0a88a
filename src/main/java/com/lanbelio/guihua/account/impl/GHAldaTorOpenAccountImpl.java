package com.lanbelio.guihua.account.impl;

import android.content.Context;

/**
 * The host's answer when the account being opened belongs to a phone other than the signed-in
 * one: rebind the phone, or sign in with it. Each returns whether the host took over.
 */
public interface GHAldaTorOpenAccountImpl {

    boolean changePhoneBind(Context context, String name, String id_no, String phone, String smsVercode);

    boolean changePhoneLogin(Context context, String name, String id_no, String phone, String smsVercode);
}
