/*
 * Holds one product review: the reviewing user, the time as text, the review text and its image
 * addresses. It can be built empty for the setters or all at once through the four-argument
 * constructor.
 */
package com.lorsavik.jzzs.data.model;

import java.util.List;

/**
 * 商品评价model
 */
public class DiscussModel {

    /**
     * userModel 评价用户
     */
    private UserModel userModel;

    /**
     * time 评价时间
     */
    private String time;

    /**
     * desc 评价内容
     */
    private String desc;

    /**
     * imgList 评价图片
     */
    private List<String> imgList;

    public DiscussModel() {
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to the caller's list show
     * through getImgList. A null list stays null.
     */
    public DiscussModel(UserModel userModel, String time, String desc, List<String> imgList) {
        this.userModel = userModel;
        this.time = time;
        this.desc = desc;
        this.imgList = imgList;
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(UserModel userModel) {
        this.userModel = userModel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }
}
