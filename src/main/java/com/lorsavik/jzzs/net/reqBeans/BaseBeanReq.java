/*
 * Holder carrying only a uid, set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class BaseBeanReq {
    private String uid;

    public BaseBeanReq(String uid) {
        this.uid = uid;
    }
}
