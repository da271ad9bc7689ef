/*
 * Maps a Throwable from a network call to a KRetrofitException with a user-facing message and a
 * negative code. Checks run in order and the first matching type wins; anything unmatched gets the
 * generic code -1004.
 */
package com.raldaren.module_basic.mvpbase.exception;

import android.net.ParseException;

import com.google.gson.JsonParseException;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 网络请求异常统一处理
 */
public class KExceptionHandler {
    public static KRetrofitException handleException(Throwable e) {
        KRetrofitException ex;
        // Connection failures and failed host lookups share code -1002.
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new KRetrofitException("网络连接异常，请检查您的网络状态，或稍后再试", -1002);
        } else if (e instanceof InterruptedIOException) {
            ex = new KRetrofitException("网络连接超时，请检查您的网络状态，或稍后再试", -1003);
        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // Every HTTP error gets -1001; only status 500 gets the server-error text, while a
            // 404, for example, gets the connection text.
            if (httpException.code() == 500) {
                ex = new KRetrofitException("服务器接口异常，请联系开发者", -1001);
            } else {
                ex = new KRetrofitException("服务器连接异常，请检查您的网络状态，或稍后再试", -1001);
            }

        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            // Gson, org.json and android.net parse failures all map to -1000.
            ex = new KRetrofitException("错误的数据格式", -1000);
        } else {
            ex = new KRetrofitException("接口未知异常", -1004);
        }
        return ex;
    }
}
