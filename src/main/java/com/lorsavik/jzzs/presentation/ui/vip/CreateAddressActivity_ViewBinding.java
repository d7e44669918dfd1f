/*
 * Connects CreateAddressActivity's view fields to the views found under a root view and routes
 * clicks on the region button, the default radio button and the confirm button to its
 * onViewClicked. The constructor does all lookups once. unbind then clears the fields and
 * listeners and may run only once.
 */
package com.lorsavik.jzzs.presentation.ui.vip;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class CreateAddressActivity_ViewBinding implements Unbinder {
    private CreateAddressActivity target;

    /**
     * Kept so that unbind can detach the click listeners from the three clickable views.
     */
    private View view2131230787;
    private View view2131231174;
    private View view2131230786;

    /**
     * Uses the window's decor view as the root, so the content view must already be set; onCreate
     * binds after setContentView.
     */
    public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateAddressActivity_ViewBinding(final CreateAddressActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws when the id is missing from the layout or the view has a
        // different type.
        target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
        target.etCreateAddressName = Utils.findRequiredViewAsType(source, R.id.et_create_address_name, "field 'etCreateAddressName'", EditText.class);
        target.etCreateAddressPhone = Utils.findRequiredViewAsType(source, R.id.et_create_address_phone, "field 'etCreateAddressPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_create_address_region, "field 'btnCreateAddressRegion' and method 'onViewClicked'");
        target.btnCreateAddressRegion = Utils.castView(view, R.id.btn_create_address_region, "field 'btnCreateAddressRegion'", TextView.class);
        view2131230787 = view;
        // The debouncing listener ignores clicks until its reset is posted back on the main
        // thread, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCreateAddressDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_create_address_detail_address, "field 'etCreateAddressDetailAddress'", EditText.class);
        target.etCreateAddressPostalCode = Utils.findRequiredViewAsType(source, R.id.et_create_address_postal_code, "field 'etCreateAddressPostalCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rb_set_default, "field 'rbDefaultAddress' and method 'onViewClicked'");
        target.rbDefaultAddress = Utils.castView(view, R.id.rb_set_default, "field 'rbDefaultAddress'", RadioButton.class);
        view2131231174 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The confirm button has no field; only its listener and this view reference are kept.
        view = Utils.findRequiredView(source, R.id.btn_create_address_confirm, "method 'onViewClicked'");
        view2131230786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateAddressActivity target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonToolBar = null;
        target.etCreateAddressName = null;
        target.etCreateAddressPhone = null;
        target.btnCreateAddressRegion = null;
        target.etCreateAddressDetailAddress = null;
        target.etCreateAddressPostalCode = null;
        target.rbDefaultAddress = null;

        // Listeners are removed so the views no longer reach the activity through them.
        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131231174.setOnClickListener(null);
        view2131231174 = null;
        view2131230786.setOnClickListener(null);
        view2131230786 = null;
    }
}
