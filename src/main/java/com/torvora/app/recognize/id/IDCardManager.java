/*
 * Lazily created singleton that holds one OcrEngine and the Context from its first creation. Later
 * createInstance calls return that first instance and ignore their context argument. getInstance
 * returns the stored instance, which is null before createInstance.
 */
package com.torvora.app.recognize.id;

import android.content.Context;

import com.yunmai.android.engine.OcrEngine;
import com.yunmai.android.vo.IDCard;

public class IDCardManager {

    private static IDCardManager instance;

    private OcrEngine ocrEngine;

    private Context mContext;

    private IDCardManager(Context context) {
        this.mContext = context;
        this.ocrEngine = new OcrEngine();
    }

    public static IDCardManager createInstance(Context context) {
        if (instance == null) {
            instance = new IDCardManager(context);
        }

        return instance;
    }

    public static IDCardManager getInstance() {
        if (instance == null) {
            new IllegalArgumentException("please call method createInstance before");
        }
        return instance;
    }

    /**
     * 根据身份证路径识别身份证
     */
    public IDCard recPhoto(String path, String cutPath) {
        if (ocrEngine != null) {
            // For example, temp_1.jpg gives temp_1_head.jpg, which goes to the engine with the cut
            // path.
            String headPath = path.replace(".jpg", "_head.jpg");

            return ocrEngine.recognize(mContext, path, cutPath, headPath);
        }

        // Returns an empty IDCard when no engine exists.
        return new IDCard();
    }
}
