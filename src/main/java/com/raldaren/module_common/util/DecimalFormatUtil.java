/*
 * Formats scores and prices as strings with HALF_UP rounding. Using US symbols keeps the decimal
 * separator a dot whatever the device locale.
 */
package com.raldaren.module_common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数字格式化（分数、价格）
 */
public class DecimalFormatUtil {

    private DecimalFormatUtil() {
    }

    private static String format(double value, String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        // NaN and infinity cannot become a BigDecimal, so they are formatted as plain doubles.
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return format.format(value);
        }
        // round the decimal value as written (9.995 → 10.00), not its binary approximation
        return format.format(BigDecimal.valueOf(value));
    }

    /**
     * 最多两位小数，去掉末尾的0：30.0 → "30"，12.5 → "12.5"，9.999 → "10"
     */
    public static String Decimal(double value) {
        // '#' digits are optional, so trailing zeros drop. Under HALF_UP, 12.345 gives 12.35.
        return format(value, "0.##");
    }

    /**
     * 固定两位小数：30 → "30.00"
     */
    public static String Decimal2(double value) {
        return format(value, "0.00");
    }
}
