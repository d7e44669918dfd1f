/*
 * Holds one category with its id, name and image. It is Parcelable, so it can be put into an
 * Intent or Bundle. writeToParcel and the Parcel constructor form a pair that must stay in step.
 */
package com.lorsavik.jzzs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分类model
 */
public class ClassificationModel implements Parcelable {

    /**
     * classificationId 分类id
     */
    private int classificationId;

    /**
     * classificationName 分类名称
     */
    private String classificationName;

    /**
     * imgUrl 分类图片
     */
    private String imgUrl;

    public ClassificationModel() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them: the int, then the name, then
     * the image. Reordering one side would put the image address into the name.
     */
    protected ClassificationModel(Parcel in) {
        this.classificationId = in.readInt();
        this.classificationName = in.readString();
        this.imgUrl = in.readString();
    }

    public int getClassificationId() {
        return classificationId;
    }

    public void setClassificationId(int classificationId) {
        this.classificationId = classificationId;
    }

    public String getClassificationName() {
        return classificationName;
    }

    public void setClassificationName(String classificationName) {
        this.classificationName = classificationName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.classificationId);
        dest.writeString(this.classificationName);
        dest.writeString(this.imgUrl);
    }

    /**
     * Android rebuilds Parcelable instances through this static field and looks it up by its name,
     * so it must stay public, static and named CREATOR.
     */
    public static final Parcelable.Creator<ClassificationModel> CREATOR = new Parcelable.Creator<ClassificationModel>() {
        @Override
        public ClassificationModel createFromParcel(Parcel source) {
            return new ClassificationModel(source);
        }

        @Override
        public ClassificationModel[] newArray(int size) {
            return new ClassificationModel[size];
        }
    };
}
