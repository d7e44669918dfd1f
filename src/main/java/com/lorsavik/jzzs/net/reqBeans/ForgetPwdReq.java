package com.lorsavik.jzzs.net.reqBeans;

/**
 * Password reset body: the phone, the SMS code sent to it and the new password, as given.
 */
public class ForgetPwdReq {
    private String phone;
    private String code;
    private String password;

    public ForgetPwdReq(String phone, String code, String password) {
        this.phone = phone;
        this.code = code;
        this.password = password;
    }
}
