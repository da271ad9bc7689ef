/*
 * Retrofit interface for the focus server calls: each method receives its path at call time
 * through @Url, and each result arrives as an RxJava Observable of a BaseEntity. The upload sends
 * its map as form-encoded fields, which @FieldMap needs @FormUrlEncoded for.
 */
package com.raldaren.module_focus;

import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_focus.model.RateModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface FocusServerApi {

    /**
     * 排行榜
     */
    @POST
    Observable<BaseEntity<List<RateModel>>> getRankList(@Url String url);

    /**
     * 保存结果
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> getResultUpload(@Url String url, @FieldMap Map<String, Object> map);
}
