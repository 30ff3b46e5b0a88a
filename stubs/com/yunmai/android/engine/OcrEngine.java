// Stand-in for the Yunmai OCR engine (not served here; the real one is native code): recognition finds no ID card.
package com.yunmai.android.engine;

import android.content.Context;

import com.yunmai.android.vo.IDCard;

public class OcrEngine {

    /** Recognises the ID card in the image at path; here the result is never an ID card. */
    public IDCard recognize(Context context, String path, String cutPath, String headPath) {
        return new IDCard();
    }
}
