/*
 * Holds one registered instance each of a UA listener, a Pay handler, a client-id finder and an
 * SD-URL opener, exposed only through plain getters and setters. Nothing is set by default, so
 * each getter returns null until its setter has been called.
 */
package com.torvora.app.sjkh.interf;

import com.torvora.app.sjkh.sdk.listener.FindClientIdListener;
import com.torvora.app.sjkh.sdk.listener.OnOpenSDUrlListener;

public class CRHInterfaceManager {

    private UAListener mUAImp;

    /**
     * The type arguments are fixed to three String and one Integer, so only a Pay built with
     * exactly that parameterization can be stored.
     */
    private Pay<String, String, String, Integer> pay;

    private FindClientIdListener mFindClientIdListener;

    private OnOpenSDUrlListener mOnOpenSDUrlListener;

    public UAListener getUAImp() {
        return mUAImp;
    }

    public void setUAImp(UAListener mUAImp) {
        this.mUAImp = mUAImp;
    }


    public FindClientIdListener getFindClientIdListener() {
        return mFindClientIdListener;
    }

    public void setFindClientIdListener(FindClientIdListener mFindClientIdListener) {
        this.mFindClientIdListener = mFindClientIdListener;
    }


    public OnOpenSDUrlListener getOnOpenSDUrlListener() {
        return mOnOpenSDUrlListener;
    }

    public void setOnOpenSDUrlListener(OnOpenSDUrlListener onOpenSDUrlListener) {
        mOnOpenSDUrlListener = onOpenSDUrlListener;
    }


    public Pay<String, String, String, Integer> getPay() {
        return pay;
    }

    public void setPay(Pay<String, String, String, Integer> pay) {
        this.pay = pay;
    }
}
