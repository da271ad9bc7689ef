package com.raldaren.module_common.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic without binary rounding errors (4.0 - 0.1 gives 3.9, not 3.9000000000000004).
 */
public class BigDecimalUtil {

    public static double sum(double a, double b) {
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).doubleValue();
    }

    public static double sub(double a, double b) {
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).doubleValue();
    }

    /** The value rounded half up to one decimal, as a float. */
    public static float floatDecimal1(double value) {
        return new BigDecimal(Double.toString(value)).setScale(1, RoundingMode.HALF_UP).floatValue();
    }
}
