/*
 * Holds one delivery address: receiver, phone, the province, city and district ids and names, the
 * detail line, postcode and default flag. It is Parcelable, so it can move between screens in an
 * Intent or Bundle. A single shared placeholder instance stands for no address yet; its name,
 * phone and detail getters return "" rather than null.
 */
package com.lorsavik.jzzs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 物流地址(收货地址)model
 */
public class LogisticAddressModel implements Parcelable {

    /**
     * Placeholder shown until an address is picked; screens compare against it by identity.
     */
    public static final LogisticAddressModel DEFAULT_LOGISTIC_ADDRESS = new LogisticAddressModel();

    static {
        // This static block runs after the placeholder is constructed and gives it an empty name,
        // phone and detail. Its other string fields stay null, and postCode and is_default stay 0.
        // It is one shared mutable object, so calling a setter on it changes it for every reader.
        DEFAULT_LOGISTIC_ADDRESS.name = "";
        DEFAULT_LOGISTIC_ADDRESS.phone = "";
        DEFAULT_LOGISTIC_ADDRESS.addressDetail = "";
    }

    /**
     * id 地址id
     */
    private String id;

    /**
     * name 收货人
     */
    private String name;

    /**
     * phone 收货人电话
     */
    private String phone;

    /**
     * province_id 省id
     */
    private String province_id;

    /**
     * city_id 市id
     */
    private String city_id;

    /**
     * area_id 区id
     */
    private String area_id;

    /**
     * area 所在地区(省 市 区)
     */
    private String area;

    /**
     * area_address 所在地区(选择器显示文字)
     */
    private String area_address;

    /**
     * addressDetail 详细地址
     */
    private String addressDetail;

    /**
     * postCode 邮编
     */
    private long postCode;

    /**
     * is_default 是否默认地址(1:是)
     */
    private int is_default;

    public LogisticAddressModel() {
    }

    /**
     * Reads nine strings, then a long and an int, in the same order writeToParcel writes them.
     * Moving postCode before a string on only one side would corrupt every field after it.
     */
    protected LogisticAddressModel(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.province_id = in.readString();
        this.city_id = in.readString();
        this.area_id = in.readString();
        this.area = in.readString();
        this.area_address = in.readString();
        this.addressDetail = in.readString();
        this.postCode = in.readLong();
        this.is_default = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The ids here are strings, unlike the int ids of ProvinceBean, CityBean and AreaBean.
     * Matching a picker item to these fields therefore needs a conversion, for example 12 to "12".
     */
    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_address() {
        return area_address;
    }

    public void setArea_address(String area_address) {
        this.area_address = area_address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * postCode is a number, so a code with leading zeros such as 012345 is held as 12345, and any
     * zero padding must be added when it is shown.
     */
    public long getPostCode() {
        return postCode;
    }

    public void setPostCode(long postCode) {
        this.postCode = postCode;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.province_id);
        dest.writeString(this.city_id);
        dest.writeString(this.area_id);
        dest.writeString(this.area);
        dest.writeString(this.area_address);
        dest.writeString(this.addressDetail);
        dest.writeLong(this.postCode);
        dest.writeInt(this.is_default);
    }

    public static final Parcelable.Creator<LogisticAddressModel> CREATOR = new Parcelable.Creator<LogisticAddressModel>() {
        @Override
        public LogisticAddressModel createFromParcel(Parcel source) {
            return new LogisticAddressModel(source);
        }

        @Override
        public LogisticAddressModel[] newArray(int size) {
            return new LogisticAddressModel[size];
        }
    };
}
