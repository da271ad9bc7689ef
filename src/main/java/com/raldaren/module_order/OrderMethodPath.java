/*
 * Holds the relative endpoint paths of the order module's server calls as public static strings,
 * in the same form that other modules' path constants take when passed to ServerUrl.getUrl. Paths
 * fall into two families, "/api/items/" and "/api/newItem/". The fields are not final, so any code
 * can reassign them at runtime.
 */
package com.raldaren.module_order;

public class OrderMethodPath {
    /**
     * 创建
     */
    public static String create = "/api/items/create";
    /**
     * Paths under /api/newItem/ sit alongside /api/items/ ones with similar names, e.g.
     * clickComplete and newClickComplete. Pick by prefix, not by name.
     */
    public static String delay = "/api/items/delay";
    public static String createItem = "/api/newItem/createItem";
    public static String deleteItem = "/api/newItem/deleteItem";
    public static String editItem = "/api/newItem/editItem";

    /**
     * 修改 和 完成
     */
    public static String modify = "/api/items/modify";
    public static String complete = "/api/items/complete";
    public static String newClickComplete = "/api/newItem/clickComplete";

    /**
     * Despite its name, this resolves to the unfinished-items list path.
     */
    public static String completeList = "/api/items/unfinished/list";
    public static String clickComplete = "/api/items/clickComplete";

    /**
     * 已完成列表
     */
    public static String completeInfo = "/api/items/query/completeInfo";

    /**
     * 删除
     */
    public static String deleteOne = "/api/items/delete/one";
    public static String delete = "/api/items/delete";
    public static String deleteLabel = "/api/newItem/deleteLabel";


    /**
     * 以日期为搜索条件
     */
    public static String timeList = "/api/items/get/timeList";

    /**
     * Lists items under the newItem prefix, distinct from the date-based timeList paths.
     */
    public static String itemList = "/api/newItem/get/itemList";

    /**
     * 搜索功能
     */
    public static String searchList = "/api/newItem/searchItem";

    /**
     * Label edits; deleteLabel and labList share the same newItem prefix.
     */
    public static String modifyLabel = "/api/newItem/modifyLabel";


    /**
     * 以标签为搜索条件
     */
    public static String itemListByLabel = "/api/newItem/itemListByLabel";

    /**
     * 以日期为搜索条件,返回日期列表
     */
    public static String newtimeList = "/api/newItem/get/timeList";


    /**
     * 以日期为搜索条件,返回每日代办数据
     */
    public static String searchorderfordate = "/api/newItem/get/listInfo";

    /**
     * 标签列表
     */
    public static String labList = "/api/newItem/getLabelList";
    /**
     * Same "get/listInfo" tail as searchorderfordate, but under the items prefix.
     */
    public static String METHOD_GET_ORDER = "/api/items/get/listInfo";
    public static String details = "/api/items/get/details";


    /**
     * 获取回收站列表
     */
    public static String inCecycled = "/api/newItem/inCecycled";

    /**
     * Pairs with inCecycled: restores an item listed there.
     */
    public static String recover = "/api/newItem/recover";


}
