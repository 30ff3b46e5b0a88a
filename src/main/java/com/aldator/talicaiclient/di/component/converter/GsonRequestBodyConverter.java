/*
 * Serializes a request value to JSON with the given Gson adapter, writing into an in-memory
 * buffer, and returns the bytes as an application/json request body.
 */
package com.aldator.talicaiclient.di.component.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
 private static final MediaType MEDIA_TYPE = MediaType.b("application/json; charset=UTF-8");
 private static final Charset UTF8 = Charset.forName("UTF-8");

 private final Gson gson;
 private final TypeAdapter<T> adapter;

 GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
  this.gson = gson;
  this.adapter = adapter;
 }

 @Override public RequestBody convert(T value) throws IOException {
  return toRequestBody(value);
 }

 public RequestBody toRequestBody(T value) throws IOException {
  Buffer buffer = new Buffer();
  // The writer encodes as UTF-8, which matches the charset declared in MEDIA_TYPE.
  OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8);
  JsonWriter jsonWriter = gson.newJsonWriter(writer);
  adapter.write(jsonWriter, value);
  // Closing the JsonWriter flushes the characters held in the OutputStreamWriter into the buffer;
  // reading the bytes before this step could miss output.
  jsonWriter.close();
  return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
 }
}
