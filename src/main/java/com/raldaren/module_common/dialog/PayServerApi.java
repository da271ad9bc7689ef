/*
 * Retrofit service for the two payment-order requests. Each one posts a form-encoded field map to
 * a full URL given at call time and emits the wrapped server reply: a string for Alipay, a
 * WeiXinPay for WeChat.
 */
package com.raldaren.module_common.dialog;

import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.WeiXinPay;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface PayServerApi {

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> getZhiFuBaoOrder(@Url String url, @FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<WeiXinPay>> getWeiXinOrder(@Url String url, @FieldMap Map<String, Object> map);

}
