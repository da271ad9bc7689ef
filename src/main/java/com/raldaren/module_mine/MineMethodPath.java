/*
 * Holds the relative server paths, all under /api, for requests about the user account, messages,
 * unsubscribe, music and collections, and company features, as plain public static strings shared
 * across the module.
 */
package com.raldaren.module_mine;

public class MineMethodPath {
    public static String UserCenter = "/api/user/inUserCenter";
    public static String uploadUserImg = "/api/user/upload";
    public static String modifyPhone = "/api/user/modifyPhone";
    public static String modifyUserInfo = "/api/user/modifyUserInfo";
    public static String getVerifyCode = "/api/user/getVerifyCode";
    public static String logOutOrSwitch = "/api/user/logOutOrSwitch";
    public static String inManageCenter = "/api/user/inManageCenter";
    public static String bindWeChat = "/api/user/bindWeChat";


    /**
     * Message-center endpoints: system, event, order and notice lists plus a single event's
     * details.
     */
    public static String sysList = "/api/message/sysList";
    public static String eventList = "/api/message/eventList";
    public static String messagecenter = "/api/message/center";
    public static String orderList = "/api/message/orderList";
    public static String noticeList = "/api/message/noticeList";
    public static String eventInfo = "/api/message/eventInfo";


    /**
     * The unsubscribe flow's three paths share one prefix: query, application and cancel.
     */
    public static String query = "/api/user/unsubscribe/query";
    public static String application = "/api/user/unsubscribe/application";
    public static String cancel = "/api/user/unsubscribe/cancel";

    /**
     * Music play and collection endpoints, followed by article collections, online booking,
     * company problem and feedback, city-partner and company upload endpoints.
     */
    public static String hasListen = "/api/decompressMusic/hasListen";
    public static String getAudioPlay = "/api/decompressMusic/music/play";
    public static String group_music = "/api/groupMusic/play";
    public static String collectList = "/api/decompressMusic/music/collectList";
    public static String delMusic = "/api/decompressMusic/collect/delete";
    public static String delete = "/api/decompressMusic/delete";
    public static String unpay = "/api/decompressMusic/unpay";
    public static String collectBubble = "/api/article/collect/list";
    public static String delBubble = "/api/article/collect/delete";
    public static String submit = "/api/onlineBook/submit";
    public static String problemList = "/api/company/problem/list";
    public static String content = "/api/company/problem/content";
    public static String feedback = "/api/company/idea/feedback";
    public static String cityPartner = "/api/cityPartner/submit";
    public static String uploadCompany = "/api/company/upload";


}
