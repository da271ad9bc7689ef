package com.raldaren.module_login.server;

import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.MineModel;
import com.raldaren.module_login.model.BackGroundImg;
import com.raldaren.module_login.model.VerifyModel;
import com.raldaren.module_login.model.WelcomeSpeech;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

//splash server api
public interface SplashServerApi {

    //========================================LOGIN VERIFY===============================================
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<VerifyModel>> loginVerify(@Url()String url, @FieldMap Map<String, Object> map);

    //========================================BACKGROUND IMG===============================================
    @POST
    Observable<BaseEntity<BackGroundImg>> backgroundImg(@Url()String url);

    //========================================WELCOME SPEECH===============================================
    @POST
    Observable<BaseEntity<WelcomeSpeech>> welcomeSpeech(@Url()String url);
    //==========================================GET USERINFO===================================================
    //get the userInfo
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<MineModel>> getUserInfo(@Url() String url, @FieldMap HashMap<String, Object> map);
}
