/*
 * Reads the whole response body as UTF-8 text and parses it with fastjson. A top-level object
 * without a "data" key is nested under "data" before the text is bound to HttpResponse2 and cast
 * unchecked to T.
 */
package com.aldator.talicaiclient.di.component.converter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.aldator.talicaiclient.model.network.HttpResponse2;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;

/**
 * Used for every generic type other than HttpResponse; the result is always an HttpResponse2
 * whatever T is, and an IOException when parsing fails.
 */
final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
 private final Gson gson;

 FastJsonResponseBodyConverter(Gson gson) {
  this.gson = gson;
 }

 @Override public T convert(ResponseBody value) throws IOException {
  return readBody(value);
 }

 public T readBody(ResponseBody value) throws IOException{
  BufferedSource source = Okio.buffer(value.source());
  String jsonBody =  source.readUtf8();
  source.close();
  try {
   JSONObject originalJsonO = JSON.parseObject(jsonBody);
   // For example {"a":1} becomes {"data":{"a":1}}, while {"data":[...]} is passed on unchanged.
   if (!originalJsonO.containsKey("data")) {
    JSONObject newObj = new JSONObject();
    newObj.put("data", originalJsonO);
    jsonBody = newObj.toString();
   }
   T t = (T) JSON.parseObject(jsonBody, new HttpResponse2().getClass());
   return  t;
  }catch (Exception e){
   // Any parse or binding error is printed here and then falls through to the throw after the try
   // block.
   e.printStackTrace();
  }
  throw new IOException("Malformed response body");
 }

}
