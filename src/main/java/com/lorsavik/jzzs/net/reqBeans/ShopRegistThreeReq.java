/*
 * Holds the fields of a shop registration request: shop name, category id, leader name, phone,
 * verification code, province, city and area ids, address and tel. The constructor sets every
 * field once, and the class declares no getters or setters.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class ShopRegistThreeReq {

    /**
     "shop_name":"won5"                         店铺姓名
     "category_id":27                           分类id
     "leader_name":""                           负责人姓名
     "phone":""                                 手机号
     "code":"143391"                            验证码
     */

    private String shop_name;

    private int category_id;

    private String leader_name;

    private String phone;

    private String code;

    /**
     * The three region ids, address and tel are not in the sample above; they are set only through
     * the constructor, like the other fields.
     */
    private int province_id;

    private int city_id;

    private int area_id;

    private String address;

    private String tel;

    /**
     * Arguments are matched by position, and Strings and ints alternate, so swapping two
     * same-typed neighbours such as phone and code still compiles.
     */
    public ShopRegistThreeReq(String shop_name,int category_id,String leader_name,String phone,String code,int province_id,int city_id,int area_id,String address,String tel)
    {
        this.shop_name = shop_name;
        this.category_id = category_id;
        this.leader_name = leader_name;
        this.phone = phone;
        this.code = code;
        this.province_id = province_id;
        this.city_id = city_id;
        this.area_id = area_id;
        this.address = address;
        this.tel = tel;
    }

}
