/*
 * Plain holder for one banner entry: title, image address, jump link and description. It is built
 * empty and filled through setters, so any field never set stays null, or 0 for the id.
 */
package com.lorsavik.jzzs.data.model;

/**
 * Banner model
 */
public class BannerModel {

    /**
     * id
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
     * link 跳转(类型:id)
     */
    private String link;

    /**
     * desc 描述
     */
    private String desc;

    public BannerModel() {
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

    /**
     * The link keeps the jump type and the target id together in one string, and this getter
     * returns it unparsed, so the caller splits it.
     */
    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
