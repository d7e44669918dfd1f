/*
 * Holder carrying a single action string, set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class CityListReq {
    private String action;

    public CityListReq(String action) {
        this.action = action;
    }
}
