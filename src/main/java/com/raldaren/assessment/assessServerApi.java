/*
 * Declares the assessment backend calls for Retrofit, each a POST returning an RxJava Observable
 * of a BaseEntity-wrapped payload. The endpoint path is passed on each call through @Url, for
 * example a constant from AssessMethodPath, and resolved against the Retrofit base URL. Methods
 * marked @FormUrlEncoded send their map as form fields, and the others send no body.
 */
package com.raldaren.assessment;

import com.raldaren.assessment.main.model.CarouselPic;
import com.raldaren.assessment.main.model.RecommendMode;
import com.raldaren.assessment.main.model.TestInfo;
import com.raldaren.assessment.main.model.TypeModel;
import com.raldaren.assessment.main.model.WantModel;
import com.raldaren.assessment.manage.model.FinishModel;
import com.raldaren.assessment.search.model.SearchModel;
import com.raldaren.assessment.test.model.TextModel;
import com.raldaren.assessment.test.model.TextResultModel;
import com.raldaren.module_common.base.BaseEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface assessServerApi {
    //获取测试类型
    @POST
    Observable<BaseEntity<List<TypeModel>>> getTypeList(@Url String url );

    /**
     * Takes only the URL, so the server receives an empty POST; the request is made when the
     * returned Observable is subscribed.
     */
    @POST
    Observable<BaseEntity<List<CarouselPic>>> getCarousel(@Url String url);

    @POST
    Observable<BaseEntity<List<RecommendMode>>> getRecommend(@Url String url);

    @POST
    Observable<BaseEntity<List<SearchModel>>> getSearchRecomend(@Url String url);

    @FormUrlEncoded
    @POST
    //热门推荐
    Observable<BaseEntity<List<RecommendMode>>> getHotList(@Url String url, @FieldMap Map<String, Object> map);

    @POST
    //待完成
    Observable<BaseEntity<List<FinishModel>>> getUnfinished(@Url String url);

    /**
     * Unlike the list calls, the payload here is a plain String inside BaseEntity.
     */
    @FormUrlEncoded
    @POST
    //删除
    Observable<BaseEntity<String>> delete(@Url String url, @FieldMap Map<String, Object> map);

    //获取列表
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<RecommendMode>>> getInfoList(@Url String url, @FieldMap Map<String, Object> map);

    //获取列表
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<RecommendMode>>> getTestList(@Url String url, @FieldMap Map<String, Object> map);

    //获取测试详情
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<TestInfo>> getTestinfo(@Url String url, @FieldMap Map<String, Object> map);


    //搜索
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<RecommendMode>>> testsearch(@Url String url, @FieldMap Map<String, Object> map);

    //想要测试
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<WantModel>> wanttest (@Url String url,  @FieldMap Map<String, Object> map);

    //获取报告
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<TextResultModel>> reports (@Url String url,  @FieldMap Map<String, Object> map);
    //获取结果
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<TextResultModel>> results (@Url String url,  @FieldMap Map<String, Object> map);

    //获取题目
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<TextModel>> nextTests (@Url String url, @FieldMap Map<String, Object> map);
}
