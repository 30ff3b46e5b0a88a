/*
 * Turns the category-name to JSON-array map into GroupEntry items on a worker thread, saves them
 * through the owning activity's cacheData and then has it reload from the local cache with the
 * callback's refresh flag.
 */
package com.aldator.client;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.aldator.domain.gen.GroupInfoExt;
import com.aldator.domain.network.GroupInfo;

import app.model.GroupEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 解析小组数据
 */
public class GroupParseTask implements Runnable {

    public final GroupListCallback callback;

    public final HashMap result;

    public GroupParseTask(GroupListCallback callback, HashMap result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        List<GroupEntry> entries = new ArrayList<>();
        Set<Map.Entry<String, JSONArray>> entrySet = result.entrySet();
        for (Map.Entry<String, JSONArray> entry : entrySet) {
            GroupEntry item = new GroupEntry();
            item.setIdName(entry.getKey());

            List<GroupInfo> array;
            try {
                 // Each array is turned back into text and parsed as GroupInfo; a category that
                 // fails to parse is logged and skipped, so fewer entries than categories may be
                 // cached.
                 array = JSON.parseArray(entry.getValue().toString(), GroupInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            item.setGroups(GroupInfoExt.convert(array));
            entries.add(item);
        }
        // Order matters: the entries are saved first, then loadDataFromLocal reads the cache back
        // and posts it.
        callback.owner.cacheData(entries);
        callback.owner.loadDataFromLocal(callback.refresh);
    }
}
