/*
 * Holder pairing a phone with a password, both set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class AccountLoginReq {
    private String phone;
    private String password;

    public AccountLoginReq(String phone, String password) {
        this.phone = phone;
        this.password = password;
    }
}
