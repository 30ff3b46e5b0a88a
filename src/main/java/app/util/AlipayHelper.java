/*
 * Starts an Alipay payment and reports the outcome in a toast. pay checks that some app handles
 * the alipays scheme, takes the encoded query of the given URL as the order string, and runs the
 * SDK's blocking payV2 on a new thread. The result map comes back as message 1 to handler, which
 * runs on the thread that created the helper. There it is parsed into PayResult, and the user sees
 * a success toast for status "9000" or the memo otherwise. The singleton keeps the activity from
 * the latest pay call for these toasts.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public class AlipayHelper {
    /**
     * Created lazily without locking. Because handler is built along with the instance, the first
     * getInstance call must come from a thread with a Looper, such as the main thread.
     */
    public static AlipayHelper instance;

    /**
     * Overwritten by each pay call, so a result that arrives after a newer pay call shows its
     * toast in the newer activity.
     */
    public Activity activity;

    public static AlipayHelper getInstance() {
        if (instance == null) {
            instance = new AlipayHelper();
        }
        return instance;
    }

    public void pay(Activity activity, String orderInfoUrl) {
        this.activity = activity;

        // Nothing reaches the SDK when no app resolves the scheme; the user gets a long toast
        // instead.
        if (!this.isAlipayInstalled(activity)) {
            Toast.makeText(
                    activity, "请安装支付宝后再支付", Toast.LENGTH_LONG).show();
            return;
        }

        Uri uri = Uri.parse(orderInfoUrl);
        // Only the query part is passed, still percent-encoded. For example, a URL ending in
        // "?a=1&b=2" yields "a=1&b=2".
        final String orderInfo = uri.getEncodedQuery();
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment screen returns, which is why it runs on its own
                // thread; the true flag asks the SDK to show its loading view.
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // Hands the result to handler so the toasts are shown on that handler's thread,
                // not the worker.
                AlipayHelper.this.handler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public boolean isAlipayInstalled(Context context) {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent("android.intent.action.VIEW", uri);
        ComponentName componentName = it.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    @SuppressLint("HandlerLeak")
    public final Handler handler = new Handler() {
        @Override
        @SuppressWarnings({"unused", "ConstantConditions", "unchecked"})
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // The unchecked cast holds because message 1 is only sent by pay, carrying the
                    // payV2 map.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // activity stays null until pay has run at least once.
                        if (null != AlipayHelper.this.activity) {
                            Toast.makeText(AlipayHelper.this.activity, "支付成功", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        if (null != AlipayHelper.this.activity) {
                            Toast.makeText(AlipayHelper.this.activity, payResult.getMemo(),
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    public class PayResult {
        public String resultStatus;
        public String result;
        public String memo;

        /**
         * Copies the three known keys and ignores any others; a null map leaves every field null,
         * which the handler treats as not successful.
         */
        public PayResult(Map<String, String> rawResult) {
            if (rawResult == null) {
                return;
            }

            for (String key : rawResult.keySet()) {
                if (TextUtils.equals(key, "resultStatus")) {
                    this.resultStatus = rawResult.get(key);
                } else if (TextUtils.equals(key, "result")) {
                    this.result = rawResult.get(key);
                } else if (TextUtils.equals(key, "memo")) {
                    this.memo = rawResult.get(key);
                }
            }
        }

        @Override
        public String toString() {
            // For example, status "9000", memo "" and result "x" give
            // resultStatus={9000};memo={};result={x}.
            return "resultStatus={" + this.resultStatus + "};memo={"
                    + this.memo + "};result={" + this.result + "}";
        }

        /**
         * @return the resultStatus
         */
        public String getResultStatus() {
            return resultStatus;
        }

        /**
         * @return the memo
         */
        public String getMemo() {
            return memo;
        }
    }
}
