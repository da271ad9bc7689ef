package com.raldaren.module_common;

import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.dialog.QueryAssessmentModel;
import com.raldaren.module_common.model.VersionModel;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Title:文件接口
 */

public interface FileServiceApi {


    /**
     * 上传图片请求
     */
    @Multipart
    @POST()
    Observable<BaseEntity<String>> upLoadFile(@Url String url, @PartMap Map<String, RequestBody> params);


    /**
     * 下载apk
     * 这里@Streaming 注解是必须的，流的方式,是边读取，边写入，要不然会出现OOM内存溢出
     */
    @Streaming//读取写入数据的时候是否需要边读取边写入，避免oom
    @GET()
    Observable<ResponseBody> downLoadFile(@Url String url);


    /**
     * 获取版本是否需要更新
     */
    @FormUrlEncoded
    @POST()
    Observable<BaseEntity<Boolean>> isNewVersion(@Url String url, @FieldMap Map<String, Object> params);


    /**
     * 获取最新版本信息
     */
    @POST()
    Observable<BaseEntity<VersionModel>> newest(@Url String url);


    /**
     * 问卷调查问题请求
     */
    @POST()
    Observable<BaseEntity<QueryAssessmentModel>> queryAssessment(@Url String url);


}
