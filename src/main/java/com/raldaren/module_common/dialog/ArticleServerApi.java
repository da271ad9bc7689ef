/*
 * Declares Retrofit calls for article content, comments, comment praise, posting comments,
 * collecting and praising. Each call posts form-encoded fields from the map to a full URL supplied
 * per call and emits the server's BaseEntity wrapper as an RxJava Observable.
 */
package com.raldaren.module_common.dialog;

import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.dialog.bean.ArticleBean;
import com.raldaren.module_common.dialog.bean.CommentBean;
import com.raldaren.module_common.dialog.bean.PrasieModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ArticleServerApi {
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<ArticleBean>>getArticleContent(@Url String url, @FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<CommentBean>>>getComment(@Url String url, @FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST
    Observable<BaseEntity<PrasieModel>>setCommentPraise(@Url String url, @FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST
    Observable<BaseEntity<Integer>>setComment(@Url String url, @FieldMap Map<String,Object> map);


    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>>setCollect(@Url String url, @FieldMap Map<String,Object> map);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<PrasieModel>>setPraise(@Url String url, @FieldMap Map<String,Object> map);
}
