/*
 * Extra keys sent with the WebView routes; WEB_TITL equals the key that TestFragment's injector
 * reads.
 */
package com.raldaren.module_common;

public class RouterParam {
    public static final String WEB_PARAM_URL = "url";
    public static final String WEB_TITL = "title";
    public static final String  WEB_CANBACK="canBack";
    public static final String  WEB_WITHTITL="withTitle";


}
