/*
 * Holds a page number and a String cate_id, both from the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class HomeCateReq {
    private int page;
    private String cate_id;
    public HomeCateReq(int page, String cate_id) {
        this.page = page;
        this.cate_id = cate_id;
    }
}
