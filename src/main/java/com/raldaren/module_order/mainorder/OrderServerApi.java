/*
 * Declares the Retrofit endpoints for order items, labels and completion records. Each method
 * posts to an address the caller passes through @Url, so no path is fixed here. Methods marked
 * @FormUrlEncoded send the caller's map as form fields; those without a map send no fields. Every
 * response is parsed into a BaseEntity wrapper around the typed payload and returned as an RxJava
 * Observable, so the request runs only once a subscriber attaches, and results or errors arrive
 * through that stream.
 */
package com.raldaren.module_order.mainorder;

import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_order.mainorder.model.NewOrderBean;
import com.raldaren.module_order.mainorder.model.OrderLabel;
import com.raldaren.module_order.model.OrderDetialModel;
import com.raldaren.module_order.model.OrderHistoryModel;
import com.raldaren.module_order.model.OrderItemBean;
import com.raldaren.module_order.model.OrderModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface OrderServerApi {

    //获取现存标签列表
    @POST
    Observable<BaseEntity<List<OrderLabel>>> getOrderLabList(@Url String url);

    //获取当前列表
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<NewOrderBean>> itemList(@Url String url, @FieldMap Map<String, String> map);

    //搜索事项列表
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<NewOrderBean>> searchList(@Url String url, @FieldMap Map<String, String> map);

    //修改标签名称
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> modifyLabel(@Url String url, @FieldMap Map<String, String> map);

    //删除当前标签
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> deleteLabel(@Url String url, @FieldMap Map<String, String> map);

    //根据标签查询数据列表
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<NewOrderBean>> itemListByLabel(@Url String url, @FieldMap Map<String, String> map);

    //获取周期列表
    @POST
    Observable<BaseEntity<List<String>>> getTimeList(@Url String url);

    /**
     * Form-encoded POST whose payload parses into an OrderModel; which record comes back depends
     * entirely on the URL and fields the caller supplies.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<OrderModel>> getOrder(@Url String url, @FieldMap Map<String, String> map);

    //删除子集备忘
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> deleteItem(@Url String url, @FieldMap Map<String, String> map);

    //修改子集备忘
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> modify(@Url String url, @FieldMap Map<String, String> map);

    //延期
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> delay(@Url String url, @FieldMap Map<String, String> map);

    //添加完成记录
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<OrderItemBean>> clickComplete(@Url String url, @FieldMap Map<String, String> map);

    //改变完成状态
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> complete(@Url String url, @FieldMap Map<String, String> map);

    //一般事项删除
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> delete(@Url String url, @FieldMap Map<String, String> map);

    //事项换到回收站
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> inCecycled(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Payload parses into an OrderDetialModel, unlike the list queries, which return NewOrderBean
     * pages.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<OrderDetialModel>> details(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Returns only a String payload, so no created object comes back to the caller.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> create(@Url String url, @FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> createItem(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Takes no form fields, so any filter for the history list has to be carried in the URL
     * itself.
     */
    @POST
    Observable<BaseEntity<List<OrderHistoryModel>>> getCompleteList(@Url String url);

    //获取数量，用以展示对应的气泡
    @POST
    Observable<BaseEntity<Integer>> getCompleteInfo(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> recover(@Url String url, @FieldMap Map<String, String> map);

    /**
     * Sends form fields like clickComplete but expects a String payload instead of an
     * OrderItemBean.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> newClickComplete(@Url String url, @FieldMap Map<String, String> map);
}
