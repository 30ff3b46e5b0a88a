/*
 * Gson adapter that writes Boolean values as JSON booleans or null, and reads them leniently: a
 * JSON boolean, null, an integer or a string are all accepted, and any other token throws
 * IllegalStateException.
 */
package com.aldator.talicaiclient.di.component.converter;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class BooleanTypeAdapter extends TypeAdapter<Object> {

 @Override
 public void write(JsonWriter jsonWriter, Object o) throws IOException {
  writeBoolean(jsonWriter, (Boolean)o);
 }

 @Override
 public Object read(JsonReader jsonReader) throws IOException {
  return readBoolean(jsonReader);
 }

 public void writeBoolean(JsonWriter jsonWriter, Boolean value) throws IOException {
  if (value == null) {
   jsonWriter.nullValue();
   return;
  }
  jsonWriter.value(value);
 }

 public Boolean readBoolean(JsonReader jsonReader) throws IOException {
  JsonToken peek = jsonReader.peek();
  switch (peek) {
   case BOOLEAN:
    return jsonReader.nextBoolean();
   case NULL:
    jsonReader.nextNull();
    return null;
   case NUMBER:
    // Any integer other than 0 reads as true; for example 1 and -1 both give true.
    return (jsonReader.nextInt() != 0);
   case STRING:
    // parseBoolean gives true only for "true" in any letter case, so "1" or "yes" read as false.
    return Boolean.parseBoolean(jsonReader.nextString());
   default:
    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
  }
 }
}
