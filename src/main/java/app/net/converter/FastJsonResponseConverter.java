/*
 * Turns a Retrofit response body into an HttpResponse2 using fastjson. A body with no top-level
 * data member is first wrapped as {"data": body}. The Gson passed to the constructor is not kept.
 */
package app.net.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.aldator.talicaiclient.model.network.HttpResponse2;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import okio.Okio;

import retrofit2.Converter;

public final class FastJsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public FastJsonResponseConverter(Gson gson) {
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reads the whole body into memory as UTF-8 before parsing.
        BufferedSource body = Okio.buffer(value.source());
        String jsonInString = body.readUtf8();
        body.close();
        try {
            JSONObject jsonObject = JSON.parseObject(jsonInString);
            Object data = jsonObject.get("data");
            // Example: {"code":0} has no data member, so it becomes {"data":{"code":0}}. A body
            // whose data is JSON null is wrapped too, since get returns null for it.
            if (data == null) {
                JSONObject json = new JSONObject();
                json.put("data", jsonObject);
                jsonInString = json.toString();
            }
            return (T) JSON.parseObject(jsonInString, new HttpResponse2().getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any parse failure is reported as an IOException.
        throw new IOException("Malformed response body");
    }
}
