/*
 * Builds the display text for an order's invoice choice from string resources.
 */
package com.lorsavik.jzzs.util;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.InvoiceModel;

public class InvoiceUtil {

    public static String convertInvoiceModel(InvoiceModel model) {
        StringBuilder stringBuilder = new StringBuilder();
        // Only the value 1 means an invoice is needed; any other value gives the no-invoice text.
        if (model.isNeed() == 1) {
            stringBuilder.append(Util.getString(R.string.need_invoice)).append(" ");

            // Type 0 adds the normal-invoice text and 1 the value-added-tax text. Any other type
            // leaves only the need text followed by a trailing space.
            switch (model.getInvoiceType()) {
                case 0:
                    stringBuilder.append(Util.getString(R.string.normal_type_invoice));
                    break;
                case 1:
                    stringBuilder.append(Util.getString(R.string.value_added_tax_type_invoice));
                    break;
                default:
                    break;
            }
        } else {
            stringBuilder.append(Util.getString(R.string.unneed_invoice));
        }

        return stringBuilder.toString();
    }
}
