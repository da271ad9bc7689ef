/*
 * Payment parameters returned by the WeChat order call, read from JSON by Gson and then passed
 * field by field to the WeChat pay request. Each annotated field is filled from its camelCase key
 * or, failing that, from the lowercase key, so either response format works.
 */
package com.raldaren.module_common.model;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付下单结果 /api/wxpay/wxsave，字段对应 PayReq。
 * 同时接受微信统一下单返回的小写字段名（appid、partnerid、package 等）。
 */
public class WeiXinPay {
    @SerializedName(value = "appId", alternate = {"appid"})
    private String appId;
    @SerializedName(value = "partnerId", alternate = {"partnerid"})
    private String partnerId;
    @SerializedName(value = "prepayId", alternate = {"prepayid"})
    private String prepayId;
    /**
     * The lowercase key is package, which is a Java keyword. That is why the field is named
     * packageValue.
     */
    @SerializedName(value = "packageValue", alternate = {"package"})
    private String packageValue;
    @SerializedName(value = "nonceStr", alternate = {"noncestr"})
    private String nonceStr;
    @SerializedName(value = "timeStamp", alternate = {"timestamp"})
    private String timeStamp;
    /**
     * This field has no annotation, so with Gson's default naming it is filled only from a key
     * named exactly sign.
     */
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getSign() {
        return sign;
    }
}
