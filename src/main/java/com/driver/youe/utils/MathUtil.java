package com.driver.youe.utils;

import java.math.BigDecimal;

/**
 * Money arithmetic through BigDecimal, so 0.1 + 0.2 gives 0.3 rather than 0.30000000000000004.
 */
public class MathUtil {

    public static double add(double v1, double v2) {
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }
}
