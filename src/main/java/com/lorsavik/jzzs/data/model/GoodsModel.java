/*
 * Holds one product with its prices, stock, shop, chosen spec and attribute tables, and is
 * Parcelable so it can be put into an Intent or Bundle. The Parcel constructor reads back exactly
 * what writeToParcel writes, field by field in the same order, so the two methods must be edited
 * together. id and goodsId are separate numbers: the first names a row in a list such as the cart,
 * the second names the product itself.
 */
package com.lorsavik.jzzs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;

/**
 * 商品model
 */
public class GoodsModel implements Parcelable {

    /**
     * id 记录id(购物车等列表中的行id)
     */
    private int id;

    /**
     * goodsId 商品id
     */
    private int goodsId;

    /**
     * goodsName 商品名称
     */
    private String goodsName;

    /**
     * imgUrl 商品主图
     */
    private String imgUrl;

    /**
     * video_url 商品视频
     */
    private String video_url;

    /**
     * desc 商品描述
     */
    private String desc;

    /**
     * src 商品分享链接
     */
    private String src;

    /**
     * price 商品原价
     */
    private double price;

    /**
     * nowPrice 商品现价
     */
    private double nowPrice;

    /**
     * sales 销量
     */
    private int sales;

    /**
     * repositoryCount 库存
     */
    private int repositoryCount;

    /**
     * storeId 店铺id
     */
    private int storeId;

    /**
     * shopName 店铺名称
     */
    private String shopName;

    /**
     * shopingNum 购物车中的数量
     */
    private String shopingNum;

    /**
     * checkType 选中的规格
     */
    private String checkType;

    /**
     * checkAttrId 选中的属性id
     */
    private List<String> checkAttrId;

    /**
     * typeList 属性名 -> 属性值列表
     */
    private Map<String, List<GoodsAttrModel>> typeList;

    /**
     * typeListMap 属性名 -> 属性值名称列表
     */
    private Map<String, List<String>> typeListMap;

    public GoodsModel() {
    }

    /**
     * A Parcel carries no field names, so the ints, strings and doubles must be read in the same
     * sequence they were written. A new field has to be added at the same position in both this
     * constructor and writeToParcel, or every later field is misread.
     */
    protected GoodsModel(Parcel in) {
        this.id = in.readInt();
        this.goodsId = in.readInt();
        this.goodsName = in.readString();
        this.imgUrl = in.readString();
        this.video_url = in.readString();
        this.desc = in.readString();
        this.src = in.readString();
        this.price = in.readDouble();
        this.nowPrice = in.readDouble();
        this.sales = in.readInt();
        this.repositoryCount = in.readInt();
        this.storeId = in.readInt();
        this.shopName = in.readString();
        this.shopingNum = in.readString();
        this.checkType = in.readString();
        // createStringArrayList returns null when writeStringList was given null, so an unset
        // checkAttrId stays null after the round trip.
        this.checkAttrId = in.createStringArrayList();
        // readHashMap returns a HashMap, or null if a null map was written, so a map set as, say,
        // a LinkedHashMap loses its key order across the Parcel. The class loader passed here is
        // used to rebuild the map's values.
        this.typeList = in.readHashMap(GoodsAttrModel.class.getClassLoader());
        this.typeListMap = in.readHashMap(String.class.getClassLoader());
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public int getRepositoryCount() {
        return repositoryCount;
    }

    public void setRepositoryCount(int repositoryCount) {
        this.repositoryCount = repositoryCount;
    }

    public int getStoreId() {
        return storeId;
    }

    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopingNum(String shopingNum) {
        this.shopingNum = shopingNum;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it edit this model's selection
     * directly.
     */
    public List<String> getCheckAttrId() {
        return checkAttrId;
    }

    public void setCheckAttrId(List<String> checkAttrId) {
        this.checkAttrId = checkAttrId;
    }

    /**
     * Returns the live map keyed by attribute name, where each value lists that attribute's
     * options. Changes made through it alter this model.
     */
    public Map<String, List<GoodsAttrModel>> getTypeList() {
        return typeList;
    }

    public void setTypeList(Map<String, List<GoodsAttrModel>> typeList) {
        this.typeList = typeList;
    }

    public void setTypeListMap(Map<String, List<String>> typeListMap) {
        this.typeListMap = typeListMap;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsName);
        dest.writeString(this.imgUrl);
        dest.writeString(this.video_url);
        dest.writeString(this.desc);
        dest.writeString(this.src);
        // Doubles are written as they are, so a price of 19.9 reads back as exactly the same
        // double.
        dest.writeDouble(this.price);
        dest.writeDouble(this.nowPrice);
        dest.writeInt(this.sales);
        dest.writeInt(this.repositoryCount);
        dest.writeInt(this.storeId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopingNum);
        dest.writeString(this.checkType);
        // writeStringList and writeMap both accept null and record it, so the matching create and
        // read calls on the other side return null.
        dest.writeStringList(this.checkAttrId);
        dest.writeMap(this.typeList);
        dest.writeMap(this.typeListMap);
    }

    /**
     * Static CREATOR that Android uses to rebuild a GoodsModel from a Parcel. ShopModel also
     * passes it to createTypedArrayList to restore its product list.
     */
    public static final Parcelable.Creator<GoodsModel> CREATOR = new Parcelable.Creator<GoodsModel>() {
        @Override
        public GoodsModel createFromParcel(Parcel source) {
            return new GoodsModel(source);
        }

        @Override
        public GoodsModel[] newArray(int size) {
            return new GoodsModel[size];
        }
    };
}
