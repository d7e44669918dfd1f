/*
 * Carries a shop id and three image values: the business license and the front and back of the
 * leader's ID card. The constructor takes them in that order and stores each once.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class SubmitLicenseReq {

    /**
     * "shop_id":"4",
     * "license_img":"",         营业执照图片（必填)
     * "leader_IDZ":"",          负责人身份证正面（必填）
     * "leader_IDF":""           负责人身份证反面（必填）
     */

    private int shop_id;

    private String license_img;

    private String leader_IDZ;

    private String leader_IDF;

    public SubmitLicenseReq(int shop_id,String license_img,String leader_IDZ,String leader_IDF)
    {
        this.shop_id = shop_id;
        this.license_img = license_img;
        this.leader_IDZ = leader_IDZ;
        this.leader_IDF = leader_IDF;
    }

}
