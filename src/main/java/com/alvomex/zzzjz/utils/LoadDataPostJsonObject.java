package com.alvomex.zzzjz.utils;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds JSON request bodies from a list of keys and their values.
 */
public class LoadDataPostJsonObject {
    private static final LoadDataPostJsonObject INSTANCE = new LoadDataPostJsonObject();

    public static LoadDataPostJsonObject getInstance() {
        return INSTANCE;
    }

    /**
     * The keys of a body, given comma-separated.
     */
    public List<String> GetStringToList(String keys) {
        List<String> list = new ArrayList<>();
        Collections.addAll(list, keys.split(","));
        return list;
    }

    /**
     * The body holding the values, comma-separated in the order of the keys: ["photoNumber"] and "12" give
     * {"photoNumber":"12"}.
     */
    public JSONObject GetStringJsonObj(List<String> keys, String values) {
        String[] parts = values.split(",", keys.size());
        JSONObject body = new JSONObject();
        for (int i = 0; i < keys.size(); i++) {
            body.put(keys.get(i), i < parts.length ? parts[i] : null);
        }
        return body;
    }
}
