/*
 * Holder carrying a single action string, set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class HomeHotCateReq {
    private String action;

    public HomeHotCateReq(String action) {
        this.action = action;
    }
}
