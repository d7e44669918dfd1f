/*
 * Connects InvoiceSettingActivity to its layout. The constructor looks up each view by id, stores
 * it in the activity's matching field, and routes confirm-button clicks to onViewClicked. unbind
 * reverses this by nulling those fields and removing the click listener, and it may run only once
 * per binding.
 */
package com.lorsavik.jzzs.presentation.ui.order;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsavik.jzzs.R;

public class InvoiceSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; nulling it there is what marks the binding as
   * cleared.
   */
  private InvoiceSettingActivity target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View btnConfirm;

  @UiThread
  public InvoiceSettingActivity_ViewBinding(InvoiceSettingActivity target) {
    // Uses the window's decor view as the search root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceSettingActivity_ViewBinding(final InvoiceSettingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout change fails at bind time rather than later.
    target.commonToolBar = Utils.findRequiredViewAsType(source, R.id.common_tool_bar, "field 'commonToolBar'", Toolbar.class);
    target.rgInvoiceType = Utils.findRequiredViewAsType(source, R.id.rg_invoice_type, "field 'rgInvoiceType'", RadioGroup.class);
    target.rgInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.rg_invoice_title, "field 'rgInvoiceTitle'", RadioGroup.class);
    target.rgIsNeedInvoice = Utils.findRequiredViewAsType(source, R.id.rg_is_need_invoice, "field 'rgIsNeedInvoice'", RadioGroup.class);
    target.llInvoiceCompany = Utils.findRequiredViewAsType(source, R.id.ll_invoice_company, "field 'llInvoiceCompany'", LinearLayout.class);
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etCompanyAddress = Utils.findRequiredViewAsType(source, R.id.et_company_address, "field 'etCompanyAddress'", EditText.class);
    target.etConnectPhone = Utils.findRequiredViewAsType(source, R.id.et_connect_phone, "field 'etConnectPhone'", EditText.class);
    target.etBank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'etBank'", EditText.class);
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
    target.etTaxpayerIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.et_taxpayer_identification_number, "field 'etTaxpayerIdentificationNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirm = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not start validation
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceSettingActivity target = this.target;
    // A second call finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonToolBar = null;
    target.rgInvoiceType = null;
    target.rgInvoiceTitle = null;
    target.rgIsNeedInvoice = null;
    target.llInvoiceCompany = null;
    target.etCompanyName = null;
    target.etCompanyAddress = null;
    target.etConnectPhone = null;
    target.etBank = null;
    target.etBankAccount = null;
    target.etTaxpayerIdentificationNumber = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
  }
}
