/*
 * Holder carrying only an int page number from the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class HomePageDataReq {
    private int page;

    public HomePageDataReq(int page) {
        this.page = page;
    }
}
