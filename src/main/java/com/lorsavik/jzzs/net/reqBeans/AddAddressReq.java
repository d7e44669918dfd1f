/*
 * Holder whose nine fields are set only through the constructor, with no setters or getters.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class AddAddressReq {
    private String uid;
    private String phone;
    private String maninfo;
    private String province_id;
    private String city_id;
    private String area_id;
    private String zip_code;
    private String address;
    private int is_default;

    /**
     * The first eight parameters are all Strings, so only their position decides which field each
     * value fills; the province, city and area ids are Strings here but ints in ChangeAddressReq.
     */
    public AddAddressReq(String uid, String phone, String maninfo, String province_id, String city_id, String area_id, String zip_code, String address, int is_default) {
        this.uid = uid;
        this.phone = phone;
        this.maninfo = maninfo;
        this.province_id = province_id;
        this.city_id = city_id;
        this.area_id = area_id;
        this.zip_code = zip_code;
        this.address = address;
        this.is_default = is_default;
    }
}
