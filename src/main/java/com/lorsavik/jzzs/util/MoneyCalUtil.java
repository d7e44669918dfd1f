/*
 * Decimal arithmetic on doubles: each operand is converted to BigDecimal through its string form,
 * so sums such as 0.1 + 0.2 give 0.3 and not 0.30000000000000004. Results are rounded half up to
 * DEF_SCALE places, which is 2, unless a scale is passed in.
 */
package com.lorsavik.jzzs.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 精准计算工具类
 */
public class MoneyCalUtil {
    private static final Integer DEF_SCALE = 2;

    public static double baseAdd(double a, double b) {
        // Double.toString gives the shortest decimal form, e.g. 0.1 stays 0.1. A result with more
        // than two decimals is rounded half up, as mul does.
        return new BigDecimal(Double.toString(a)).add(new BigDecimal(Double.toString(b))).setScale(DEF_SCALE, RoundingMode.HALF_UP).doubleValue();
    }
    public static double add(double... a){
        // An empty argument list throws. Otherwise the running sum is rounded after each step:
        // add(0.004, 0.004) gives 0 + 0.004 → 0.00, then 0.00 + 0.004 → 0.00, so the result is 0.0
        // and not 0.01.
        if(a.length<=0){throw new IllegalArgumentException("args.length <= 0");}
        double sum = 0;
        for(int i=0; i<a.length; i++){
            sum = baseAdd(sum,a[i]);
        }
        return sum;
    }

    public static double sub(double a, double b) {
        // Same scale rule as baseAdd: more than two decimals are rounded half up.
        return new BigDecimal(Double.toString(a)).subtract(new BigDecimal(Double.toString(b))).setScale(DEF_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    public static double mul(double a, double b) {
        // For example, 1.005 * 1 gives exactly 1.005, which rounds half up to 1.01.
        return new BigDecimal(Double.toString(a)).multiply(new BigDecimal(Double.toString(b))).setScale(DEF_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    public static double div(double a, double b) {
        return div(a, b, DEF_SCALE);
    }

    public static double div(double a, double b, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale值不能小于0");
        } else {
            // Because the scale is explicit, non-terminating quotients do not throw: 1 / 3 gives
            // 0.33. A divisor of 0 throws ArithmeticException.
            return new BigDecimal(Double.toString(a)).divide(new BigDecimal(Double.toString(b)), scale, RoundingMode.HALF_UP).doubleValue();
        }
    }

    public static double round(double value) {
        return round(value, DEF_SCALE);
    }

    public static double round(double value, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("scale值不能小于0");
        } else {
            // Dividing by 1 at the requested scale rounds the value half up, so round(2.345) gives
            // 2.35.
            return div(value, 1, scale);
        }
    }
}
