/*
 * Holds a shared site address and turns an HTML string into plain text with regular expressions;
 * null or empty input gives "".
 */
package com.raldaren.module_common.util;

import android.text.TextUtils;

/**
 * 公共参数与文本处理
 */
public class ParamerUtil {

    /**
     * 公司官网，用于分享链接与二维码
     */
    public static String companyUrl = "https://server.example/";

    private ParamerUtil() {
    }

    /**
     * 去掉 html 标签得到纯文本。保留原文中的换行，&lt;br&gt; 转为换行，常用实体转回字符。
     */
    public static String getTextFromHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Script and style blocks are removed with their contents first, because the last pattern
        // strips only tags and would leave their code behind as text; (?is) ignores case and lets
        // . match newlines.
        String text = html
                .replaceAll("(?is)<script[^>]*>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*>.*?</style>", "")
                .replaceAll("(?i)<br\\s*/?>", "\n")
                .replaceAll("<[^>]*>", "");
        // &amp; is decoded last so "&amp;lt;" ends as the literal "&lt;" rather than "<".
        text = text.replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&quot;", "\"")
                .replace("&#39;", "'")
                .replace("&amp;", "&");
        return text.trim();
    }
}
