/*
 * Relative server paths for the focus ranking and result-upload requests, held as public mutable
 * statics.
 */
package com.raldaren.module_focus;

public class FocusMethodPath {
    /**
     * 排行榜
     */
    public static String rankList = "/api/drill/rankList";
    /**
     * 保存结果
     */
    public static String resultUpload = "/api/drill/resultUpload";

}
