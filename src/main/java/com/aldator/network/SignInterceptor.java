/*
 * Signs JSON bodies of POST and PUT requests whose URL contains "/post" or "accounts/sms". It
 * parses the body into a key-sorted map and adds a millisecond timestamp. It then joins the string
 * and number entries as key=value pairs separated by "|", appends a fixed string and passes the
 * result to SignUtils.sign. The signature goes back into the body as "sign", and the request is
 * rebuilt with the same method and content type. If anything fails, the original request is sent
 * unsigned.
 */
package com.aldator.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import app.util2.SignUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public class SignInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //判断请求类型为post或者put时才能进行签名验证
        if (TextUtils.equals(request.method(), "POST") || TextUtils.equals(request.method(), "PUT")) {
            try {
                // This is a plain substring match on the whole URL; other POST and PUT requests
                // pass through unchanged.
                if (request.url().toString().contains("/post") || request.url().toString().contains("accounts/sms")) {
                    RequestBody body = request.body();
                    // empty bodies are sent unsigned
                    if (body.contentLength() == 0) {
                        return chain.proceed(request);
                    }
                    // A length of -1 (unknown) is not zero, so such bodies are still read and
                    // signed.
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    String respBody = buffer.readUtf8();
                    // TreeMap keeps keys sorted, so the signed string follows key order, not the
                    // order in the JSON; a body that is not a JSON object throws and ends up in
                    // the catch.
                    TreeMap paramsMap = JSON.parseObject(respBody, TreeMap.class);
                    // The timestamp is both signed and sent; as a Number it always adds one pair,
                    // so lastIndexOf("|") below always finds a bar.
                    paramsMap.put("timestamp", System.currentTimeMillis());
                    Set<Map.Entry<Object, Object>> entrySet = paramsMap.entrySet();
                    StringBuffer sb = new StringBuffer();
                    Iterator<Map.Entry<Object, Object>> it = entrySet.iterator();
                    while (it.hasNext()) {
                        Map.Entry<Object, Object> me = it.next();
                        // Only strings and numbers are signed, while nested objects, arrays and
                        // booleans are skipped here but still sent; e.g. {"b":2,"a":"x"} with
                        // timestamp 1000 gives "a=x|b=2|timestamp=1000|", whose last bar is then
                        // removed.
                        if (me.getValue() != null &&
                                (me.getValue() instanceof CharSequence || me.getValue() instanceof Number)) {
                            sb.append(me.getKey()).append("=").append(me.getValue()).append("|");
                        }
                    }
                    sb.deleteCharAt(sb.lastIndexOf("|"));
                    // The fixed string is part of the signed input only and is not added to the
                    // body.
                    sb.append("SIGN_SALT_PLACEHOLDER");
                    String signature = SignUtils.sign(sb.toString());
                    // "sign" is added after signing, so it is never part of its own input.
                    paramsMap.put("sign", signature);
                    respBody = JSON.toJSONString(paramsMap);
                    Request newRequest;
                    if (TextUtils.equals(request.method(), "PUT")) {
                        newRequest = request.newBuilder().put(RequestBody.create(body.contentType(), respBody)).build();
                    } else {
                        newRequest = request.newBuilder().post(RequestBody.create(body.contentType(), respBody)).build();
                    }
                    request = newRequest;
                }
            } catch (Exception e) {
                // Any exception leaves request as the original, which is then sent unsigned.
                e.printStackTrace();
            }
        }
        return chain.proceed(request);
    }
}
