/*
 * Serializes and deserializes objects as JSON for ARouter's serialization service, which finds it
 * through its route path. Each call builds a fresh Gson instance, so the methods share no state
 * and init needs no setup.
 */
package com.aldator.talicaiclient.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 *
 * SERVICE FOR AROUTER
 *
 */
@Route(path = "/service/json")
public class JsonSerializationService implements SerializationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return new Gson().fromJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return new Gson().toJson(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        // Taking a Type rather than a Class lets callers parse generic types such as parameterized
        // lists.
        return new Gson().fromJson(input, clazz);
    }
}
