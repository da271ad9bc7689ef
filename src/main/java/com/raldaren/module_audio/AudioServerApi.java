package com.raldaren.module_audio;

import com.raldaren.module_audio.model.AudioListModel;
import com.raldaren.module_audio.model.AudioTypeModel;
import com.raldaren.module_audio.model.RecommendModel;
import com.raldaren.module_audio.model.SearchModel;
import com.raldaren.module_common.base.BaseEntity;
import com.raldaren.module_common.model.AudioModel;
import com.raldaren.module_common.model.GroupMusicInfo;
import com.raldaren.module_common.model.MusicListBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 音频请求接口
 */
public interface AudioServerApi {
    /**
     * 推荐列表
     *
     * @return
     */
    @POST
    Observable<BaseEntity<List<RecommendModel>>> recommendList(@Url String method);

    /**
     * 音频种类列表接口
     *
     * @param method
     * @return
     */
    @POST
    Observable<BaseEntity<List<AudioTypeModel>>> getAudioTypes(@Url String method);

    /**
     * 音频列表接口
     *
     * @param method
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<AudioListModel>>> getAudioList(@Url String method,
                                                              @FieldMap Map<String, Object> params
    );

    /**
     * 获取播放音频信息
     *
     * @param method
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<AudioModel>>> getAudio(@Url String method,
                                                      @FieldMap Map<String, Object> params
    );

    /**
     * 收藏播放音频信息
     *
     * @param method
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> onCollect(@Url String method,
                                             @FieldMap Map<String, Object> params
    );

    /**
     * 模式
     *
     * @param method
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> getModel(@Url String method,
                                            @FieldMap Map<String, Object> params
    );

    /**
     * 搜索列表
     *
     * @param method
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<List<SearchModel>>> searchList(@Url String method,
                                                         @FieldMap Map<String, Object> params
    );

    /**
     * 单个搜索
     *
     * @param method
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<SearchModel>> searchOne(@Url String method,
                                                  @FieldMap Map<String, Object> params
    );

    /**
     * 获取群音乐列表接口
     *
     * @param method
     * @return
     */
    @POST
    Observable<BaseEntity<List<MusicListBean>>> getGroupMusicList(@Url String method);


    /**
     * 获取群音乐信息
     *
     * @param method
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<GroupMusicInfo>> getGroupMusic(@Url String method,
                                                         @FieldMap Map<String, Object> params
    );

    /**
     * 收藏群音乐
     *
     * @param method
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> GroupCollect(@Url String method,
                                                @FieldMap Map<String, Object> params
    );

    /**
     * 群音乐通知
     * @param method
     * @return
     */
    @POST
    Observable<BaseEntity<String>> GroupCacheMusic(@Url String method);
    /**
     * 群音乐效验收藏
     *
     * @param method
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<BaseEntity<String>> isGroupCollect(@Url String method,
                                                  @FieldMap Map<String, Object> params
    );

}
