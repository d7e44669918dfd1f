/*
 * Holds an int type with realname, password, phone and code Strings, each set once by the
 * constructor in field order.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class PhoneRegistReq {
    private int type;
    private String realname;
    private String password;
    private String phone;
    private String code;

    public PhoneRegistReq(int type, String realname, String password, String phone, String code) {
        this.type = type;
        this.realname = realname;
        this.password = password;
        this.phone = phone;
        this.code = code;
    }
}
