/*
 * Carries a user's profile: uid, type code, nickname, phone, real name, password and head image.
 * The constructor sets them once in that order and checks none of them.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class VipUserInfoReq {

    /**
     * "uid":"21",
     * "typeid":0,             0店主 1业务员 2合伙人  3家居用户
     * "username":""，         用户昵称
     * "phone":""
     * "realname":""，         真实姓名
     * "password":"",          密码
     * "head_img":"upload.png" 用户头像
     */

    private String uid;

    /**
     * Stored as given; nothing here limits it to the 0 to 3 codes listed above.
     */
    private int typeid;

    private String username;

    private String phone;

    private String realname;

    private String password;

    private String head_img;

    public VipUserInfoReq(String uid,int typeid,String username,String phone,String realname,String password,String head_img)
    {
        this.uid = uid;
        this.typeid = typeid;
        this.username = username;
        this.phone = phone;
        this.realname = realname;
        this.password = password;
        this.head_img = head_img;
    }
}
