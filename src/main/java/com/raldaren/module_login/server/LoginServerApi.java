/*
 * Declares the Retrofit calls for login. Each method takes the full URL through @Url and sends its
 * map as form-encoded POST fields, returning an RxJava Observable of BaseEntity. Three calls
 * return UserInfo, and the verify-code call returns a String payload.
 */
package com.raldaren.module_login.server;

import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_login.model.UserInfo;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface LoginServerApi {

    //=========================================LOGIN USER==================================================
    //Login By WX
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<UserInfo>> LoginWX(@Url()String url, @FieldMap Map<String,Object> map);
    //get verifyCode
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> getVerifyCode(@Url()String url, @FieldMap Map<String,Object> map);
    //user Login Phone
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<UserInfo>> userLoginPhone(@Url()String url, @FieldMap Map<String,Object> map);
    //Is Bind Phone
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<UserInfo>> isBindPhone(@Url()String url, @FieldMap Map<String,Object> map);

}
