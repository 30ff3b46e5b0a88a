/*
 * Decodes a response body with a Gson type adapter after first rewriting its text. readBody gets a
 * Reader from toJsonReader, reads T from it, and closes the body in a finally block even when
 * reading fails. toJsonReader reads the whole body as UTF-8; when fastjson parses it as an object
 * with no top-level "data" key, it returns that object nested under "data".
 */
package com.aldator.talicaiclient.di.component.converter;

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

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
 private final Gson gson;
 private final TypeAdapter<T> adapter;

 GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
  this.gson = gson;
  this.adapter = adapter;
 }

 @Override public T convert(ResponseBody value) throws IOException {
  return readBody(value);
 }

 public T readBody(ResponseBody value) throws IOException{
  try {
   JsonReader jsonReader = gson.newJsonReader(toJsonReader(value));
   return adapter.read(jsonReader);
  } finally {
   value.close();
  }

 }

 private Reader toJsonReader(ResponseBody value) throws IOException{
  BufferedSource source = value.source();
  String jsonBody =  source.readUtf8();
  source.close();
  try {
   JSONObject originalJsonO = JSON.parseObject(jsonBody);
   // wrap bodies without a "data" field so they fit HttpResponse
   if (!originalJsonO.containsKey("data")) {
    JSONObject newObj = new JSONObject();
    newObj.put("data", originalJsonO);
     return new StringReader(newObj.toString());
   }
  } catch (Exception e) {
   e.printStackTrace();
  }

  // the source is already consumed, so read the body text that was kept
  return new StringReader(jsonBody);
 }

}
