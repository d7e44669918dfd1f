/*
 * Holder carrying only a uid, identical in shape to BaseBeanReq.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class DefaultAddressReq {
    private String uid;

    public DefaultAddressReq(String uid) {
        this.uid = uid;
    }
}
