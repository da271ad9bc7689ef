/*
 * Holds the relative request paths for the audio and group-music endpoints as public static,
 * non-final strings. Callers such as the list dialog presenter pass a path through
 * ServerUrl.getUrl and hand the result to the @Url parameter of an AudioServerApi method.
 */
package com.raldaren.module_audio;

/**
 * 接口请求路径
 */
public class AudioMethodPath {
    /**
     * 音频播放列表接口
     */
    public static String recommendList = "/api/decompressMusic/music/recommendList";
    /**
     * The paths under /api/decompressMusic/music cover search, list, playback fetch, collect
     * toggle, mode and single search. The list dialog presenter uses getAudioList, getAudioPlay
     * and collect.
     */
    public static String searchList = "/api/decompressMusic/music/search";
    public static String getAudioTypeList = "/api/decompressMusic/classify/list";
    public static String getAudioList = "/api/decompressMusic/music/list";
    public static String getAudioPlay = "/api/decompressMusic/music/play";
    public static String collect = "/api/decompressMusic/music/collect";
    public static String model = "/api/decompressMusic/music/mode";
    public static String searchOne = "/api/decompressMusic/music/searchOne";
    /**
     * 群音乐列表接口
     */
    public static String group_music_list = "/api/groupMusic/get/list";
    /**
     * 群音乐播放
     */
    public static String group_music = "/api/groupMusic/play";
    /**
     * 群音乐收藏
     */
    public static String groupMusic_collect = "/api/groupMusic/collect";
    /**
     * 群音乐是否收藏
     */
    public static String groupMusic_iscollect = "/api/groupMusic/isCollect";
    /**
     * 群音乐缓存
     */
    public static String groupMusic_cacheMusic = "/api/groupMusic/get/newCache";
    /**
     * 群音乐通知接口
     */
    public static String groupMusic_cache = "/api/groupMusic/cache";


}
