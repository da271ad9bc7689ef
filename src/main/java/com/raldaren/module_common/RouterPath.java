/*
 * Central table of ARouter route path strings for activities, fragments, dialogs and a service,
 * grouped by feature area. A constant is placed in a @Route annotation on the target class, as
 * TestFragment does with FRAGMENT_TEST, and is passed to ARouter.build by callers, so both ends
 * meet on the same string. The first path segment is the ARouter group, which ARouter loads on the
 * first navigation into it. Lookups match the whole string exactly, letter case included, so
 * nesting in a path implies no parent relation.
 */
package com.raldaren.module_common;

/**
 * Title:路由路径
 */
public class RouterPath {

    // WebView
    public static final String ACTIVITY_WEBVIEW = "/common/Activity/mainweb";
    /**
     * Fragment counterpart of ACTIVITY_WEBVIEW in the same common group. The full paths differ, so
     * each one resolves to its own target.
     */
    public static final String FRAGMENT_WEBVIEW = "/common/fragment/mainweb";

    public static final String FRAGMENT_TEST = "/common/fragment/test";

    /**
     * 微话音乐
     */

    public static final String ACTIVITY_MAIN = "/common/activity/main";

    // 扫码
    public static final String ACTIVITY_SCANCODE = "/basic/activity/scancode";


    /**
     * 登录
     */

    //引导页
    public static final String ACTIVITY_SPLASH_FIRST = "/login/activity/first_splash";



    // 登录
    public static final String ACTIVITY_LOGIN = "/login/activity/main";
    //第三方登录绑定手机号
    public static final String ACTIVITY_BINDLOGIN="/login/activity/bindlogin";


    //新的登录
    public static final String ACTIVITY_NEW_LOGIN = "/login/activity/newmain";

    /**
     * Fragment route in the login group. For fragment routes ARouter navigation returns the
     * Fragment object rather than opening a screen, so the caller attaches it itself.
     */
    public static final String FRAGMENT_SPLASH_IMG = "/login/fragment/splash_image";


    /**
     * 解压瞬间
     */
    // Fragment
    public static final String FRAGMENT_DECOMPRESS_MAIN = "/decompress/fragment/main";

    /**
     * A separate path from FRAGMENT_DECOMPRESS_MAIN, so both fragments can be registered side by
     * side, and callers pick one by choosing the constant.
     */
    public static final String FRAGMENT_DECOMPRESS_NEW_MAIN = "/decompress/fragment/new/main";//新的解压主界面


    /**
     * Also in the decompress group. A path maps to one target, so each string within the group
     * must be distinct.
     */
    public static  final  String  FRAGMENT_DECOMPRESS_NORMALSTYLE="/decompress/fragment/normalstyle";

    public static final String   FRAGMENT_PHRASE ="/decompress/Fragment/phrase" ;//心灵鸡汤界面


    // Activity
    public static final String ACTIVITY_EYE_DETECTION = "/decompress/Activity/eyes/detection";

    /**
     * Activity routes in this group spell Activity with a capital letter while most fragment
     * routes above use lowercase. ARouter treats the segment as plain text, so only an exact match
     * counts.
     */
    public static final String ACTIVITY_ARTICLE = "/decompress/Activity/article";//文章界面

    /**
     * Bubble activity for stress levels. It shares only the decompress group with ACTIVITY_BUBBLE
     * and ACTIVITY_BUBBLE_GAME.
     */
    public static final String ACTIVITY_MAIN_BUBBLE = "/decompress/Activity/mainbubble";//减压等级泡泡耳机界面

    /**
     * The color test activity lives under /decompress/Activity/eyes, while its dialogs use
     * /decompress/dialog/eye and /decompress/dialog/eyes, so each constant must be used as
     * written.
     */
    public static final String ACTIVITY_EYE_COLOR = "/decompress/Activity/eyes/color";//辨色力检测界面

    /**
     * Heart-rate activity; its dialogs are the separate routes under /decompress/dialog/heart
     * listed below.
     */
    public static final String ACTIVITY_HEART_RATE = "/decompress/Activity/heart/rate";

    /**
     * Standard-mode bubble activity.
     */
    public static final String ACTIVITY_BUBBLE = "/decompress/Activity/bubble";//标准模式 泡泡耳机减压界面

    /**
     * Sits one level under ACTIVITY_BUBBLE's path, but ARouter looks up the full string, so this
     * is a distinct route with no link to that one.
     */
    public static final String ACTIVITY_BUBBLE_GAME = "/decompress/Activity/bubble/game";//泡泡耳机 游戏界面

    /**
     * Activity form of the phrase screen. It differs from FRAGMENT_PHRASE only in the second
     * segment, which keeps the two routes apart.
     */
    public static final String ACTIVITY_PHRASE="/decompress/Activity/phrase" ;//心灵鸡汤界面


    // Dialog
    public static final String DIALOG_RESULT_FOCUS = "/focus/dialog/result";

    // Dialog
    public static final String DIALOG_EYE_BACK = "/decompress/dialog/eye/back";

    // Dialog
    public static final String DIALOG_EYE_FIRST = "/decompress/dialog/eye/first";

    // Dialog
    public static final String DIALOG_EYE_COLOR = "/decompress/dialog/eye/color";

    // Dialog
    public static final String DIALOG_EYE_COLOR_RESULT = "/decompress/dialog/eyes/color/result";


    // Dialog
    public static final String DIALOG_EYE_RESULT = "/decompress/dialog/eyes/result";

    /**
     * Heart selection dialog in the decompress group.
     */
    public static final String DIALOG_HEART_SELECT = "/decompress/dialog/heart/select";

    /**
     * This path is a prefix of DIALOG_HEART_SELECT and DIALOG_HEART_RESULT. Lookup uses the whole
     * path, so navigating here never reaches either of those.
     */
    public static final String DIALOG_HEART_RATE = "/decompress/dialog/heart";

    /**
     * Result dialog of the heart-rate flow.
     */
    public static final String DIALOG_HEART_RESULT = "/decompress/dialog/heart/result";


    /**
     * 睡眠主页面
     */
    //闹钟设置
    public static final String ACTIVITY_SET_SLEEP = "/sleep/activity/set";

    //光，声音闹钟
    public static final String DIALOG_SLEEP_ALERT = "/sleep/dialog/alert";

    //光 闹
    public static final String DIALOG_LIGHT_ALERT = "/sleep/dialog/light";

    //声 闹
    public static final String DIALOG_VOICE_ALERT = "/sleep/dialog/voice";

    //睡眠主页面
    public static final String ACTIVITY_MAIN_SLEEP = "/sleep/activity/main";

    //音乐设置
    public static final String ACTIVITY_MUSIC_SET_SLEEP = "/sleep/activity/music/set";

    //时间选择
    public static final String DIALOG_SLEEP_DATE = "/sleep/dialog/date";

    //闹钟到时界面
    public static final String ACTIVITY_DIALOG_SLEEP_ALARM = "/sleep/dialog/alarm";

    //睡眠结果界面
    public static final String ACTIVITY_SLEEP_RESULT = "/sleep/activity/reslut";

    //睡眠评估界面
    public static final String ACTIVITY_ASSESSTEST = "/assess/activity/test";

    //测试页面
    public static final String ACTIVITY_NEW_ASSESSTEST = "/assess/activity/newtest";

    //评估检测 结果页面
    public static final String ACTIVITY_ASSESSRESULT = "/assess/activity/result";

    //评估检测 新的结果页面
    public static final String ACTIVITY_NEW_ASSESSRESULT = "/assess/activity/new_result";

    //评估更多结果
    public static final String ACTIVITY_ASSESSMORE = "/assess/activity/more";

    //睡眠检测更多界面
    public static final String FRAGMENT_ASSESSMORE = "/assess/fragment/more";

    //睡眠检测结果界面
    public static final String FRAGMENT_ASSESSMANAGE = "/assess/fragment/manage";


    //评估检测 搜索
    public static final String ACTIVITY_ASSESSSEARCH = "/assess/activity/search";

    // 评估检测详情
    public static final String ACTIVITY_ASSESSDETAIL = "/assess/activity/detail";

    // 评估检测管理
    public static final String ACTIVITY_ASSESSMANAGER = "/assess/activity/manager";


    /**
     * 专注力
     */
    // 主页面
    public static final String ACTIVITY_MAIN_FOCUS = "/focus/activity/main";

    // 规则弹窗
    public static final String DIALOG_RULE_FOCUS = "/focus/dialog/rule";

    // 排行榜弹窗
    public static final String DIALOG_RANK_FOCUS = "/focus/dialog/tank";

    // 结果编辑弹窗
    public static final String DIALOG_RESULT_EDIT_FOCUS = "/focus/dialog/result/edit";

    // 游戏界面
    public static final String ACTIVITY_FOCUS_GAME = "/focus/activity/game";

    /**
     * 个人中心 我的
     */
    //健康伙伴
    public static final String ACTIVITY_PARTNER = "/mine/activity/partner";

    //电话详情
    public static final String ACTIVITY_PHONEDETAIL = "/mine/activity/phonedetail";

    //修改绑定手机号
    public static final String ACTIVITY_CHANGEPHONE = "/mine/activity/changphone";

    // 我的
    public static final String FRAGMENT_MINE = "/mine/fragment/MainMine";

    // 会员中心
    public static final String ACTIVITY_MEMBER = "/member/activity/member";

    // 减压个人 我的
    public static final String ACTIVITY_MINE = "/mine/activity/MainMine";

    //设置
    public static final String ACTIVITY_SETTING = "/mine/activity/setting";

    //反馈列表
    public static final String ACTIVITY_FEEDBACK = "/mine/activity/feedback";

    // 详情
    public static final String ACTIVITY_ASSESSWANT = "/assess/activity/want";

    // 退出界面
    public static final String ACTIVITY_LOGOUT = "/mine/activity/logout";

    // 减压个人 我的
    public static final String ACTIVITY_MINE_EYES = "/mine/activity/MainMine/eyes";

    /**
     * 我的订单
     */
    //我的订单详情
    public static final String ACTIVITY_ORDERMESSAGE = "/mine/activity/ordermessage";



    /**
     * 关于我们
     */
    //关于我们
    public static final String ACTIVITY_ABOUT = "/mine/activity/about";

    /**
     * 分享
     */
    //分享
    public static final String ACTIVITY_SHARE = "/share/activity/sharemain";

    //  分享弹窗
    public static final String DIALOG_SHARE = "/share/dialog/share";

    //  遮罩
    public static final String DIALOG_EYESSHIEL = "/share/dialog/eyesshiel";

    /**
     * 设置反馈
     */

    // 设置反馈
    public static final String ACTIVITY_SUGGESTCOMMIT = "/mine/activity/suggestcommit";


    /**
     * 服务协议
     */

    // 服务协议
    public static final String ACTIVITY_AGREEMENT = "/member/activity/agreement";


    //推送消息
    public static final String  ACTIVITY_MESSAGE="/mine/activity/message";

    //推送消息详情
    public static final String  ACTIVITY_FEEDBACKDETAIL="/mine/activity/feedbackdetail";


    /**
     * 会员状态
     */
    //会员中心
    public static final String  ACTIVITY_MEMBERHISTORY="/member/activity/memberhistory";

    //会员预约
    public static final String ACTIVITY_APPOINTMENT = "/mine/activity/appointment";
    //会员预约成功
    public static final String ACTIVITY_APPOINTMENTSUCCESS = "/mine/activity/appointmentsuccess";

    /**
     * 最新音乐
     */
    //最新音乐
    public static final String ACTIVITY_AUDIOLIST = "/audio/activity/audiolist";

    //搜索
    public static final String ACTIVITY_AUDIOSEARCH = "/audio/activity/search";

    //最新音乐
    public static final String ACTIVITY_AUDIOPLAY = "/audio/activity/play";

    //最新音乐跳转分类器页面
    public static final String ACTIVITY_MULTIPLEPLAY = "/audio/activity/multipleplay";

    /**
     *单独首页音乐列表页面
     */
    //首页音乐列表
    public static final String FRAGMENT_AUDIO = "/audio/fragment/audio";
    //弹窗音乐列表页面
    public static final String FRAGMENT_DIALOG = "/audio/fragment/dialog";



    /**
     *我的页面
     */
    //个人详情信息
    public static final String ACTIVITY_MINEDETAIL= "/mine/activity/minedetail";
    //计划详情
    public static final String  ACTIVITY_COMPANY="/mine/activity/company";

    //收藏列表
    public static final String  ACTIVITY_COLLECT="/mine/activity/collect";


    /**
     * 我的音乐
     */
    public static final String ACTIVITY_MYMUSIC = "/mine/activity/mymusic";
    /**
     * Fragment partner of ACTIVITY_MYMUSIC in the mine group.
     */
    public static final String FRAGMENT_MYMUSIC = "/mine/fragment/mymusic";

    /**
     * 我的音乐泡泡收藏
     */
    public static final String FRAGMENT_COLLECTBUBBLE = "/mine/fragment/collectbubble";
    /**
     * Sibling of FRAGMENT_COLLECTBUBBLE. Both sit under /mine/fragment and differ only in the last
     * segment.
     */
    public static final String FRAGMENT_COLLECTMUSIC = "/mine/fragment/collectmusic";

    //锁屏页面
    public static final String ACTIVITY_LOCKSCREEN = "/lockscreen/activity/screen";
    /**
     * Route for a service target, kept under the same lockscreen group as the lock screen
     * activity.
     */
    public static final String SERVICE_LOCKSCREEN = "/lockscreen/service/screen";//锁屏服务

    /**
     * 订单
     */
    // main
    public static final String  FRAGMENT_NEW_ORDER="/neworder/fragment/main";

    // dialog
    public static final String  DIALOG_CREATE_ORDER ="/neworder/dialog/createorder";

    //删除历史记录
    public static final String  ACTIVITY_NEW_ORDER_DEL="/neworder/activity/del";

    //重复任务
    public static final String  DIALOG_REPEAT_ORDER="/neworder/dialog/repeatorder";

    /**
     * 订单详情
     */
    // main
    public static final String  FRAGMENT_ORDER="/order/fragment/main";

    /**
     * Placed in the order group even though it serves article categories. The first segment
     * decides the group, so this route loads together with the other order routes.
     */
    public static final String  FRAGMENT_ARTICLE="/order/fragment/article";//文章分类

    /**
     * History activity in the order group.
     */
    public static final String  ACTIVITY_ORDER_HISTORY="/order/activity/history";//历史记录

    /**
     * Edit activity in the order group.
     */
    public static final String  ACTIVITY_ORDER_EDIT ="/order/activity/edit";

    /**
     * Search activity in the order group.
     */
    public static final String  ACTIVITY_ORDER_SEARCH ="/order/activity/search";

    /**
     * Detail activity in the order group.
     */
    public static final String  ACTIVITY_ORDER_DETAIL ="/order/activity/detail";

    /**
     * Picks whether an entry repeats; ACTIVITY_ORDER_REPEAT picks the repeat time, and the two are
     * told apart only by their last segment.
     */
    public static final String  ACTIVITY_ORDER_REMIND ="/order/activity/remind";//选择重复

    /**
     * Picks the time for a repeating entry.
     */
    public static final String  ACTIVITY_ORDER_REPEAT ="/order/activity/repeat";//选择重复时间

    /**
     * Dialog route under the order group, listed beside the order activities.
     */
    public static final String  DIALOG_ORDER_EDIT_LABEL= "/order/dialog/label/edit";//选择标签

    /**
     * Activity for choosing a schedule's time. Its last segment uses mixed case and must be
     * matched exactly.
     */
    public static final String  ACTIVITY_ORDER_DATE ="/order/activity/orderDate";//创建日程时间


    /**
     * Label activity, separate from the label edit dialog at /order/dialog/label/edit.
     */
    public static final String  ACTIVITY_ORDER_LABEL ="/order/activity/label";

}
