/*
 * Opens a camera activity for ID card recognition and turns whichever result comes back into a
 * JSON string for a JavaScript callback. openYMIDCardOCR stores the JsCallBack, puts the shared
 * listener into CameraActivity's static field and starts the activity, so it must run before
 * either listener method fires. onScanSuccess builds the JSON from IDCardInfo getters, and
 * onPicSuccess parses a GBK-encoded JSON payload from IdCardInfo. Both load the card image, and
 * bitmaptoString turns it into JPEG, then Base64, then URL-encoded text for the "imageJsonStr"
 * field.
 */
package com.torvora.app.recognize;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.Toast;

import com.torvora.app.recognize.id.CameraActivity;
import com.torvora.app.recognize.id.IDCardInfo;
import app.util2.AppLogger;
import com.crh.lib.core.CRHAppCore;
import com.crh.lib.core.jsbridge.JsCallBack;
import com.crh.lib.core.uti.BitmapUtil;
import com.yunmai.cc.idcard.vo.IdCardInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class YMIdCardBusinessHelper {

    /**
     * Holds only the callback from the latest openYMIDCardOCR call; there is a single instance, so
     * a second call replaces the first call's target.
     */
    private JsCallBack  callBack;
    public static final String                  PIC_TYPE_BACK       = "back";
    public static final String                  PIC_TYPE_ALL = "all";
    /**
     * Eagerly created singleton; the constructor is private, so getInstance is the only way to
     * reach it.
     */
    private static YMIdCardBusinessHelper instance = new YMIdCardBusinessHelper();


    private OnIDCardCallBack mOnIDCardCallBack = new OnIDCardCallBack() {
        @Override
        public boolean onScanSuccess(IDCardInfo idCard, String imagePath) {
            // Passes 1280 as both size bounds when loading the captured image for embedding.
            Bitmap bitmapFromFile = BitmapUtil.getBitmapFromFile(new File(imagePath), 1280, 1280);
            String result = "";
            // The back side is chosen only when both period and authority are non-empty; if either
            // is empty the card is treated as a front side.
            if (TextUtils.isEmpty(idCard.getYmPeriod())||TextUtils.isEmpty(idCard.getYmAuthority())) {
                // A front result needs all six front fields; if any is empty the result stays "",
                // so the toast is shown and false is returned.
                if (checkEmpty(idCard)) {
                    result = "";
                } else {
                    result = String.format("{\"type\":\"%s\",\"username\":\"%s\",\"sex\":\"%s\",\"nation\":\"%s\",\"birthday\":\"%s\",\"address\":\"%s\",\"idNumber\":\"%s\",\"imageJsonStr\":\"%s\"}",
                            "front", idCard.getYmName(), idCard.getYmSex(), idCard.getYmEthnicity(), idCard.getYmBirth(), idCard.getYmAddress(), idCard.getYmCardNo(), bitmaptoString(bitmapFromFile));
                }
            }else{
                result = String.format("{\"type\":\"%s\",\"issueAuthority\":\"%s\",\"validity\":\"%s\",\"imageJsonStr\":\"%s\"}",
                        PIC_TYPE_BACK, idCard.getYmAuthority(), idCard.getYmPeriod(), bitmaptoString(bitmapFromFile));
            }
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(CRHAppCore.get(), "未识别，请重新选择", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                callBack.apply(result);
                return true;
            }
        }

        @Override
        public void onPicSuccess(IdCardInfo idCard) {
            String result = "";
            try {
                // The character data is decoded as GBK and trimmed, then parsed as a JSON object
                // whose keys each hold an object with a "value" string.
                String returnInfo=new String(idCard.getCharInfo(),"GBK").trim();
                AppLogger.log(">>>>>>>>>>>>>result="+returnInfo);
                JSONObject jsonObject = new JSONObject(returnInfo);
                Bitmap bitmapFromFile = BitmapUtil.getBitmapFromFile(new File(idCard.getImgPath()), 1280, 1280);
               // getJSONObject throws JSONException when a key is absent, so a missing key skips
               // to the catch, leaves result empty and shows the toast.
               if(!TextUtils.isEmpty(jsonObject.getJSONObject("Valid").getString("value"))&&!TextUtils.isEmpty(jsonObject.getJSONObject("Issue").getString("value"))){
                   result = String.format("{\"type\":\"%s\",\"issueAuthority\":\"%s\",\"validity\":\"%s\",\"imageJsonStr\":\"%s\"}",
                           PIC_TYPE_BACK, jsonObject.getJSONObject("Issue").getString("value"), jsonObject.getJSONObject("Valid").getString("value"), bitmaptoString(bitmapFromFile));
               }else {
                   result = String.format("{\"type\":\"%s\",\"username\":\"%s\",\"sex\":\"%s\",\"nation\":\"%s\",\"birthday\":\"%s\",\"address\":\"%s\",\"idNumber\":\"%s\",\"imageJsonStr\":\"%s\"}",
                           "front", jsonObject.getJSONObject("Name").getString("value"), jsonObject.getJSONObject("Sex").getString("value"), jsonObject.getJSONObject("Folk").getString("value"), jsonObject.getJSONObject("Birt").getString("value"), jsonObject.getJSONObject("Addr").getString("value"), jsonObject.getJSONObject("Num").getString("value"), bitmaptoString(bitmapFromFile));
               }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(result)) {
                Toast.makeText(CRHAppCore.get(), "未识别，请重新识别", Toast.LENGTH_SHORT).show();
            } else {
                callBack.apply(result);
            }
        }
    };


    /**
     * Returns true when any one of the six front-side fields is empty.
     */
    private boolean checkEmpty(IDCardInfo info) {
        return TextUtils.isEmpty(info.getYmName()) || TextUtils.isEmpty(info.getYmSex())
                || TextUtils.isEmpty(info.getYmEthnicity()) || TextUtils.isEmpty(info.getYmBirth())
                || TextUtils.isEmpty(info.getYmAddress()) || TextUtils.isEmpty(info.getYmCardNo());
    }



    /**
     * takePP maps "back" to isFront=false and "all" to isAll=true with no isFront extra; any other
     * value, including null, sets isFront=true.
     */
    public void openYMIDCardOCR(WebView webView, String takePP, JsCallBack callBack) {
        this.callBack = callBack;
        Context context = webView.getContext();
        Intent intent = new Intent(context, CameraActivity.class);
        if(PIC_TYPE_BACK.equals(takePP)){
            intent.putExtra("isFront", false);
        }else if(PIC_TYPE_ALL.equals(takePP)){
            intent.putExtra("isAll", true);
        }else {
            intent.putExtra("isFront", true);
        }
        CameraActivity.mOnIDCardCallBack = mOnIDCardCallBack;
        context.startActivity(intent);
    }

    private YMIdCardBusinessHelper(){}

    public static YMIdCardBusinessHelper getInstance() {
        return instance;
    }

    /**
     * Returns "" for a null bitmap; otherwise it compresses to JPEG at quality 80, Base64-encodes
     * with DEFAULT flags (which wrap lines), then URL-encodes once on API 18 or lower and twice
     * above it, so "+" becomes "%2B" or "%252B".
     */
    public static String bitmaptoString(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        // 将Bitmap转换成字符串
        String string = null;
        ByteArrayOutputStream bStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bStream);
        byte[] bytes = bStream.toByteArray();
        string = Base64.encodeToString(bytes, Base64.DEFAULT);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            try {
                string = URLEncoder.encode(string, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        } else {
            try {
                string = URLEncoder.encode(URLEncoder.encode(string, "utf-8"), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return string;
    }

    /**
     * Two result shapes share one listener: onScanSuccess reports whether the result was accepted,
     * while onPicSuccess returns nothing.
     */
    public interface OnIDCardCallBack {
        boolean onScanSuccess(IDCardInfo idCard, String imagePath);

        void onPicSuccess(IdCardInfo idCard);
    }
}
