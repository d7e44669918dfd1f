/*
 * Stores one attribute of a product as a Parcelable: numeric ids for the record, the product, the
 * attribute name and the value, plus the name text and a string is_sku flag. Parcel data carries
 * no field names. writeToParcel and the Parcel constructor therefore have to use the same field
 * order. CREATOR is what Android calls to rebuild instances from a Parcel.
 */
package com.lorsavik.jzzs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoodsAttrModel implements Parcelable {

    private int id;
    private int product_id;
    private int attrname_id;
    private int attrvalue_id;
    private String attrname;
    /**
     * This is a String, not a boolean, and the class neither parses nor validates it.
     */
    private String is_sku;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAttrname_id() {
        return attrname_id;
    }

    public void setAttrname_id(int attrname_id) {
        this.attrname_id = attrname_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getAttrvalue_id() {
        return attrvalue_id;
    }

    public void setAttrvalue_id(int attrvalue_id) {
        this.attrvalue_id = attrvalue_id;
    }

    public String getAttrname() {
        return attrname;
    }

    public void setAttrname(String attrname) {
        this.attrname = attrname;
    }

    public String getIs_sku() {
        return is_sku;
    }

    public void setIs_sku(String is_sku) {
        this.is_sku = is_sku;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, product_id, attrname_id, attrvalue_id, attrname, is_sku. Swapping any
        // two writes would shift every later value on the read side.
        dest.writeInt(this.id);
        dest.writeInt(this.product_id);
        dest.writeInt(this.attrname_id);
        dest.writeInt(this.attrvalue_id);
        dest.writeString(this.attrname);
        dest.writeString(this.is_sku);
    }

    public GoodsAttrModel() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them. A null String written there comes
     * back as null here.
     */
    public GoodsAttrModel(Parcel in) {
        this.id = in.readInt();
        this.product_id = in.readInt();
        this.attrname_id = in.readInt();
        this.attrvalue_id = in.readInt();
        this.attrname = in.readString();
        this.is_sku = in.readString();
    }

    public static final Parcelable.Creator<GoodsAttrModel> CREATOR = new Parcelable.Creator<GoodsAttrModel>() {
        @Override
        public GoodsAttrModel createFromParcel(Parcel source) {
            return new GoodsAttrModel(source);
        }

        @Override
        public GoodsAttrModel[] newArray(int size) {
            return new GoodsAttrModel[size];
        }
    };
}
