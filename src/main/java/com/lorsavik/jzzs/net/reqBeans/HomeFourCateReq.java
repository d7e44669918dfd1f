/*
 * Holds a String type and an int page from the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class HomeFourCateReq {
    private String type;
    private int page;

    public HomeFourCateReq(String type, int page) {
        this.type = type;
        this.page = page;
    }
}
