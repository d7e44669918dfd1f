/*
 * Maps numeric order status and payment method codes to localized display strings, and uses an
 * unknown text for any code it does not handle.
 */
package com.lorsavik.jzzs.util;

import com.lorsavik.jzzs.R;

public class OrdersUtil {

    public static String convertOrdersStatus(int status) {
        String strStatus;
        // Codes 0 to 3 map to unpaid, waiting to ship, waiting for receipt and finished. Any other
        // value, including a negative one, gives the unknown status.
        switch (status) {
            case 0:
                strStatus = Util.getString(R.string.orders_status_non_payment);
                break;
            case 1:
                strStatus = Util.getString(R.string.orders_status_wait_for_sending);
                break;
            case 2:
                strStatus = Util.getString(R.string.orders_status_wait_for_receiving);
                break;
            case 3:
                strStatus = Util.getString(R.string.orders_status_finish);
                break;
            default:
                strStatus = Util.getString(R.string.orders_status_unknown);
                break;
        }

        return strStatus;
    }

    public static String convertPaymentMethod(int paymentMethod) {
        String strPaymentMethod;
        // Codes 1 and 2 select the two named payment strings; 0 and every other code give the
        // unknown-payment text.
        switch (paymentMethod) {
            case 1:
                strPaymentMethod = Util.getString(R.string.alipay);
                break;
            case 2:
                strPaymentMethod = Util.getString(R.string.wx_payment);
                break;
            default:
                strPaymentMethod = Util.getString(R.string.unknown_payment);
                break;
        }

        return strPaymentMethod;
    }
}
