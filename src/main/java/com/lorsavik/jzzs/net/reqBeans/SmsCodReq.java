/*
 * Wraps one phone number, set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class SmsCodReq {

    /**
     * "phone":"", 手机号码
     */

    private String phone;

    public SmsCodReq(String phone)
    {
        this.phone = phone;
    }
}
