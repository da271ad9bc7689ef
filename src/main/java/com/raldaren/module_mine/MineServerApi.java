/*
 * Declares the HTTP endpoints of the personal-center module for Retrofit. Each method POSTs to a
 * complete URL that the caller supplies through @Url, so no base path is fixed here. Responses are
 * parsed into a BaseEntity wrapper typed per endpoint and returned as an RxJava Observable.
 * Retrofit sends the request only when the Observable is subscribed.
 */
package com.raldaren.module_mine;

import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.AudioModel;
import com.raldaren.module_common.model.GroupMusicInfo;
import com.raldaren.module_common.model.MineModel;
import com.raldaren.module_common.model.VersionModel;
import com.raldaren.module_mine.collect.model.CollectBubbleModel;
import com.raldaren.module_mine.collect.model.CollectMusicModel;
import com.raldaren.module_mine.feedback.Model.IssueModel;
import com.raldaren.module_mine.feedback.Model.ProblemBean;
import com.raldaren.module_mine.message.model.EventModel;
import com.raldaren.module_mine.message.model.MessageModel;
import com.raldaren.module_mine.model.MineInfo;
import com.raldaren.module_mine.model.PartnerModel;
import com.raldaren.module_mine.model.WeChatModel;
import com.raldaren.module_mine.mymusic.model.MusicMangerModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MineServerApi {

    /**
     * 用户中心
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<MineModel>> inUserCenter(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 管理中心
     */
    @POST
    Observable<BaseEntity<MineInfo>> inManageCenter(@Url String url);

    /**
     * 修改个人资料
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<MineInfo>> modifyUserInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 发送短信验证码
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> getVerifyCode(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 获取自己收藏的音乐（藏经阁）
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<GroupMusicInfo>> getGroupMusic(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 修改手机号
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> modifyPhone(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> getFeedback(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Posts the form fields and returns a list of AudioModel entries; an empty result arrives as
     * an empty list inside the wrapper.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<AudioModel>>>getAudio(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 微信绑定
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<WeChatModel>> bindWeChat(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 我的收藏列表
     */
    @POST
    Observable<BaseEntity<List<CollectMusicModel>>> collectList(@Url String url);

    /**
     * 我的收藏之泡泡
     */
    @POST
    Observable<BaseEntity<List<CollectBubbleModel>>> collectBubble(@Url String url);

    /**
     * 删除我的收藏
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> delete(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 删除我的收藏之泡泡
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> delBubble(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 管理 - 查询
     */
    @POST
    Observable<BaseEntity<String>> query(@Url String url);

    /**
     * 管理 - 取消操作
     */
    @POST
    Observable<BaseEntity<String>> cancel(@Url String url);

    /**
     * 管理 - 申请操作
     */
    @POST
    Observable<BaseEntity<String>> application(@Url String url);

    /**
     * 管理 - 提交管理数据
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> commit(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 常见问题
     */
    @POST
    Observable<BaseEntity<List<IssueModel>>> problemList(@Url String url);

    /**
     * 反馈内容
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<ProblemBean>> content(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * 消息 个人事项
     */
    @POST
    Observable<BaseEntity<List<EventModel>>> getEventList(@Url String url);

    /**
     * 消息 公告列表
     */
    @POST
    Observable<BaseEntity<List<EventModel>>> getNoticeList(@Url String url);

    /**
     * 消息 系统消息
     */
    @POST
    Observable<BaseEntity<List<EventModel>>> getSysList(@Url String url);

    /**
     * 消息 订单消息
     */
    @POST
    Observable<BaseEntity<List<EventModel>>> getOrderList(@Url String url);

    /**
     * 消息 获取消息
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<EventModel>> getEventInfo(@Url String url, @FieldMap Map<String, Object> map);

    /**
     * Sends a POST with no body to the caller-built URL and returns a single MessageModel wrapped
     * like the other endpoints.
     */
    @POST
    Observable<BaseEntity<MessageModel>> MessageCenter(@Url String url);

    /**
     * 判断是否有更新
     */
    @POST
    Observable<BaseEntity<VersionModel>> newest(@Url String url);

    /**
     * 删除音悦
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> delMusic(@Url String url,@FieldMap Map<String, Object> map);


    /**
     * 已听取
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<MusicMangerModel>>> hasListen(@Url String url,@FieldMap Map<String, Object> map);

    /**
     * 未付款
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<MusicMangerModel>>> unpay(@Url String url,@FieldMap Map<String, Object> map);

    /**
     * 退出、登录、切换
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> logOutOrSwitch(@Url String url,@FieldMap Map<String, String> map);

    /**
     * 版本更新信息
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<Boolean>> isNewVersion(@Url String url,@FieldMap Map<String, Object> map);

    /**
     * 城市心理服务合作机构列表
     */
    @POST
    Observable<BaseEntity<List<PartnerModel>>> getCityPartner(@Url String url);
}
