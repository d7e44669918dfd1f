/*
 * Lets the user edit an order's invoice details and hands them back to the caller as an
 * InvoiceModel. onCreate binds the views, then fills them from the "invoice_model" extra if one
 * was passed. The title radio group's listener shows the company block only for a company title. A
 * confirm click enters onViewClicked, which runs the company name and taxpayer-number checks only
 * for the company title. doSendInvoiceModel then checks the remaining fields, builds a new model
 * and finishes with RESULT_OK under the same extra key.
 */
package com.lorsavik.jzzs.presentation.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.lorsavik.jzzs.R;
import com.lorsavik.jzzs.data.model.InvoiceModel;
import com.lorsavik.jzzs.presentation.base.BaseActivity;
import com.lorsavik.jzzs.presentation.widgets.CommonToolBarWrapper;
import com.lorsavik.jzzs.rx.BaseSubscriber;
import com.lorsavik.jzzs.rx.Rx2LifeManager;
import com.lorsavik.jzzs.rx.Rx2Transformer;
import com.lorsavik.jzzs.util.ParamsUtil;
import com.lorsavik.jzzs.util.ToastUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;

public class InvoiceSettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    Toolbar commonToolBar;
    CommonToolBarWrapper toolBarWrapper;
    RadioGroup rgInvoiceType;
    RadioGroup rgInvoiceTitle;
    RadioGroup rgIsNeedInvoice;
    LinearLayout llInvoiceCompany;
    EditText etCompanyName;
    EditText etCompanyAddress;
    EditText etConnectPhone;
    EditText etBank;
    EditText etBankAccount;
    EditText etTaxpayerIdentificationNumber;

    /**
     * Model from the starting intent, read only in onCreate to prefill the form; it is null when
     * no extra was passed.
     */
    InvoiceModel invoiceSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_setting);
        // Must run before the toolbar wrapper is built, since binding is what fills commonToolBar
        // and the other view fields.
        ButterKnife.bind(this);
        toolBarWrapper = new CommonToolBarWrapper(getActivity(), commonToolBar);
        toolBarWrapper.setVisible(true, true, false);
        toolBarWrapper.setTitle(R.string.set_invoice_info);
        // Registered before the saved title is checked below, so restoring the title also sets the
        // company block's visibility.
        rgInvoiceTitle.setOnCheckedChangeListener(this);

        invoiceSetting = getIntent().getParcelableExtra("invoice_model");
        if (invoiceSetting != null) {
            //设置发票类型 普通或增值
            switch (invoiceSetting.getInvoiceType()) {
                // Type 0 maps to the normal invoice button and 1 to the value-added-tax button;
                // any other value checks nothing here.
                case 0:
                    rgInvoiceType.check(R.id.rb_normal_type_invoice);
                    break;
                case 1:
                    rgInvoiceType.check(R.id.rb_value_added_tax_type_invoice);
                    break;
            }
            // The listener above shows or hides the company block to match.
            rgInvoiceTitle.check(invoiceSetting.isPersonal() ? R.id.rb_personal : R.id.rb_company);
            etCompanyName.setText(invoiceSetting.getCompanyTitle());
            etTaxpayerIdentificationNumber.setText(invoiceSetting.getTaxpayerIdentificationNumber());
            etCompanyAddress.setText(invoiceSetting.getCompanyAddress());
            etConnectPhone.setText(invoiceSetting.getContactNumber());
            etBank.setText(invoiceSetting.getBank());
            etBankAccount.setText(invoiceSetting.getBankAccount());
            // need has three values: 1 and 0 each pick a button, and any other value, such as the
            // -1 written when neither was chosen, checks neither.
            if (invoiceSetting.isNeed() == 1) {
                rgIsNeedInvoice.check(R.id.rb_need_invoice);
            } else if (invoiceSetting.isNeed() == 0) {
                rgIsNeedInvoice.check(R.id.rb_unneed_invoice);
            }
        }
    }

    public void onViewClicked() {

        // Only the company title needs name and taxpayer-number validation; the personal title
        // goes straight to the common checks.
        if (rgInvoiceTitle.getCheckedRadioButtonId() == R.id.rb_company) {//企业参数校验
            // combineLatest emits once each check has produced a value and ANDs the latest pair,
            // so the result is sent only when both checks pass; a false result does nothing here.
            Disposable subscribe = Flowable.combineLatest(
                    ParamsUtil.isCompanyTitle(etCompanyName.getText().toString()),
                    ParamsUtil.isTaxpayerIdentificationNumber(etTaxpayerIdentificationNumber.getText().toString()),
                    new BiFunction<Boolean, Boolean, Boolean>() {
                        @Override
                        public Boolean apply(Boolean aBoolean, Boolean aBoolean2) throws Exception {
                            return aBoolean && aBoolean2;
                        }
                    }).compose(Rx2Transformer.F.io_main()).subscribeWith(new BaseSubscriber<Boolean>() {
                @Override
                protected void onSuccessCallback(Boolean aBoolean) {
                    if (aBoolean) {
                        doSendInvoiceModel();
                    }
                }

                @Override
                protected void onErrorCallback(Throwable e) {
                    ToastUtil.showLong(e.getMessage());
                }
            });

            // The subscription is handed to the lifecycle manager under this class's name rather
            // than kept in a field.
            Rx2LifeManager.getInstance().addDisposables(InvoiceSettingActivity.class.getName(), subscribe);
        } else {
            doSendInvoiceModel();
        }
    }

    /**
     * 发送结果，校验其他属性需填数据
     */
    private void doSendInvoiceModel() {

        // Address, phone, bank and bank account are required for both titles; the first empty one
        // shows its toast and returns, so at most one message appears per click.
        if (TextUtils.isEmpty(etCompanyAddress.getText().toString())) {
            ToastUtil.showLong("单位地址不能为空");
            return;
        }

        if (TextUtils.isEmpty(etConnectPhone.getText().toString())) {
            ToastUtil.showLong("联系电话不能为空");
            return;
        }

        if (TextUtils.isEmpty(etBank.getText().toString())) {
            ToastUtil.showLong("开户银行不能为空");
            return;
        }

        if (TextUtils.isEmpty(etBankAccount.getText().toString())) {
            ToastUtil.showLong("开户银行账号不能为空");
            return;
        }

        // A fresh model is built from the form instead of editing invoiceSetting, so the caller
        // gets only what is on screen now.
        InvoiceModel invoiceModel = new InvoiceModel();
        if (rgIsNeedInvoice.getCheckedRadioButtonId() == R.id.rb_need_invoice) {
            invoiceModel.setNeed(1);
        } else if (rgIsNeedInvoice.getCheckedRadioButtonId() == R.id.rb_unneed_invoice) {
            invoiceModel.setNeed(0);
        } else {
            invoiceModel.setNeed(-1);
        }

        // Company name and taxpayer number are copied even for a personal title, where the block
        // holding them is hidden.
        invoiceModel.setPersonal(rgInvoiceTitle.getCheckedRadioButtonId() == R.id.rb_personal);
        invoiceModel.setCompanyTitle(etCompanyName.getText().toString());
        invoiceModel.setTaxpayerIdentificationNumber(etTaxpayerIdentificationNumber.getText().toString());
        invoiceModel.setCompanyAddress(etCompanyAddress.getText().toString());
        invoiceModel.setContactNumber(etConnectPhone.getText().toString());
        invoiceModel.setBank(etBank.getText().toString());
        invoiceModel.setBankAccount(etBankAccount.getText().toString());

        // With no type button checked, neither case matches and the new model keeps its default
        // invoice type.
        switch (rgInvoiceType.getCheckedRadioButtonId()) {
            case R.id.rb_normal_type_invoice:
                invoiceModel.setInvoiceType(0);
                break;
            case R.id.rb_value_added_tax_type_invoice:
                invoiceModel.setInvoiceType(1);
                break;
        }

        // The reply uses the same "invoice_model" key this screen reads, so the caller can pass
        // the result back in next time.
        Intent data = new Intent();
        data.putExtra("invoice_model", invoiceModel);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Only the title group has this listener; any other id falls through without changing
        // visibility.
        switch (checkedId) {
            case R.id.rb_personal:
                llInvoiceCompany.setVisibility(View.GONE);
                break;
            case R.id.rb_company:
                llInvoiceCompany.setVisibility(View.VISIBLE);
                break;
        }
    }
}
