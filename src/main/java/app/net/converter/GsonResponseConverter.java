/*
 * Parses a response body into T with a Gson adapter. prepareReader first reads the whole body as
 * UTF-8 text and, if it lacks a top-level data member, wraps it as {"data": body}.
 */
package app.net.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import okhttp3.ResponseBody;

import okio.BufferedSource;

import retrofit2.Converter;

public final class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        try {
            JsonReader jsonReader = gson.newJsonReader(prepareReader(value));
            return adapter.read(jsonReader);
        } finally {
            // Closing in finally releases the body whether parsing succeeds or throws.
            value.close();
        }
    }

    public final Reader prepareReader(ResponseBody value) throws IOException {
        BufferedSource body = value.source();
        String jsonInString = body.readUtf8();
        body.close();
        try {
            // fastjson is used here only to test for data; Gson then parses either the original
            // text or the wrapped string.
            JSONObject jsonObject = JSON.parseObject(jsonInString);
            Object data = jsonObject.get("data");
            // Example: {"code":1,"msg":"x"} becomes {"data":{"code":1,"msg":"x"}}, so a type that
            // expects a data member still finds one.
            if (data == null) {
                JSONObject json = new JSONObject();
                json.put("data", jsonObject);
                return new StringReader(json.toString());
            }
            return new StringReader(jsonInString);
        } catch (Exception e) {
            e.printStackTrace();
            // the body source is already read and closed, so hand back the text as read
            return new StringReader(jsonInString);
        }
    }
}
