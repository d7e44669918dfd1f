/*
 * Holder carrying a single int product_id, set once by the constructor.
 */
package com.lorsavik.jzzs.net.reqBeans;

public class GoodsDetailReq {
    private int product_id;

    public GoodsDetailReq(int product_id) {
        this.product_id = product_id;
    }
}
