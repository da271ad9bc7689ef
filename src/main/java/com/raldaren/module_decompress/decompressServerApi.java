/*
 * Declares the Retrofit endpoints for articles, themes, bubbles and stress-relief features as
 * RxJava Observables, each wrapping its payload in BaseEntity. Every method takes the full request
 * path as an @Url argument, so the path strings are supplied by the caller for each call.
 * Endpoints with parameters post them as form fields from a map, and the rest post an empty body.
 * A request goes out only when the returned Observable is subscribed to.
 */
package com.raldaren.module_decompress;

import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.dialog.bean.ArticleBean;
import com.raldaren.module_common.dialog.bean.CommentBean;
import com.raldaren.module_common.dialog.bean.PrasieModel;
import com.raldaren.module_decompress.bubble.model.BubbleBean;
import com.raldaren.module_decompress.bubble.model.BubbleType;
import com.raldaren.module_decompress.eyecolor.model.EyeColorResultModel;
import com.raldaren.module_decompress.eyecolor.model.ItemModel;
import com.raldaren.module_decompress.model.HeartRateBean;
import com.raldaren.module_decompress.model.StyleBean;
import com.raldaren.module_decompress.model.ThemeDateBean;
import com.raldaren.module_decompress.phrase.model.PhraseModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface decompressServerApi {

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<ArticleBean>> getArticleContent(@Url String url, @FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<PrasieModel>> setPraise(@Url String url, @FieldMap Map<String, Object> maps);

    /**
     * The reply payload is an Integer, unlike the praise endpoints, which return a PrasieModel.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<Integer>> setComment(@Url String url, @FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<PrasieModel>> setCommentPraise(@Url String url, @FieldMap Map<String, Object> maps);

    /**
     * Collecting returns only a String payload, so the caller must work out the new collect state
     * itself.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> setCollect(@Url String url, @FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<CommentBean>>> getComment(@Url String url, @FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<ThemeDateBean>> getThemeList(@Url String url, @FieldMap Map<String, Object> maps);

    /**
     * There are no parameters, so the request is a plain POST without a form encoding.
     */
    @POST
    Observable<BaseEntity<List<StyleBean>>> getThemes(@Url String url);

    /**
     * The reply is parsed as a BubbleBean, not the ArticleBean returned by getArticleContent.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<BubbleBean>> getArticleInfo(@Url String url, @FieldMap Map<String, Object> maps);

    @POST
    Observable<BaseEntity<List<BubbleType>>> getBubbleList(@Url String url);

    ///压力部分
    @POST
    Observable<BaseEntity<HeartRateBean>> getHeart(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> saveHeart(@Url String url, @FieldMap Map<String, Object> maps);

    @POST
    Observable<BaseEntity<List<PhraseModel>>> getHeartSpeech(@Url String url);

    @POST
    Observable<BaseEntity<List<ItemModel>>> getImageList(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<EyeColorResultModel>> getTestResult(@Url String url, @FieldMap Map<String, Object> maps);

    /**
     * Both of the last two calls send form fields and expect only a String payload.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> qrGenLogin(@Url String url, @FieldMap Map<String, Object> maps);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> userAdd(@Url String url, @FieldMap Map<String, Object> maps);
}
