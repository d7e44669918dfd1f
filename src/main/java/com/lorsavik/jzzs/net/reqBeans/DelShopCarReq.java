/*
 * Holds ids as Integers, unlike the String ids of DelAddressReq.
 */
package com.lorsavik.jzzs.net.reqBeans;

import java.util.List;

public class DelShopCarReq {
    private  List<Integer> id;

    public DelShopCarReq(List<Integer> id) {
        this.id = id;
    }
}
