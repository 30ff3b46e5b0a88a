// Stand-in for the Yunmai OCR live-scan engine (not served here; the real one is native code): no frame yields an ID card, so no result message is sent.
package com.yunmai.cc.idcard.controler;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;

import com.yunmai.cc.idcard.vo.IdCardInfo;

public class OcrManager {

    public OcrManager(Handler handler, Context context) {
    }

    /** Looks for an ID card in the preview frame; none is found. */
    public void recognBC(byte[] frame, int width, int height, Rect finder, int mode) {
    }

    public IdCardInfo getResult(String imagePath, String headImagePath) {
        return new IdCardInfo();
    }
}
