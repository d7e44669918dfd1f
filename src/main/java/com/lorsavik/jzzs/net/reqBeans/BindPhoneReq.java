/*
 * Holds uid, openid, phone, code and realName, set once by the constructor in that order.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class BindPhoneReq {
    private String uid;
    private String openid;
    private String phone;
    private String code;
    private String realName;

    public BindPhoneReq(String uid, String openid, String phone, String code,String realName) {
        this.uid = uid;
        this.openid = openid;
        this.phone = phone;
        this.code = code;
        this.realName=realName;
    }
}
