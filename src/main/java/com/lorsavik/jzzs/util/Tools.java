/*
 * Small helpers: a time-stamped request token, mobile-number validation that shows a toast on
 * failure, and two-decimal price formatting.
 */
package com.lorsavik.jzzs.util;

import android.content.Context;
import android.text.TextUtils;

import com.lorsavik.jzzs.R;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tools {
    /**
     * 获取token
     */
    public static String getToken(String body) {
        // A single Date is read so the hashed timestamp and the appended one are the same value:
        // body "a" at 1000 ms gives MD5Util.MD5("a1000") + "1000".
        Date date = new Date();
        String token = MD5Util.MD5(body + date.getTime()) + date.getTime();

        return token;

    }

    /**
     * 判断手机号是否正确
     */
    public static boolean isMobileNO(Context context, String mobiles) {

        String mobile = mobiles;
        if (TextUtils.isEmpty(mobile)) {
            ToastUtil.showShort(R.string.telephone_num_no_empty);
            return false;
        }

        // Matches exactly 11 digits that start with 1 and have 3, 4, 5, 7 or 8 as the second
        // digit: 13812345678 passes, 12812345678 fails.
        Pattern p = Pattern.compile("[1][34578]\\d{9}");
        Matcher m = p.matcher(mobile);
        if (!m.matches()) {
            ToastUtil.showShort(R.string.telephone_num_error);
            return false;
        }
        return true;
    }

    /**
     * 保留两位小数
     */
    public static String saveTwoNumber(double price) {
        // Always two fraction digits, at least one integer digit and no grouping: 1234.5 becomes
        // 1234.50. The decimal separator follows the default locale.
        DecimalFormat df = new java.text.DecimalFormat("######0.00");
        return df.format(price);
    }

}
