/*
 * Eleven values set only through the constructor, led by an int type and a String id.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class ChangeAddressReq {
    private int type;
    private String id;
    private String uid;
    private String phone;
    private String maninfo;
    private int province_id;
    private int city_id;
    private int area_id;
    private String zip_code;
    private String address;
    private int is_default;

    /**
     * Unlike AddAddressReq, the province, city and area ids are ints here, and the parameter order
     * matches the field order exactly.
     */
    public ChangeAddressReq(int type, String id, String uid, String phone, String maninfo, int province_id, int city_id, int area_id, String zip_code, String address, int is_default) {
        this.type = type;
        this.id = id;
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
