/*
 * Retrofit converter factory that chooses a response decoder from the declared type and encodes
 * every request body with Gson. An HttpResponse parameterized type, or any type that is not
 * parameterized, uses GsonResponseBodyConverter with Gson's adapter for that type. Any other
 * parameterized type uses FastJsonResponseBodyConverter. create3 builds a Gson that reads Boolean
 * and boolean through BooleanTypeAdapter; create2 wraps a Gson that is passed in.
 */
package com.aldator.talicaiclient.di.component.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.aldator.talicaiclient.model.network.HttpResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class GsonConverterFactory extends Converter.Factory {

 /**
  * Create an instance using compatible GSON
  * 对 Boolean 的解析做了特殊处理，后台不按照标准 Json 协议返回 Boolean 的值，有时候是 0， 有时候是 0.0，有时候是 False ...
  */
 public static GsonConverterFactory create3() {
  // One adapter instance serves both the boxed and the primitive type; it has no fields, so
  // sharing it keeps no state between reads.
  TypeAdapter mTypeAdapter = new BooleanTypeAdapter();
  return create2(new GsonBuilder()
    .registerTypeAdapter(Boolean.class, mTypeAdapter)
    .registerTypeAdapter(boolean.class, mTypeAdapter).create());
 }


 /**
  * Create an instance using {@code gson} for conversion.
  */
 public static GsonConverterFactory create2(Gson gson) {
  if (gson == null) throw new NullPointerException("gson == null");
  return new GsonConverterFactory(gson);
 }

 private final Gson gson;

 private GsonConverterFactory(Gson gson) {
  this.gson = gson;
 }

 @Override
 public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                              Retrofit retrofit) {
  if (type instanceof ParameterizedType) {//返回的是有泛型的接口
   ParameterizedType pType = (ParameterizedType) type;
   // For example HttpResponse<Foo> matches here, while List<Foo> fails this check and gets the
   // fastjson converter, which yields an HttpResponse2.
   if (pType.getRawType() == HttpResponse.class) {//标准的.json
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new GsonResponseBodyConverter<>(gson, adapter);
   }
   //错误的json，不符合HttpReponse 使用fastjson
   return new FastJsonResponseBodyConverter(gson);
  }
  // Plain classes such as String or a bean are read by Gson directly, after
  // GsonResponseBodyConverter has applied its "data" wrapping.
  TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
  return new GsonResponseBodyConverter<>(gson, adapter);
 }

 @Override
 public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
  TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
  return new GsonRequestBodyConverter<>(gson, adapter);
 }
}
