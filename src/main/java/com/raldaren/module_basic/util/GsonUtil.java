/*
 * Converts objects to and from JSON through one lazily created Gson instance.
 */
package com.raldaren.module_basic.util;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtil {
    /**
     * Created on the first getGson call and reused after that.
     */
    static Gson mGson;

    private static Gson getGson() {
        if (null == mGson) {
            mGson = new Gson();
        }
        return mGson;
    }

    public static String getJsonString(Object object) {
        return getGson().toJson(object);
    }

    public static <T> T getJsonObj(String json, Class<T> t) {
        // Null or empty input returns null without reaching Gson; malformed JSON still makes
        // fromJson throw.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return getGson().fromJson(json, t);
    }

    public static <T> T getJsonObj(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return getGson().fromJson(json, type);
    }

}
