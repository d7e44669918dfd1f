/*
 * Holds one hot search keyword with its id, built empty and filled through setters; an unset
 * keyword stays null.
 */
package com.lorsavik.jzzs.data.model;

/**
 * 热搜词model
 */
public class HotWordModel {

    /**
     * id
     */
    private int id;

    /**
     * keyword 热搜词
     */
    private String keyword;

    public HotWordModel() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
