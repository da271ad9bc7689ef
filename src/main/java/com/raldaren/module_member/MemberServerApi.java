/*
 * Declares Retrofit endpoints for the member module, each returning an RxJava Observable of a
 * BaseEntity wrapper. Every method takes its full URL through @Url, so callers build it with
 * ServerUrl.getUrl; inUserCenter also sends its map entries as form-encoded fields.
 */
package com.raldaren.module_member;

import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.MineModel;
import com.raldaren.module_member.model.Company;
import com.raldaren.module_member.model.HistoryModel;
import com.raldaren.module_member.model.PriceModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MemberServerApi {
    @POST
    Observable<BaseEntity<List<PriceModel>>> getVipType(@Url String url);

    @POST
    Observable<BaseEntity<List<HistoryModel>>> getVipProduct(@Url String url);

    @POST
    Observable<BaseEntity<Company>> getCompany(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<MineModel>> inUserCenter(@Url String url, @FieldMap Map<String,Object> parameters);
}
