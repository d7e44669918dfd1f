/*
 * Carries the openid, access token and head image from a third-party sign-in, each stored once by
 * the constructor in that order.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class ThirdPartyLoginReq {

    /**
     * "openid":"openid==123",            openid
     * "access_token":"access_tocken",    用户授权标示
     * "head_img":"uload.png"             头像
     */

    private String openid;

    private String access_token;

    private String head_img;

    public ThirdPartyLoginReq(String openid,String access_token,String head_img)
    {
        this.openid = openid;
        this.access_token = access_token;
        this.head_img = head_img;
    }

}
