/*
 * Declares the sleep endpoints for Retrofit. Every method is a POST whose full address is passed
 * in at call time through @Url, and every reply arrives as a BaseEntity wrapper delivered through
 * an RxJava Observable. The form-encoded methods send each map entry as a form field in the
 * request body; the others send no body parameters.
 */
package com.raldaren.module_sleep;

import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.MusicListBean;
import com.raldaren.module_sleep.model.ReportList;
import com.raldaren.module_sleep.model.SleepBackImg;
import com.raldaren.module_sleep.model.SleepReport;
import com.raldaren.module_sleep.model.SleepSetModel;
import com.raldaren.module_sleep.model.StartSleep;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface SleepServerApi {
    /**
     * One declaration serves both the before and after background image paths, since the caller
     * supplies the URL.
     */
    @POST()
    Observable<BaseEntity<SleepBackImg>> getSleelFrontBackImg(@Url String url);

    @POST()
    Observable<BaseEntity<ReportList>> getReportList(@Url String url);

    @POST()
    Observable<BaseEntity<SleepSetModel>> getSleepSet(@Url String url);

    @POST()
    Observable<BaseEntity<List<MusicListBean>>> getGroupMusicList(@Url String url);

    @FormUrlEncoded
    @POST()
    Observable<BaseEntity<StartSleep>> startSleep(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST()
    Observable<BaseEntity<SleepReport>> stopSleep(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST()
    Observable<BaseEntity<String>> stopSnore(@Url String url, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST()
    Observable<BaseEntity<String>> setSleepSet(@Url String url, @FieldMap Map<String, String> params);
}
