/*
 * Creates a Gson whose deserializer for the given type turns a JSON array of objects into a list
 * of TLCHashMap rows. Only the top level of each object is read. String and number values are
 * stored as strings, booleans as Boolean, and nulls, nested objects and nested arrays are dropped.
 * The registered type should therefore be a list-of-maps type, because that is what the adapter
 * returns.
 */
package com.aldator.talicaiclient.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.aldator.talicaiclient.model.bean.TLCHashMap;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GsonUtils {

    @SuppressWarnings("unchecked")
    public static Gson createGson(Type type) {
        return new GsonBuilder()
                .registerTypeAdapter(type, new JsonDeserializer() {
                    @Override
                    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        return parseMapList(json, typeOfT, context);
                    }

                    // Trace: [{"a":1,"b":true,"c":null}] becomes one map with a="1" and b=true,
                    // and c is skipped. Input that is not an array, or an element that is not an
                    // object, throws from getAsJsonArray or getAsJsonObject.
                    public List<Map<String, Object>> parseMapList(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        List<Map<String, Object>> result = new ArrayList<>();
                        for (JsonElement jsonElement : json.getAsJsonArray()) {
                            JsonObject object = jsonElement.getAsJsonObject();
                            Map<String, Object> map = new TLCHashMap<>();
                            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                                JsonElement value = entry.getValue();
                                if (value.isJsonPrimitive()) {
                                    JsonPrimitive primitive = (JsonPrimitive) value;
                                    if (primitive.isString() || primitive.isNumber()) {
                                        // Numbers are stored as their text, so callers read "1"
                                        // rather than an Integer and must parse it themselves.
                                        map.put(entry.getKey(), value.getAsString());
                                    } else if (primitive.isBoolean()) {
                                        map.put(entry.getKey(), value.getAsBoolean());
                                    }
                                }
                            }
                            result.add(map);
                        }
                        return result;
                    }
                })
                .create();
    }
}
