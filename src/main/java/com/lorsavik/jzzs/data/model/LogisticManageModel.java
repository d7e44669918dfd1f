/*
 * Wraps a user's shipping address with a selection flag for a management list. The one-argument
 * constructor starts the entry unselected, and the two-argument one lets the caller set the flag,
 * for example to start with an address already selected.
 */
package com.lorsavik.jzzs.data.model;

/**
 * 物流地址管理（用户自己的物流地址管理）
 */
public class LogisticManageModel {

    private LogisticAddressModel logisticAddressModel;

    private boolean isChecked;

    public LogisticManageModel(LogisticAddressModel logisticAddressModel) {
        this.logisticAddressModel = logisticAddressModel;
        // Setting false here matches the field's default value. The two constructors differ only
        // in who decides the flag.
        this.isChecked = false;
    }

    public LogisticManageModel(LogisticAddressModel logisticAddressModel, boolean isChecked) {
        this.logisticAddressModel = logisticAddressModel;
        this.isChecked = isChecked;
    }

    public LogisticAddressModel getLogisticAddressModel() {
        return logisticAddressModel;
    }

    public void setLogisticAddressModel(LogisticAddressModel logisticAddressModel) {
        this.logisticAddressModel = logisticAddressModel;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
