/*
 * Signs JSON bodies of POST and PUT requests to selected urls before they are sent. The body's
 * fields are sorted by key and a millisecond timestamp is added. The string and number fields are
 * joined, followed by a fixed salt, and passed to SignUtils.sign. The result is added as a sign
 * field to a rebuilt body with the same content type and method. Other requests, and any request
 * whose signing throws, go out unchanged.
 */
package app.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import app.util2.SignUtils;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * 请求加签拦截器
 */
public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        checkRequest(request);
        if (TextUtils.equals(request.method(), "POST")
                || TextUtils.equals(request.method(), "PUT")) {
            try {
                if (request.url().toString().contains("/post") || request.url().toString().contains("accounts/sms")) {
                    RequestBody body = request.body();
                    // An empty body is sent as is; a length of -1 (unknown) still goes on to be
                    // read.
                    if (body.contentLength() == 0) {
                        return chain.proceed(request);
                    }
                    Buffer buffer = new Buffer();

                    body.writeTo(buffer);

                    String json = buffer.readUtf8();

                    // TreeMap keeps keys sorted, which fixes the order of the signed string.
                    // Example: {"b":"x","a":1} with timestamp 1000 gives a=1|b=x|timestamp=1000
                    // before the salt. Booleans, nested objects and nulls stay in the body but are
                    // not signed.
                    TreeMap<String, Object> treeMap = JSON.parseObject(json, TreeMap.class);
                    treeMap.put("timestamp", System.currentTimeMillis());
                    Set<Map.Entry<String, Object>> entrySet = treeMap.entrySet();
                    StringBuffer sb = new StringBuffer();
                    for (Map.Entry<String, Object> entry : entrySet) {
                        if (entry.getValue() != null && (entry.getValue() instanceof CharSequence || entry.getValue() instanceof Number)) {
                            sb.append(entry.getKey());
                            sb.append("=");
                            sb.append(entry.getValue());
                            sb.append("|");
                        }
                    }
                    // The timestamp entry is always a Number, so at least one | exists and
                    // lastIndexOf never returns -1.
                    int lastIndexOf = sb.lastIndexOf("|");
                    sb.deleteCharAt(lastIndexOf);
                    sb.append("YOUR_SIGN_SALT");
                    String sign = SignUtils.sign(sb.toString());
                    // Added after the signed string is built, so sign itself is not part of what
                    // is signed.
                    treeMap.put("sign", sign);
                    json = JSON.toJSONString(treeMap);
                    if (TextUtils.equals(request.method(), "PUT")) {
                        request = request.newBuilder()
                                .put(RequestBody.create(body.contentType(), json))
                                .build();
                    } else {
                        request = request.newBuilder()
                                .post(RequestBody.create(body.contentType(), json))
                                .build();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return chain.proceed(request);
    }

    public final Request checkRequest(Request request) {
        return request;
    }
}
