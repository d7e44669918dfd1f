/*
 * Holds an int cate_id, an action and a page number; HomeCateReq carries cate_id as a String
 * instead.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class ClassificationProductReq {
    private int cate_id;
    private String action;
    private int page;

    public ClassificationProductReq(int cate_id, String action, int page) {
        this.cate_id = cate_id;
        this.action = action;
        this.page = page;
    }
}
