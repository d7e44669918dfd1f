/*
 * Holds one product category inside a shop, an id and a name. It is Parcelable, so the category
 * list can be put into an Intent or Bundle. The Parcel constructor reads the id and then the name,
 * the order writeToParcel writes them.
 */
package com.lorsavik.jzzs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺商品分类model
 */
public class ShopGoodsTypeModel implements Parcelable {

    /**
     * id 分类id(-1:全部商品)
     */
    private int id;

    /**
     * desc 分类名称
     */
    private String desc;

    public ShopGoodsTypeModel() {
    }

    /**
     * Builds an entry in one call, which suits entries made locally such as the id -1 all-products
     * one.
     */
    public ShopGoodsTypeModel(int id, String desc) {
        this.id = id;
        this.desc = desc;
    }

    protected ShopGoodsTypeModel(Parcel in) {
        this.id = in.readInt();
        this.desc = in.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.desc);
    }

    public static final Parcelable.Creator<ShopGoodsTypeModel> CREATOR = new Parcelable.Creator<ShopGoodsTypeModel>() {
        @Override
        public ShopGoodsTypeModel createFromParcel(Parcel source) {
            return new ShopGoodsTypeModel(source);
        }

        @Override
        public ShopGoodsTypeModel[] newArray(int size) {
            return new ShopGoodsTypeModel[size];
        }
    };
}
