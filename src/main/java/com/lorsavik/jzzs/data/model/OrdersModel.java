/*
 * Holds a full order record that can travel through a Parcel. It covers identifiers, shop, product
 * lines, order and review status codes, shipping fee and total, buyer note, logistics text,
 * delivery address, invoice, payment method, creation time and a list-selection flag. The
 * four-argument constructor fills only id, shop, lines and status, and the rest keep Java defaults
 * until set. Reading back happens inside CREATOR.createFromParcel rather than in a Parcel
 * constructor. It builds an empty instance and assigns the private fields in exactly the order
 * writeToParcel wrote them.
 */
package com.lorsavik.jzzs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 订单model
 */
public class OrdersModel implements Parcelable {

    /**
     * ordersId 订单号(数据库)
     */
    private String ordersId;

    /**
     * order_sn 订单号
     */
    private String orderSn;

    /**
     * shopModel 订单店铺
     */
    private ShopModel shopModel;

    /**
     * goodsModelList 订单产品列表(商品信息)
     */
    private List<OrdersGoodsModel> goodsModelList;

    /**
     *  ordersStatus 订单状态
     */
    private int ordersStatus;

    /**
     *  evaluateStatus 评价状态
     */
    private int evaluateStatus;

    /**
     * transportAmount 订单邮费
     */
    private double transportAmount;

    /**
     * totalAmount 订单总金额
     */
    private double totalAmount;

    /**
     * buyerMessage 买家留言
     */
    private String buyerMessage;

    /**
     * sendLogistics 订单发送物流
     */
    private String sendLogistics;

    /**
     * 物流地址model
     */
    private LogisticAddressModel logisticAddressModel;

    /**
     * 发票信息model
     */
    private InvoiceModel invoiceModel;

    /**
     * pay_method 支付方式
     */
    private int payMethod;

    /**
     * create_time 创建时间
     */
    private String createTime;

    /**
     * isChecked 是否被选中
     */
    private boolean isChecked;

    public OrdersModel() {
    }

    /**
     * After this constructor, orderSn, buyerMessage, sendLogistics, createTime, address and
     * invoice are null. The amounts, evaluateStatus and payMethod are zero, and isChecked is
     * false.
     */
    public OrdersModel(String ordersId, ShopModel shopModel, List<OrdersGoodsModel> goodsModelList, int ordersStatus) {
        this.ordersId = ordersId;
        this.shopModel = shopModel;
        this.goodsModelList = goodsModelList;
        this.ordersStatus = ordersStatus;
    }

    public String getOrdersId() {
        return ordersId;
    }

    public void setOrdersId(String ordersId) {
        this.ordersId = ordersId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public ShopModel getShopModel() {
        return shopModel;
    }

    public void setShopModel(ShopModel shopModel) {
        this.shopModel = shopModel;
    }

    public List<OrdersGoodsModel> getGoodsModelList() {
        return goodsModelList;
    }

    public void setGoodsModelList(List<OrdersGoodsModel> goodsModelList) {
        this.goodsModelList = goodsModelList;
    }

    public int getOrdersStatus() {
        return ordersStatus;
    }

    public void setOrdersStatus(int ordersStatus) {
        this.ordersStatus = ordersStatus;
    }

    public int getEvaluateStatus() {
        return evaluateStatus;
    }

    public void setEvaluateStatus(int evaluateStatus) {
        this.evaluateStatus = evaluateStatus;
    }

    public double getTransportAmount() {
        return transportAmount;
    }

    public void setTransportAmount(double transportAmount) {
        this.transportAmount = transportAmount;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getBuyerMessage() {
        return buyerMessage;
    }

    public void setBuyerMessage(String buyerMessage) {
        this.buyerMessage = buyerMessage;
    }

    public String getSendLogistics() {
        return sendLogistics;
    }

    public void setSendLogistics(String sendLogistics) {
        this.sendLogistics = sendLogistics;
    }

    public LogisticAddressModel getLogisticAddressModel() {
        return logisticAddressModel;
    }

    public void setLogisticAddressModel(LogisticAddressModel logisticAddressModel) {
        this.logisticAddressModel = logisticAddressModel;
    }

    public InvoiceModel getInvoiceModel() {
        return invoiceModel;
    }

    public void setInvoiceModel(InvoiceModel invoiceModel) {
        this.invoiceModel = invoiceModel;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Returns the same CREATOR instance held in the static field.
     */
    public static Creator<OrdersModel> getCreator() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fifteen values in a fixed order. createFromParcel reads the same sequence, so any
     * field added here must be added at the same position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ordersId);
        dest.writeString(this.orderSn);
        dest.writeParcelable(this.shopModel, flags);
        // writeList writes a length and then each element tagged with its type, and each
        // OrdersGoodsModel goes through its own writeToParcel. A null list is written as length
        // -1.
        dest.writeList(this.goodsModelList);
        dest.writeInt(this.ordersStatus);
        dest.writeInt(this.evaluateStatus);
        dest.writeDouble(this.transportAmount);
        dest.writeDouble(this.totalAmount);
        dest.writeString(this.buyerMessage);
        dest.writeString(this.sendLogistics);
        // The address and the invoice may be null. In that case writeParcelable writes a null
        // marker, and readParcelable returns null on the other side.
        dest.writeParcelable(this.logisticAddressModel, flags);
        dest.writeParcelable(this.invoiceModel, flags);
        dest.writeInt(this.payMethod);
        dest.writeString(this.createTime);
        // The boolean is stored as one byte: 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public static final Creator<OrdersModel> CREATOR = new Creator<OrdersModel>() {
        @Override
        public OrdersModel createFromParcel(Parcel source) {
            // Builds an instance with the no-arg constructor and then assigns private fields
            // directly. This works because the anonymous class is nested inside OrdersModel.
            OrdersModel ordersModel = new OrdersModel();
            ordersModel.ordersId                = source.readString();
            ordersModel.orderSn                 = source.readString();
            ordersModel.shopModel               = source.readParcelable(ShopModel.class.getClassLoader());
            // readArrayList needs OrdersGoodsModel's class loader to rebuild each element. A list
            // written as null comes back as null.
            ordersModel.goodsModelList          = source.readArrayList(OrdersGoodsModel.class.getClassLoader());
            ordersModel.ordersStatus            = source.readInt();
            ordersModel.evaluateStatus          = source.readInt();
            ordersModel.transportAmount         = source.readDouble();
            ordersModel.totalAmount             = source.readDouble();
            ordersModel.buyerMessage            = source.readString();
            ordersModel.sendLogistics           = source.readString();
            ordersModel.logisticAddressModel    = source.readParcelable(LogisticAddressModel.class.getClassLoader());
            ordersModel.invoiceModel            = source.readParcelable(InvoiceModel.class.getClassLoader());
            ordersModel.payMethod               = source.readInt();
            ordersModel.createTime              = source.readString();
            // Any nonzero byte reads as true.
            ordersModel.isChecked               = source.readByte() != 0;
            return ordersModel;
        }

        @Override
        public OrdersModel[] newArray(int size) {
            return new OrdersModel[size];
        }
    };
}
