/*
 * Holds an action plus a list of String ids, both set by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

import java.util.List;

public class DelCollectReq {
    private String action;
    private List<String> id;

    public DelCollectReq(String action, List<String> id) {
        this.action = action;
        this.id = id;
    }
}
