/*
 * Relative endpoint paths for the sleep and group-music calls; the presenter turns them into full
 * URLs with ServerUrl.getUrl. The fields are static but not final, so any code can reassign them.
 */
package com.raldaren.module_sleep;

public class SleepMethodPath {
    public static String sleep_manage_bef_back_img = "/api/sleepManage/getSleelFrontBackImg";
    public static String sleep_manage_aft_back_img = "/api/sleepManage/getBackImg";
    public static String sleep_start = "/api/sleepManage/startSleep";
    /**
     * stopSleep posts its end-of-sleep fields to this path and receives a SleepReport back.
     */
    public static String sleep_stop = "/api/sleepManage/sleepReportUpload";
    public static String sleep_snoring_record = "/api/sleepManage/snoringRecord";
    public static String sleep_manage_set = "/api/sleepManage/sleepManageSet";
    public static String sleep_manage_get = "/api/sleepManage/get/sleepManageSet";
    public static String sleep_report_list = "/api/sleepManage/getReportTime";
    public static String sleep_get_report = "/api/sleepManage/getSleepReport";
    public static String group_music_list = "/api/groupMusic/get/list";
}
