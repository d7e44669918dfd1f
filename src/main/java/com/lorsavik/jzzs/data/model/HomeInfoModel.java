/*
 * Holds one home-page news item with its title, image, text, time and contact phone. It is
 * Parcelable, so it can be put into an Intent or Bundle, and its Parcel constructor reads the six
 * fields in the order writeToParcel writes them.
 */
package com.lorsavik.jzzs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页资讯model
 */
public class HomeInfoModel implements Parcelable {

    /**
     * id 资讯id
     */
    private int id;

    /**
     * title 标题
     */
    private String title;

    /**
     * imgUrl 图片
     */
    private String imgUrl;

    /**
     * desc 内容
     */
    private String desc;

    /**
     * time 发布时间
     */
    private String time;

    /**
     * phone 联系电话
     */
    private String phone;

    public HomeInfoModel() {
    }

    /**
     * Order must match writeToParcel: id, title, image, text, time, phone. Five of these are
     * strings, so reading them in another order would swap their values silently, with no error.
     */
    protected HomeInfoModel(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.imgUrl = in.readString();
        this.desc = in.readString();
        this.time = in.readString();
        this.phone = in.readString();
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * The time is a plain string, so no parsing or formatting happens here.
     */
    public String getTime() {
        return time;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is written, including id and phone, which have only setters here, so all of
        // them survive the round trip.
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.imgUrl);
        dest.writeString(this.desc);
        dest.writeString(this.time);
        dest.writeString(this.phone);
    }

    public static final Parcelable.Creator<HomeInfoModel> CREATOR = new Parcelable.Creator<HomeInfoModel>() {
        @Override
        public HomeInfoModel createFromParcel(Parcel source) {
            return new HomeInfoModel(source);
        }

        @Override
        public HomeInfoModel[] newArray(int size) {
            return new HomeInfoModel[size];
        }
    };
}
