// Stand-in for the Yunmai OCR bank-card engine (not served here; the real one is native code): no frame yields a card, so no result message is sent.
package com.yunmai.cc.bank.card.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.yunmai.cc.bank.card.vo.BankCardInfo;

public class OcrManager {

    public OcrManager(Handler handler, Context context) {
    }

    /** Looks for a bank card in the preview frame; none is found. */
    public void recognBC(byte[] frame, int width, int height, Rect finder, Rect line) {
    }

    public BankCardInfo getResult(String imagePath) {
        return new BankCardInfo();
    }

    public void closeEngine() {
    }
}
