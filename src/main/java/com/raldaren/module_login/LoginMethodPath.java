/*
 * Relative server paths for the user centre, phone-binding check, verification code, phone and WX
 * login, home background image and welcome speech requests.
 */
package com.raldaren.module_login;

public class LoginMethodPath {
   public static String userInfo="/api/user/inUserCenter";

   public static String isBindPhone="/api/user/isBindPhone";

    public static String getVerifyCode="/api/user/getVerifyCode";
    public static String userLoginPhone="/api/user/userLoginPhone";
    public static  String userLoginWX="/api/user/userLoginWX";

    public static String backgroundImg="/api/home/backgroundImg";

    public static String welcomeSpeech="/api/home/welcomeSpeech";
}
