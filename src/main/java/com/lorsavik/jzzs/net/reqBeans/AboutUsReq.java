/*
 * Holder carrying a single action string, set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class AboutUsReq {
    private String action;

    public AboutUsReq(String action) {
        this.action = action;
    }
}
