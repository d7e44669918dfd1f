/*
 * Connects ScanActivity's toolbar and barcode scanner view to the layout by id, searching either
 * the window's decor view or a given root, and fails if a view is missing or of the wrong type.
 * unbind sets both fields back to null and throws if it is called a second time.
 */
package com.lorsavik.jzzs.presentation.ui.scan;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.lorsavik.jzzs.R;

public class ScanActivity_ViewBinding implements Unbinder {
    private ScanActivity target;

    public ScanActivity_ViewBinding(ScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScanActivity_ViewBinding(ScanActivity target, View source) {
        this.target = target;

        target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
        target.decoratedBarcodeView = Utils.findRequiredViewAsType(source, R.id.decorated_barcode_view, "field 'decoratedBarcodeView'", DecoratedBarcodeView.class);
    }

    @Override
    public void unbind() {
        ScanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind call reach the exception above.
        this.target = null;
        
        target.commonToolBar = null;
        target.decoratedBarcodeView = null;
    }
}
