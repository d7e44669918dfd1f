/*
 * Plain holder for one business category, an id and a name, built empty and filled through
 * setters; unset fields stay 0 or null.
 */
package com.lorsavik.jzzs.data.model;

/**
 * 经营类目model
 */
public class GoodsCateModel {

    /**
     * id 类目id
     */
    private int id;

    /**
     * cateName 类目名称
     */
    private String cateName;

    public GoodsCateModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
