/*
 * Connects PayOrdersActivity's four view fields and its pay button to the inflated layout, and
 * detaches them again. The one-argument constructor searches the window's decor view. The
 * two-argument one looks up each id, fails if a view is missing or of the wrong type, and routes
 * button clicks to onViewClicked through a debouncing listener. unbind clears the fields and the
 * listener, and it can succeed only once.
 */
package com.lorsavik.jzzs.presentation.ui.order;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class PayOrdersActivity_ViewBinding implements Unbinder {
    private PayOrdersActivity target;

    /**
     * Kept so unbind can remove the click listener that this binding set.
     */
    private View btnPayNow;

    public PayOrdersActivity_ViewBinding(PayOrdersActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PayOrdersActivity_ViewBinding(final PayOrdersActivity target, View source) {
        this.target = target;

        target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
        target.tvOrdersId = Utils.findRequiredViewAsType(source, R.id.tv_orders_id, "field 'tvOrdersId'", TextView.class);
        target.tvOrdersPrice = Utils.findRequiredViewAsType(source, R.id.tv_orders_price, "field 'tvOrdersPrice'", TextView.class);
        target.tvOrdersPayee = Utils.findRequiredViewAsType(source, R.id.tv_orders_payee, "field 'tvOrdersPayee'", TextView.class);

        // The description string only labels the error raised when R.id.btn_pay_now is absent from
        // the layout.
        btnPayNow = Utils.findRequiredView(source, R.id.btn_pay_now, "method 'onViewClicked'");
        btnPayNow.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PayOrdersActivity target = this.target;
        // A second unbind call throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.commonToolBar = null;
        target.tvOrdersId = null;
        target.tvOrdersPrice = null;
        target.tvOrdersPayee = null;

        btnPayNow.setOnClickListener(null);
        btnPayNow = null;
    }
}
