/*
 * Represents one product line in an order: order id, product, chosen spec and color text,
 * quantity, original price and a list of spec ids. On the Parcel path, fields are written in a
 * fixed order, and the protected Parcel constructor reads them back in the same order. GoodsModel
 * is nested as its own Parcelable. The six-argument constructor does not set checkTypeId, so it
 * stays null until setCheckTypeId is called.
 */
package com.lorsavik.jzzs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class OrdersGoodsModel implements Parcelable, Serializable {

    /**
     * orderId 订单ID
     */
    private String ordersId;

    /**
     * goodsModel 设置商品信息
     */
    private GoodsModel goodsModel;

    /**
     * 规格值
     */
    private String checkType;

    /**
     * 颜色值
     */
    private String checkColor;

    /**
     * 订单商品数量
     */
    private int counts;

    /**
     * 订单商品原价
     */
    private double oldPrice;


    /**
     * 规格ID列表
     */
    private List<String> checkTypeId;

    public OrdersGoodsModel() {
    }

    /**
     * checkTypeId is not among the arguments and remains null after this constructor.
     */
    public OrdersGoodsModel(String ordersId, GoodsModel goodsModel, String checkType, String checkColor, int counts, double oldPrice) {
        this.ordersId = ordersId;
        this.goodsModel = goodsModel;
        this.checkType = checkType;
        this.checkColor = checkColor;
        this.counts = counts;
        this.oldPrice = oldPrice;
    }

    public String getOrdersId() {
        return ordersId;
    }

    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }

    public GoodsModel getGoodsModel() {
        return goodsModel;
    }

    public void setGoodsModel(GoodsModel goodsModel) {
        this.goodsModel = goodsModel;
    }

    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }

    public String getCheckColor() {
        return checkColor;
    }

    public void setCheckColor(String checkColor) {
        this.checkColor = checkColor;
    }

    public int getCounts() {
        return counts;
    }

    public void setCounts(int counts) {
        this.counts = counts;
    }

    public double getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public List<String> getCheckTypeId() {
        return checkTypeId;
    }

    public void setCheckTypeId(List<String> checkTypeId) {
        this.checkTypeId = checkTypeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ordersId);
        // writeParcelable records the nested product's class name. Reading it back therefore needs
        // a class loader that can find GoodsModel, which the Parcel constructor supplies.
        dest.writeParcelable(this.goodsModel, flags);
        dest.writeString(this.checkType);
        dest.writeString(this.checkColor);
        dest.writeInt(this.counts);
        dest.writeDouble(this.oldPrice);
        // writeStringList writes a length of -1 for a null list, and createStringArrayList returns
        // null for that length. A null checkTypeId therefore stays null after a round trip.
        dest.writeStringList(this.checkTypeId);
    }

    /**
     * Reads the seven fields in the order writeToParcel wrote them: id, product, spec, color,
     * count, price, spec ids.
     */
    protected OrdersGoodsModel(Parcel in) {
        this.ordersId = in.readString();
        this.goodsModel = in.readParcelable(GoodsModel.class.getClassLoader());
        this.checkType = in.readString();
        this.checkColor = in.readString();
        this.counts = in.readInt();
        this.oldPrice = in.readDouble();
        // Builds a new ArrayList from the parcel data, so the restored list is a separate object
        // from the one that was written.
        this.checkTypeId = in.createStringArrayList();
    }

    public static final Creator<OrdersGoodsModel> CREATOR = new Creator<OrdersGoodsModel>() {
        @Override
        public OrdersGoodsModel createFromParcel(Parcel source) {
            return new OrdersGoodsModel(source);
        }

        @Override
        public OrdersGoodsModel[] newArray(int size) {
            return new OrdersGoodsModel[size];
        }
    };
}
