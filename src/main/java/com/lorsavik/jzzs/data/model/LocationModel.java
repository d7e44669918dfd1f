/*
 * Holds one city or region row with its parent id, name, pinyin initials, level and sort order. It
 * is Parcelable, so it can be put into an Intent or Bundle, and the Parcel constructor reads what
 * writeToParcel writes in the same order. The id values 0 and -1 mark the special entries for all
 * cities and for the current location.
 */
package com.lorsavik.jzzs.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 城市model
 */
public class LocationModel implements Parcelable {

    /**
     * id 城市id(0:全部, -1:当前定位)
     */
    private int id;

    /**
     * parent_id 上级id
     */
    private int parent_id;

    /**
     * name 城市名称
     */
    private String name;

    /**
     * pinyin 拼音首字母
     */
    private String pinyin;

    /**
     * level 级别
     */
    private int level;

    /**
     * sort 排序
     */
    private int sort;

    public LocationModel() {
    }

    /**
     * Builds a row in one call, such as a special entry with id 0 or -1. The arguments follow the
     * field order: id, parent id, name, pinyin, level, sort.
     */
    public LocationModel(int id, int parent_id, String name, String pinyin, int level, int sort) {
        this.id = id;
        this.parent_id = parent_id;
        this.name = name;
        this.pinyin = pinyin;
        this.level = level;
        this.sort = sort;
    }

    /**
     * Reads int, int, string, string, int, int, the same sequence writeToParcel uses. level and
     * sort travel with the object even though they have no getters.
     */
    protected LocationModel(Parcel in) {
        this.id = in.readInt();
        this.parent_id = in.readInt();
        this.name = in.readString();
        this.pinyin = in.readString();
        this.level = in.readInt();
        this.sort = in.readInt();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.parent_id);
        dest.writeString(this.name);
        dest.writeString(this.pinyin);
        dest.writeInt(this.level);
        dest.writeInt(this.sort);
    }

    public static final Parcelable.Creator<LocationModel> CREATOR = new Parcelable.Creator<LocationModel>() {
        @Override
        public LocationModel createFromParcel(Parcel source) {
            return new LocationModel(source);
        }

        @Override
        public LocationModel[] newArray(int size) {
            return new LocationModel[size];
        }
    };
}
