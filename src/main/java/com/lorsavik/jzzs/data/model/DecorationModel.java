/*
 * Immutable pair of a style name and an image address: both are set once in the constructor, and
 * there are no setters.
 */
package com.lorsavik.jzzs.data.model;

/**
 * 装修风格model
 */
public class DecorationModel {

    /**
     * title 风格名称
     */
    private String title;

    /**
     * imgUrl 图片
     */
    private String imgUrl;

    public DecorationModel(String title, String imgUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
