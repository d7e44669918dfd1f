/*
 * Holds a list of order ids as Strings under orderlist.
 */
package com.lorsavik.jzzs.net.reqBeans;

import java.util.List;

public class DeletOrderReq {
    private List<String> orderlist;

    public DeletOrderReq(List<String> orderlist) {
        this.orderlist = orderlist;
    }
}
