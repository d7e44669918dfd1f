/*
 * Stores invoice details for an order as a Parcelable: type, personal or company, and the
 * company's title, taxpayer number, address, phone, bank and account. Parceling writes isPersonal
 * as a single byte and the other fields in a fixed order, which the Parcel constructor reads back
 * in the same sequence.
 */
package com.lorsavik.jzzs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 发票信息
 */
public class InvoiceModel implements Parcelable {

    /**
     * This is a single static instance with type 0, personal true, empty strings and isNeed -1.
     * Its fields are mutable through the setters, so any change made through this reference is
     * seen by every reader.
     */
    public static final InvoiceModel DEFAULT_INVOICE_MODEL = new InvoiceModel(0, true, "", "", -1, "", "", "", "");

    /**
     * 发票类型
     */
    private int invoiceType;
    /**
     * 是否是个人
     */
    private boolean isPersonal;
    /**
     * 公司抬头
     */
    private String companyTitle;
    /**
     * 纳税人识别号
     */
    private String taxpayerIdentificationNumber;
    /**
     * 是否需要发票，默认-1
     */
    private int isNeed = -1;
    /**
     * 公司地址
     */
    private String companyAddress;
    /**
     * 联系电话
     */
    private String contactNumber;
    /**
     * 开户银行
     */
    private String bank;
    /**
     * 银行账户
     */
    private String bankAccount;

    /**
     * This constructor leaves invoiceType 0, isPersonal false and the strings null, with isNeed -1
     * from its initializer. It therefore differs from DEFAULT_INVOICE_MODEL in isPersonal and in
     * null versus empty strings.
     */
    public InvoiceModel() {
    }

    /**
     * Assigns all nine fields as given, with no validation. DEFAULT_INVOICE_MODEL is built through
     * this constructor.
     */
    public InvoiceModel(int invoiceType, boolean isPersonal, String companyTitle, String taxpayerIdentificationNumber, int isNeed, String companyAddress, String contactNumber, String bank, String bankAccount) {
        this.invoiceType = invoiceType;
        this.isPersonal = isPersonal;
        this.companyTitle = companyTitle;
        this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
        this.isNeed = isNeed;
        this.companyAddress = companyAddress;
        this.contactNumber = contactNumber;
        this.bank = bank;
        this.bankAccount = bankAccount;
    }

    protected InvoiceModel(Parcel in) {
        this.invoiceType = in.readInt();
        // Any nonzero byte reads as true, which matches the 1/0 written by writeToParcel.
        this.isPersonal = in.readByte() != 0;
        this.companyTitle = in.readString();
        this.taxpayerIdentificationNumber = in.readString();
        this.isNeed = in.readInt();
        this.companyAddress = in.readString();
        this.contactNumber = in.readString();
        this.bank = in.readString();
        this.bankAccount = in.readString();
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public boolean isPersonal() {
        return isPersonal;
    }

    public void setPersonal(boolean personal) {
        isPersonal = personal;
    }

    public String getCompanyTitle() {
        return companyTitle;
    }

    public void setCompanyTitle(String companyTitle) {
        this.companyTitle = companyTitle;
    }

    public String getTaxpayerIdentificationNumber() {
        return taxpayerIdentificationNumber;
    }

    public void setTaxpayerIdentificationNumber(String taxpayerIdentificationNumber) {
        this.taxpayerIdentificationNumber = taxpayerIdentificationNumber;
    }

    /**
     * Returns the raw int rather than a boolean, so callers compare it against values such as the
     * initial -1.
     */
    public int isNeed() {
        return isNeed;
    }

    public void setNeed(int need) {
        isNeed = need;
    }

    public String getCompanyAddress() {
        return companyAddress;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is invoiceType, isPersonal, companyTitle, taxpayerIdentificationNumber,
        // isNeed, companyAddress, contactNumber, bank, bankAccount. The Parcel constructor must
        // read in exactly this order, or every later field is misread.
        dest.writeInt(this.invoiceType);
        dest.writeByte(this.isPersonal ? (byte) 1 : (byte) 0);
        dest.writeString(this.companyTitle);
        dest.writeString(this.taxpayerIdentificationNumber);
        dest.writeInt(this.isNeed);
        dest.writeString(this.companyAddress);
        dest.writeString(this.contactNumber);
        dest.writeString(this.bank);
        dest.writeString(this.bankAccount);
    }

    public static final Parcelable.Creator<InvoiceModel> CREATOR = new Parcelable.Creator<InvoiceModel>() {
        @Override
        public InvoiceModel createFromParcel(Parcel source) {
            return new InvoiceModel(source);
        }

        @Override
        public InvoiceModel[] newArray(int size) {
            return new InvoiceModel[size];
        }
    };
}
