package com.alvomex.zzzjz.utils;

import com.alibaba.fastjson.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * Builds JSON request bodies from their keys and a value.
 */
public class LoadDataPostJsonObject {
    private static final LoadDataPostJsonObject INSTANCE = new LoadDataPostJsonObject();

    public static LoadDataPostJsonObject getInstance() {
        return INSTANCE;
    }

    public List<String> GetStringToList(String key) {
        return Collections.singletonList(key);
    }

    /**
     * The body holding the value under each key: ["photoNumber"] and "12" give {"photoNumber":"12"}.
     */
    public JSONObject GetStringJsonObj(List<String> keys, String value) {
        JSONObject body = new JSONObject();
        for (String key : keys) {
            body.put(key, value);
        }
        return body;
    }
}
