/*
 * Holds one shop with its contact details, grade and product list, and is Parcelable so it can be
 * put into an Intent or Bundle. The Parcel constructor and writeToParcel must keep the same field
 * order, and the nested products travel through GoodsModel's own Parcelable code. Equality and
 * hashing depend on shopId alone, so a ShopModel can key a map or set that groups rows by shop.
 */
package com.lorsavik.jzzs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 商家model
 */
public class ShopModel implements Parcelable {

    /**
     * id 记录id(收藏等列表中的行id)
     */
    private int id;

    /**
     * shopId 店铺id
     */
    private int shopId;

    /**
     * shopName 店铺名称
     */
    private String shopName;

    /**
     * imgUrl 店铺logo
     */
    private String imgUrl;

    /**
     * shopDesc 店铺介绍
     */
    private String shopDesc;

    /**
     * shopContact 联系人
     */
    private String shopContact;

    /**
     * shopPhone 联系电话
     */
    private String shopPhone;

    /**
     * shopLocation 店铺地址
     */
    private String shopLocation;

    /**
     * directlyWord 店铺类型文字
     */
    private String directlyWord;

    /**
     * gradeId 店铺等级
     */
    private int gradeId;

    /**
     * goodsModels 店铺商品
     */
    private List<GoodsModel> goodsModels;

    public ShopModel() {
    }

    /**
     * Reads ten plain fields in write order, then the products. createTypedArrayList uses
     * GoodsModel.CREATOR for each element and returns null if a null list was written.
     */
    protected ShopModel(Parcel in) {
        this.id = in.readInt();
        this.shopId = in.readInt();
        this.shopName = in.readString();
        this.imgUrl = in.readString();
        this.shopDesc = in.readString();
        this.shopContact = in.readString();
        this.shopPhone = in.readString();
        this.shopLocation = in.readString();
        this.directlyWord = in.readString();
        this.gradeId = in.readInt();
        this.goodsModels = in.createTypedArrayList(GoodsModel.CREATOR);
    }

    /**
     * id names the row in a list such as favourites, not the shop itself; shopId is what equals
     * uses.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public String getShopContact() {
        return shopContact;
    }

    public void setShopContact(String shopContact) {
        this.shopContact = shopContact;
    }

    public String getShopPhone() {
        return shopPhone;
    }

    public void setShopPhone(String shopPhone) {
        this.shopPhone = shopPhone;
    }

    public String getShopLocation() {
        return shopLocation;
    }

    public void setShopLocation(String shopLocation) {
        this.shopLocation = shopLocation;
    }

    public String getDirectlyWord() {
        return directlyWord;
    }

    public void setDirectlyWord(String directlyWord) {
        this.directlyWord = directlyWord;
    }

    public int getGradeId() {
        return gradeId;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    /**
     * Returns the stored list itself, so adding a product through it changes this shop's list
     * directly.
     */
    public List<GoodsModel> getGoodsModels() {
        return goodsModels;
    }

    public void setGoodsModels(List<GoodsModel> goodsModels) {
        this.goodsModels = goodsModels;
    }

    /**
     * Shops are equal when their shopId is, so cart rows of one shop group under one key.
     */
    @Override
    public boolean equals(Object o) {
        // Only shopId is compared, so rows with id 1 and id 2 for shopId 7 are equal. A null or
        // non-ShopModel argument gives false through instanceof.
        return o instanceof ShopModel && ((ShopModel) o).shopId == shopId;
    }

    /**
     * Returns shopId to stay consistent with equals, so equal shops always fall in the same hash
     * bucket.
     */
    @Override
    public int hashCode() {
        return shopId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.imgUrl);
        dest.writeString(this.shopDesc);
        dest.writeString(this.shopContact);
        dest.writeString(this.shopPhone);
        dest.writeString(this.shopLocation);
        dest.writeString(this.directlyWord);
        dest.writeInt(this.gradeId);
        // writeTypedList calls each product's writeToParcel in turn, so the product fields follow
        // the shop fields in the same Parcel.
        dest.writeTypedList(this.goodsModels);
    }

    public static final Parcelable.Creator<ShopModel> CREATOR = new Parcelable.Creator<ShopModel>() {
        @Override
        public ShopModel createFromParcel(Parcel source) {
            return new ShopModel(source);
        }

        @Override
        public ShopModel[] newArray(int size) {
            return new ShopModel[size];
        }
    };
}
