/*
 * Holds the relative paths of the assessment backend endpoints as public static strings, covering
 * home-page lists, payment and completion states, and the test flow. They match by name the
 * assessServerApi methods, which take the path as an @Url argument. The fields are not final, so
 * any code can reassign a path at runtime.
 */
package com.raldaren.assessment;

//模块路由
public class AssessMethodPath {
    //获取测试类型
    public static String typelist = "/api/assessment/type/list";
    //获取轮播图
    public static String getCarousel = "/api/assessment/carousel/list";
    //获取最新推荐
    public static String getRecommend = "/api/assessment/recommend/list";
    //搜素推荐
    public static String searchrecommend = "/api/assessment/recommend/search";
    //获取热门推荐
    public static String getHotList = "/api/assessment/hot/list";
    //获取 未付款
    public static String getUnpaid = "/api/assessment/unpaid";
    //获取 待完成
    public static String getUnfinished = "/api/assessment/unfinished";
    //获取 已完成
    public static String getFinished = "/api/assessment/finish";
    //删除
    public static String delete = "/api/assessment/delete";


    //查询类别列表
    public static String infolist = "/api/assessment/info/list";
    //查询测试列表
    public static String testList = "/api/assessment/want/testList";
    //查询测试详情
    public static String testinfo = "/api/assessment/subject/info";
    //搜索测试
    public static String testsearch = "/api/assessment/search";

    //想要测试
    public static String wanttest = "/api/assessment/want/test";
    //测试前几道题，返回结果
    public static String results = "/api/assessment/results";
    //测试全部题目，返回结果
    public static String reports = "/api/assessment/view/reports";
    /**
     * Pairs with the same-named assessServerApi method, which posts form fields and expects a
     * TextModel back.
     */
    public static String nextTests = "/api/assessment/nextTests";
}
