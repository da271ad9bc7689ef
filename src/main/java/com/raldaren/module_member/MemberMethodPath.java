/*
 * Holds relative API paths that ServerUrl.getUrl turns into full request URLs, as the presenter
 * does with getVipList.
 */
package com.raldaren.module_member;

public class MemberMethodPath {
   public static String getVipList = "/api/vipProduct/vip/list";

   public static String serverProtocol = "/api/company/get/serverProtocol";

    public static String privacyProtocol = "/api/company/get/privacyProtocol";

    public static String vipProduct = "/api/vipProduct/pay/list";

    public static String company = "/api/company/get/content";
}
