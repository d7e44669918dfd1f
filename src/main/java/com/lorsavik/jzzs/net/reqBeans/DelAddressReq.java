/*
 * Holds a list of String ids, stored as the caller's own list.
 */
package com.lorsavik.jzzs.net.reqBeans;

import java.util.List;

public class DelAddressReq {
    private List<String> id;

    public DelAddressReq(List<String> id) {
        this.id = id;
    }
}
