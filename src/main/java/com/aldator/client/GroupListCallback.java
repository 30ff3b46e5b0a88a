/*
 * Handles the group-list response, a map from category name to JSON array: a non-null map goes to
 * GroupParseTask on the application pool, a failure asks the owning activity to show a network
 * error, and onFinish ends its refresh.
 */
package com.aldator.client;

import com.aldator.app.AldatorApplication;
import com.aldator.domain.network.ErrorInfo;

import app.network.TypedCallback;

import java.util.HashMap;

import com.alibaba.fastjson.JSONArray;

/**
 * 获取小组列表
 */
public class GroupListCallback extends TypedCallback<HashMap<String, JSONArray>> {

    /**
     * Passed through GroupParseTask back to loadDataFromLocal.
     */
    public final boolean refresh;

    public final NewAllGroupActivity owner;

    public GroupListCallback(NewAllGroupActivity activity, boolean refresh) {
        owner = activity;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(int statusCode, HashMap<String, JSONArray> jsonArrays) {
        if (jsonArrays != null) {
            AldatorApplication.pool.execute(new GroupParseTask(this, jsonArrays));
        }
    }

    @Override
    public void onFailure(int statusCode, ErrorInfo error) {
        owner.networkError(owner);
    }

    @Override
    public void onFinish() {
        owner.refreshComplate();
    }
}
