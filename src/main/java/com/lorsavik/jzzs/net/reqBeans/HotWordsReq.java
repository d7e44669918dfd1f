/*
 * Holder carrying a single action string, set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class HotWordsReq {
    private String action;

    public HotWordsReq(String action) {
        this.action = action;
    }
}
