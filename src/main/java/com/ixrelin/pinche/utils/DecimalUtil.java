package com.ixrelin.pinche.utils;

import java.math.BigDecimal;

/** Exact decimal arithmetic on amounts given as text. */
public class DecimalUtil {
    /** a × b, rounded half up to scale places, as plain text. */
    public static String multiplyWithScale(String a, String b, int scale) {
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
