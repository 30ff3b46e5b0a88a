/*
 * Builds a Gson that reads a JSON array of objects into a list of TLCHashMap, registered under
 * whatever type the caller passes. Within each object, string and number values are stored as
 * String and booleans as Boolean. JSON nulls, nested objects and arrays are dropped, so their keys
 * are missing from the map. An empty array gives an empty list.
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

public class JsonUtils {
    public static Gson createGson(Type type) {
        // The deserializer applies only to the exact type given, which should be a list-of-map
        // type that matches its return value.
        return new GsonBuilder().registerTypeAdapter(type, new JsonDeserializer<List<Map<String, Object>>>() {
            @Override
            public List<Map<String, Object>> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                List<Map<String, Object>> list = new ArrayList();
                // Throws if the element is not an array, and in the next line if any item is not
                // an object.
                for (JsonElement o : json.getAsJsonArray()) {
                    JsonObject object = o.getAsJsonObject();
                    Map<String, Object> map = new TLCHashMap();
                    for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                        JsonElement value = entry.getValue();
                        if (value.isJsonPrimitive()) {
                            JsonPrimitive primitive = (JsonPrimitive) value;
                            if (primitive.isString() || primitive.isNumber()) {
                                // Numbers turn into their text form, e.g. 3 becomes "3", so
                                // callers must parse them back.
                                map.put(entry.getKey(), value.getAsString());
                            } else if (primitive.isBoolean()) {
                                map.put(entry.getKey(), value.getAsBoolean());
                            }
                        }
                    }
                    list.add(map);
                }
                return list;
            }
        }).create();
    }
}
